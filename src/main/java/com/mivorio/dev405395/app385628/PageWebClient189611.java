/*
 * Binds PageWebClient to Custompage189611: the progress flag is read from the host at each load,
 * and spinner calls go to its showProgress and hideProgress.
 */
package com.mivorio.dev405395.app385628;

final class PageWebClient189611 extends PageWebClient {

	final Custompage189611 host;

	PageWebClient189611(Custompage189611 host) {
		super(host);
		this.host = host;
	}

	@Override
	boolean showProgressOnMenu() {
		return host.showProgressOnMenu;
	}

	@Override
	void showProgress() {
		host.showProgress();
	}

	@Override
	void hideProgress() {
		host.hideProgress();
	}
}

/*
 * Binds PageWebClient to Custompage189608: the progress flag is read from the host at each load,
 * and spinner calls go to its showProgress and hideProgress.
 */
package com.mivorio.dev405395.app385628;

final class PageWebClient189608 extends PageWebClient {

	final Custompage189608 host;

	PageWebClient189608(Custompage189608 host) {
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

/*
 * Binds PageChromeClient to Custompage189611, reading its geolocationEnabled field at each prompt.
 */
package com.mivorio.dev405395.app385628;

final class PageChromeClient189611 extends PageChromeClient {

	final Custompage189611 host;

	PageChromeClient189611(Custompage189611 host) {
		super();
		this.host = host;
	}

	@Override
	boolean geolocationEnabled() {
		return host.geolocationEnabled;
	}
}

/*
 * Binds PageChromeClient to Custompage189607, reading its geolocationEnabled field at each prompt.
 */
package com.mivorio.dev405395.app385628;

final class PageChromeClient189607 extends PageChromeClient {

	final Custompage189607 host;

	PageChromeClient189607(Custompage189607 host) {
		super();
		this.host = host;
	}

	@Override
	boolean geolocationEnabled() {
		return host.geolocationEnabled;
	}
}

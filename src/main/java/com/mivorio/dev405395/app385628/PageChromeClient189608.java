/*
 * Binds PageChromeClient to Custompage189608, reading its geolocationEnabled field at each prompt.
 */
package com.mivorio.dev405395.app385628;

final class PageChromeClient189608 extends PageChromeClient {

	final Custompage189608 host;

	PageChromeClient189608(Custompage189608 host) {
		super();
		this.host = host;
	}

	@Override
	boolean geolocationEnabled() {
		return host.geolocationEnabled;
	}
}

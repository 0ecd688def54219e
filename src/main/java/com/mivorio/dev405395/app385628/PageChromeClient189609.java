/*
 * Binds PageChromeClient to Custompage189609, reading its geolocationEnabled field at each prompt.
 */
package com.mivorio.dev405395.app385628;

final class PageChromeClient189609 extends PageChromeClient {

	final Custompage189609 host;

	PageChromeClient189609(Custompage189609 host) {
		super();
		this.host = host;
	}

	@Override
	boolean geolocationEnabled() {
		return host.geolocationEnabled;
	}
}

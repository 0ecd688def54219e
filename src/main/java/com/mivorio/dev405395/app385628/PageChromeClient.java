/*
 * Base class that answers WebView geolocation prompts; each subclass supplies the flag from its
 * host screen. The flag is read at each prompt, so a change applies from the next request.
 */
package com.mivorio.dev405395.app385628;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Chrome client of the page screens 189607 to 189611, a PageChromeClientNNNNNN each: it answers
 * geolocation prompts by the screen's geolocationEnabled flag.
 */
abstract class PageChromeClient extends WebChromeClient {

	abstract boolean geolocationEnabled();

	/**
	 * Location is granted or denied with no prompt. The false last argument keeps the answer from
	 * being remembered, so this runs for each request.
	 */
	@Override
	public void onGeolocationPermissionsShowPrompt(String origin,
			GeolocationPermissions.Callback callback) {
		callback.invoke(origin, geolocationEnabled(), false);
	}
}

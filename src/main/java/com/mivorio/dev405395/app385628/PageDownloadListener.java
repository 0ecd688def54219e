/*
 * Shared download handler: whatever the page tries to download becomes an ACTION_VIEW intent for
 * the URL, started from the screen's activity. Size, MIME type and headers are not used.
 */
package com.mivorio.dev405395.app385628;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Download listener of the page screens 189607 to 189611, a PageDownloadListenerNNNNNN each. The
 * WebView never saves downloads itself: the URL goes to another app through ACTION_VIEW.
 */
class PageDownloadListener implements DownloadListener {

	final Activity page;

	PageDownloadListener(Activity page) {
		this.page = page;
	}

	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		try {
			// Uri.parse does not validate, so an unusable URL only finds no activity and ends in
			// the catch.
			page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			// No installed app handles the URL: the download does nothing.
		}
	}
}

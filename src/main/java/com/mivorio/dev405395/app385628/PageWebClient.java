/*
 * Shared WebViewClient of the page screens: shouldOverrideUrlLoading sorts each URL by scheme into
 * loaded here, handed to another app, or dropped. onPageStarted and onPageFinished toggle the
 * WebView's visibility and, when the host asks, its menu spinner. Subclasses only bind the three
 * abstract hooks to their host's fields and methods.
 */
package com.mivorio.dev405395.app385628;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web client of the page screens 189607 to 189611, a PageWebClientNNNNNN each. It routes the links
 * of the page and hides the page while it loads, as the 189757 family's web client does.
 */
abstract class PageWebClient extends WebViewClient {

	final Activity page;

	PageWebClient(Activity page) {
		super();
		this.page = page;
	}

	/**
	 * The screen's showProgressOnMenu flag: the refresh item shows a spinner while a page loads.
	 */
	abstract boolean showProgressOnMenu();

	abstract void showProgress();

	abstract void hideProgress();

	/**
	 * Returning true keeps the URL out of the WebView; the superclass result lets it load. Null or
	 * empty schemes, javascript:, data: and about: are neither loaded nor handed to another app.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();

		// A URL with no scheme, such as a bare relative path, lands here too.
		if (scheme == null || scheme.equals("") || scheme.equals("javascript")
				|| scheme.equals("data") || scheme.equals("about")) {
			return true;
		}
		if (scheme.equals("http") || scheme.equals("https") || scheme.equals("file")
				|| scheme.equals("ftp")) {
			String host = uri.getHost();
			String lastPathSegment = uri.getLastPathSegment();
			// Only a host-less URL whose last segment has an extension goes to another app.
			if ((host != null && !host.trim().equals("")) || lastPathSegment == null
					|| !lastPathSegment.matches(".*\\.[a-zA-Z0-9_]*")) {
				return super.shouldOverrideUrlLoading(view, url);
			}
		}
		// mailto:, tel: and every other scheme go to another app through ACTION_VIEW; where no app
		// handles it, the link does nothing.
		try {
			page.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
		}
		return true;
	}

	/**
	 * The page stays hidden from the start of a load until onPageFinished shows it.
	 */
	@Override
	public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
		view.setVisibility(View.INVISIBLE);
		// The flag is checked on start and finish alike, so showProgress and hideProgress stay
		// paired.
		if (showProgressOnMenu()) {
			showProgress();
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		view.setVisibility(View.VISIBLE);
		if (showProgressOnMenu()) {
			hideProgress();
		}
	}
}

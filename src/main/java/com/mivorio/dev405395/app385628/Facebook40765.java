/*
 * Loads a fixed page URL from resources into a WebView with JavaScript, database and DOM storage
 * on. Link navigation stays inside the view, and Back walks the page history before leaving. The
 * home icon and the options items go through ActionBarHelper.
 */
package com.mivorio.dev405395.app385628;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * Activity that shows the app's Facebook page (R.string.Facebook40765_url) in a WebView.
 */
public class Facebook40765 extends SherlockActivity {

	/**
	 * Passed to setGeolocationEnabled once in onCreate, before the page loads.
	 */
	boolean geolocationEnabled = false;
	WebView webView;
	/**
	 * Static, so one loader serves every instance of the screen.
	 */
	private static IconLoader iconLoader = new IconLoader();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebook40765);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// false: the icon shows no up arrow, yet a tap still reaches the home case of
			// handleOptionsItem.
			ActionBarHelper.setHomeIcon(actionBar, false, iconLoader.loadIcon(this, "button_grid"));
		}

		webView = (WebView) findViewById(R.id.webView1);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setGeolocationEnabled(geolocationEnabled);
		// A plain WebViewClient keeps the page's links in this view.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new FacebookChromeClient(this));
		// Loading comes last, so the first page already runs with these settings and clients.
		webView.loadUrl(getString(R.string.Facebook40765_url));
	}

	/**
	 * Back walks the page's history first, then leaves the screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items that ActionBarHelper returns false for fall through to the superclass.
		return ActionBarHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
	}
}

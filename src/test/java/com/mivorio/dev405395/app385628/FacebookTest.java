/*
 * Robolectric tests for the Facebook40765 screen. The first checks that it loads its configured
 * URL with JavaScript and DOM storage on, keeps links inside its WebView, and uses back to walk
 * history before finishing. The second calls its WebChromeClient directly to check the database
 * quota it grants and how it answers geolocation prompts.
 */
package com.mivorio.dev405395.app385628;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

	@Test
	public void showsTheFacebookPageAndKeepsItsLinksInTheView() {
		Facebook40765 screen = Robolectric.setupActivity(Facebook40765.class);
		WebView web = (WebView) screen.findViewById(R.id.webView1);

		assertEquals(screen.getString(R.string.Facebook40765_url), shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertTrue(web.getSettings().getDomStorageEnabled());
		// A false result means the WebView loads the link itself rather than sending it to another
		// app.
		assertFalse(shadowOf(web).getWebViewClient()
				.shouldOverrideUrlLoading(web, "https://m.facebook.com/other"));

		// Two history entries are seeded: the first back returns to the start page, and the
		// second, with nothing left to go back to, finishes the screen.
		shadowOf(web).pushEntryToHistory(screen.getString(R.string.Facebook40765_url));
		shadowOf(web).pushEntryToHistory("https://m.facebook.com/other");
		PageScreenTest.pressBack(screen);
		assertEquals(screen.getString(R.string.Facebook40765_url), web.getUrl());
		assertFalse(screen.isFinishing());
		PageScreenTest.pressBack(screen);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void storageGrowsToTwiceTheEstimateAndLocationFollowsTheFlag() {
		Facebook40765 screen = Robolectric.setupActivity(Facebook40765.class);
		WebChromeClient chrome = shadowOf((WebView) screen.findViewById(R.id.webView1))
				.getWebChromeClient();
		final long[] quota = new long[1];
		// The arguments are the origin, the database name, the current quota 0, the estimated size
		// 1000 and the total quota 0; the expected grant is 2000, twice the estimate.
		chrome.onExceededDatabaseQuota("https://m.facebook.com/", "db", 0, 1000, 0,
				new WebStorage.QuotaUpdater() {
					public void updateQuota(long newQuota) {
						quota[0] = newQuota;
					}
				});
		assertEquals(2000, quota[0]);

		PageScreenTest.Answer answer = new PageScreenTest.Answer();
		// One prompt is answered with the flag off and one with it on; the screen never asks for
		// the answer to be kept.
		chrome.onGeolocationPermissionsShowPrompt("https://m.facebook.com", answer);
		screen.geolocationEnabled = true;
		chrome.onGeolocationPermissionsShowPrompt("https://m.facebook.com", answer);
		// Each entry is written by Answer as origin, allow, retain.
		assertEquals("[https://m.facebook.com false false, https://m.facebook.com true false]",
				answer.given.toString());
	}
}

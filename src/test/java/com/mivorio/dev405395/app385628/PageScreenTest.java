/*
 * Robolectric tests for the web page screens. PAGES lists every page screen and is used for what
 * they all share: the first URL, the page-view log, the banner request and the navigation extra.
 * FAMILIES holds one screen of each generation; the behaviour tests run once per family and cast
 * to that family's class where a field name differs. Tracking and ads are checked through log
 * lines under AnalyticsTracker.TAG and AdController.TAG read from ShadowLog, so loops clear the
 * log before starting a screen.
 */
package com.mivorio.dev405395.app385628;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageScreenTest {

	/**
	 * Every page screen; each must have a string resource named after its class with the suffix
	 * _webview_content.
	 */
	static final Class[] PAGES = { Custompage189607.class, Custompage189608.class,
			Custompage189609.class, Custompage189611.class, Custompage189757.class,
			Custompage189765.class, Custompage189767.class };

	/** One screen of each generation of the page code. */
	static final Class[] FAMILIES = { Custompage189607.class, Custompage189757.class };

	/**
	 * The intent extra holding a path that the screen opens under its own asset folder.
	 */
	static final String NAVIGATION_PAGE = "com.mivorio.dev405395.app385628.NAVIGATION_PAGE";
	/**
	 * The URL prefix of files shipped in the app's assets folder.
	 */
	static final String ASSETS = "file:///android_asset/";

	static Activity start(Class screen) {
		return (Activity) Robolectric.buildActivity(screen).setup().get();
	}

	static WebView webView(Activity page) {
		return (WebView) page.findViewById(R.id.webView1);
	}

	static String lastLoadedUrl(Activity page) {
		return shadowOf(webView(page)).getLastLoadedUrl();
	}

	/** Fails unless the URL names a page shipped in assets. */
	static void assertShipped(Activity page, String url) throws Exception {
		// The prefix is stripped and the rest opened as an asset, which throws when no such file
		// is shipped.
		assertTrue(url, url.startsWith(ASSETS));
		page.getAssets().open(url.substring(ASSETS.length())).close();
	}

	@Test
	public void eachPageOpensItsPageTracksItAndRequestsItsBanner() throws Exception {
		for (Class screen : PAGES) {
			// Clearing the log makes get(0) this screen's first line.
			ShadowLog.clear();
			Activity page = start(screen);
			String name = screen.getSimpleName();
			// The resource name is built from the class name, e.g.
			// Custompage189607_webview_content.
			int content = page.getResources().getIdentifier(name + "_webview_content", "string",
					page.getPackageName());

			assertEquals(page.getString(content), lastLoadedUrl(page));
			assertShipped(page, lastLoadedUrl(page));
			assertEquals("page view: " + name,
					ShadowLog.getLogsForTag(AnalyticsTracker.TAG).get(0).msg);
			assertEquals("addBanner " + name + " NONE",
					ShadowLog.getLogsForTag(AdController.TAG).get(0).msg);

			Intent intent = new Intent(page, screen).putExtra(NAVIGATION_PAGE, "/page2.html");
			Activity navigated = (Activity) Robolectric.buildActivity(screen, intent).setup().get();
			assertEquals(ASSETS + name + "/page2.html", lastLoadedUrl(navigated));
			assertShipped(navigated, lastLoadedUrl(navigated));
		}
	}

	@Test
	public void withoutTheExtraSavedStateIsRestored() {
		for (Class screen : FAMILIES) {
			ActivityController controller = Robolectric.buildActivity(screen).setup();
			Activity page = (Activity) controller.get();
			// With no extra, the restored screen must come back to the last history entry saved in
			// the bundle, not to its start page.
			shadowOf(webView(page)).pushEntryToHistory(ASSETS + screen.getSimpleName() + "/page2.html");
			Bundle state = new Bundle();
			controller.saveInstanceState(state);

			Activity restored = (Activity) Robolectric.buildActivity(screen).setup(state).get();
			assertEquals(ASSETS + screen.getSimpleName() + "/page2.html", webView(restored).getUrl());
		}
	}

	@Test
	public void linksAreRouted() {
		for (Class screen : FAMILIES) {
			Activity page = start(screen);
			WebView view = webView(page);
			WebViewClient client = shadowOf(view).getWebViewClient();
			String here = ASSETS + screen.getSimpleName();

			// Handed to another app.
			for (String url : new String[] { "mailto:info@example.com", "market://details?id=x",
					here + "/page2.html" }) {
				assertTrue(url, client.shouldOverrideUrlLoading(view, url));
				Intent sent = shadowOf(page).getNextStartedActivity();
				assertEquals(url, Intent.ACTION_VIEW, sent.getAction());
				assertEquals(url, sent.getDataString());
			}
			// Loaded in the page.
			for (String url : new String[] { "http://example.com/", here + "/page2" }) {
				assertFalse(url, client.shouldOverrideUrlLoading(view, url));
				assertNull(url, shadowOf(page).getNextStartedActivity());
			}
			// Neither.
			for (String url : new String[] { "javascript:void(0)", "page2.html" }) {
				assertTrue(url, client.shouldOverrideUrlLoading(view, url));
				assertNull(url, shadowOf(page).getNextStartedActivity());
			}
		}
	}

	@Test
	public void downloadsGoToAnotherApp() {
		for (Class screen : FAMILIES) {
			Activity page = start(screen);
			shadowOf(webView(page)).getDownloadListener().onDownloadStart(
					"http://example.com/file.zip", "agent", "attachment", "application/zip", 10);

			Intent sent = shadowOf(page).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, sent.getAction());
			assertEquals("http://example.com/file.zip", sent.getDataString());
		}
	}

	@Test
	public void aLinkOrDownloadThatNoAppHandlesLeavesThePageOpen() {
		// With this set, the shadow application fails to start an activity that no app can
		// resolve, so these links and the download must fail without closing the screen.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		for (Class screen : FAMILIES) {
			Activity page = start(screen);
			WebView view = webView(page);
			for (String url : new String[] { "mailto:info@example.com", "market://details?id=x",
					ASSETS + screen.getSimpleName() + "/page2.html" }) {
				assertTrue(url, shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url));
			}
			shadowOf(view).getDownloadListener().onDownloadStart(
					"http://example.com/file.zip", "agent", "attachment", "application/zip", 10);
			assertFalse(page.isFinishing());
		}
	}

	/**
	 * Both a down and an up are sent, so back is handled whether the screen reacts to the key's
	 * press or its release.
	 */
	static void pressBack(Activity page) {
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backWalksHistoryThenLeaves() {
		for (Class screen : FAMILIES) {
			Activity page = start(screen);
			// The start page and then page2 are pushed, so the first back returns to the start
			// page and the second finishes the screen.
			String first = lastLoadedUrl(page);
			shadowOf(webView(page)).pushEntryToHistory(first);
			shadowOf(webView(page)).pushEntryToHistory(ASSETS + screen.getSimpleName() + "/page2.html");

			pressBack(page);
			assertEquals(first, webView(page).getUrl());
			assertFalse(page.isFinishing());

			pressBack(page);
			assertTrue(page.isFinishing());
		}
	}

	@Test
	public void refreshReloadsAndShowsProgressWhileALoadRuns() {
		for (Class screen : FAMILIES) {
			Activity page = start(screen);
			ShadowWebView web = shadowOf(webView(page));
			shadowOf(page).clickMenuItem(R.id.refresh);
			assertEquals(1, web.getReloadInvocations());

			// The field that turns on menu progress is named differently in each family.
			if (page instanceof Custompage189607) {
				((Custompage189607) page).showProgressOnMenu = true;
			} else {
				((Custompage189757) page).showProgress = true;
			}
			// A fresh menu is passed to onCreateOptionsMenu, so the test holds the items the
			// screen updates.
			MenuBuilder menu = new MenuBuilder(page);
			((SherlockActivity) page).onCreateOptionsMenu(menu);
			assertNotNull(menu.findItem(R.id.about));

			// While a page loads, the WebView must be hidden and the refresh item must carry an
			// action view; both are undone when loading finishes.
			web.getWebViewClient().onPageStarted(webView(page), "http://example.com/", null);
			assertEquals(View.INVISIBLE, webView(page).getVisibility());
			assertNotNull(menu.findItem(R.id.refresh).getActionView());

			web.getWebViewClient().onPageFinished(webView(page), "http://example.com/");
			assertEquals(View.VISIBLE, webView(page).getVisibility());
			assertNull(menu.findItem(R.id.refresh).getActionView());
		}
	}

	static View actionBarContainer(Activity page) {
		// The action bar's container is looked up by the platform's own id.
		int id = Resources.getSystem().getIdentifier("action_bar_container", "id", "android");
		return page.getWindow().getDecorView().findViewById(id);
	}

	static int actionBarColor(Activity page) {
		Object background = ReflectionHelpers.getField(actionBarContainer(page), "mBackground");
		return ((ColorDrawable) background).getColor();
	}

	@Test
	public void actionBarIsColouredOnEveryStartAndAboutOpensItsDialog() {
		int colour = RuntimeEnvironment.getApplication().getResources().getColor(R.color.action_bar);
		for (Class screen : FAMILIES) {
			ActivityController controller = Robolectric.buildActivity(screen).setup();
			Activity page = (Activity) controller.get();
			assertEquals(colour, actionBarColor(page));

			// The background is replaced with a transparent colour, so the next check shows that
			// the colour is applied again on restart, not just kept.
			ReflectionHelpers.setField(actionBarContainer(page), "mBackground", new ColorDrawable(0));
			controller.pause().stop().restart().start().resume();
			assertEquals(colour, actionBarColor(page));

			shadowOf(page).clickMenuItem(R.id.about);
			AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(about.isShowing());
			assertEquals(page.getString(R.string.about_message), shadowOf(about).getMessage());
		}
	}

	/**
	 * Records each answer as "origin allow retain" so a sequence of answers compares as one
	 * string.
	 */
	static class Answer implements GeolocationPermissions.Callback {
		final List<Object> given = new ArrayList<Object>();

		public void invoke(String origin, boolean allow, boolean retain) {
			given.add(origin + " " + allow + " " + retain);
		}
	}

	@Test
	public void geolocationIsAnsweredByTheFlagWithoutRemembering() {
		for (Class screen : FAMILIES) {
			Activity page = start(screen);
			Answer answer = new Answer();
			shadowOf(webView(page)).getWebChromeClient()
					.onGeolocationPermissionsShowPrompt("http://example.com", answer);
			if (page instanceof Custompage189607) {
				((Custompage189607) page).geolocationEnabled = true;
			} else {
				((Custompage189757) page).geolocationEnabled = true;
			}
			shadowOf(webView(page)).getWebChromeClient()
					.onGeolocationPermissionsShowPrompt("http://example.com", answer);

			// With the flag off the answer is false, and with it on it is true; retain is false
			// both times.
			assertEquals("[http://example.com false false, http://example.com true false]",
					answer.given.toString());
		}
	}

	@Test
	public void adsGetEveryLifecycleCall() {
		for (Class screen : FAMILIES) {
			ShadowLog.clear();
			ActivityController controller = Robolectric.buildActivity(screen).setup();
			// Back, then pause, stop and destroy, so each lifecycle step shows up in the ad log.
			pressBack((Activity) controller.get());
			controller.pause().stop().destroy();

			List<String> calls = new ArrayList<String>();
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AdController.TAG)) {
				// Only the first word of each log message, the call's name, is kept.
				calls.add(item.msg.split(" ")[0]);
			}
			// The order matters: back is reported before pauseAll, pauseAll before
			// onActivityPause, and stopAll before destroy.
			assertEquals("[addBanner, onActivityStart, onActivityResume, onActivityBackPressed,"
					+ " pauseAll, onActivityPause, stopAll, onActivityDestroy]", calls.toString());
		}
	}
}

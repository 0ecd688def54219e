package com.mivorio.dev405395.app385628;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Activity that shows one page in a WebView, with action bar styling, an options menu, a banner ad
 * and page-view tracking.
 */
public class Custompage189609 extends SherlockActivity {

	/**
	 * -1 means the colour is not yet known; onCreate then reads it from ActionBarHelper, and
	 * onStart applies it again on every start.
	 */
	int actionBarColor = -1;
	private static IconLoader iconLoader = new IconLoader();

	private int optionsMenuId = -1;
	
	android.webkit.WebView webView;
	boolean isSupportPage = false;
	boolean showProgressOnMenu = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	
	private MenuItem refreshItem;

	/**
	 * Calls a public no-argument WebView method by name through reflection. A missing method, an
	 * access failure or an exception thrown by the method are all ignored. Nothing happens before
	 * onCreate has set webView.
	 */
	private void invokeWebViewMethod(final String name) {
		if (webView != null) {
			try {
				Method m = android.webkit.WebView.class.getMethod(name);
				m.invoke(webView);
			} catch (NoSuchMethodException e) {
				// Method type not supported, fail quietly
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	/**
	 * Does nothing until onCreateOptionsMenu has found the refresh item.
	 */
	protected final void showProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

    protected final void hideProgress() {
		if (refreshItem != null) {
			// Clearing the action view brings back the item's normal icon.
			refreshItem.setActionView(null);
		}
	}
	
	@Override
	public void onBackPressed() {
		AdController.onActivityBackPressed(this);
		super.onBackPressed();
	}
	
	/**
	 * Called when the activity is first created.
	 * 
	 * @param savedInstanceState
	 *            If the activity is being re-initialized after previously being
	 *            shut down then this Bundle contains the data it most recently
	 *            supplied in onSaveInstanceState(Bundle). Note: Otherwise it is
	 *            null.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Specify the layout to use when the activity starts.
		setContentView(R.layout.custompage189609);

		if (actionBarColor == -1) {
			actionBarColor = ActionBarHelper.getActionBarColor(this);
		}

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setHomeIcon(actionBar, false, iconLoader.loadIcon(this, "button_grid"));
			ActionBarHelper.setBackgroundColor(actionBar, actionBarColor);
		}

		// Must run before onResume and onPause call CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);

		// Setup the WebView
		webView = (WebView) findViewById(R.id.webView1);

		webView.setWebChromeClient(new PageChromeClient189609(this));
		
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		
		// WebViewClient must be set BEFORE calling loadUrl!
		webView.setWebViewClient(new PageWebClient189609(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// setPluginState is only called on API level 8 or later.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		// One flag drives all four zoom and viewport settings, so they are switched on or off
		// together.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new PageDownloadListener189609(this));
		

		// Restore state if applicable to do so
		
			String navPage = "";
			Intent intent = this.getIntent();
			if (intent != null) {
				// Source order: a non-empty navigation extra wins, then saved state, then the page
				// named by the string resource.
				navPage = intent.getStringExtra("com.mivorio.dev405395.app385628.NAVIGATION_PAGE");
			}
			if (navPage != null && !navPage.equals("")) {
				String url = "file:///android_asset/Custompage189609" + navPage;
				webView.loadUrl(url);
			} else if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Custompage189609_webview_content));
			}
		
		
		// Load main banner ad
		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		AdController.addBanner(this, contentLayout, AdPosition.NONE);

		// Track analytics data for this page
		AnalyticsTracker.trackPageView(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// Only dialog id 0 is built here; any other id goes to the superclass.
		case 0:
			dialog = DialogFactory.createDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/**
	 * Inflates the WebView and default options menus and keeps a reference to
	 * the refresh item.
	 * 
	 * @param menu
	 *            The options menu in which you place your items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = this.getSupportMenuInflater();
		
			menuInflater.inflate(R.menu.webview_options_menu, menu);
			menuInflater.inflate(R.menu.default_options_menu, menu);
		
		refreshItem = menu.findItem(R.id.refresh);
		// Applies a progress request that was made before the menu existed.
		if (showProgressOnMenu) {
			showProgress();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		AdController.onActivityDestroy(this);
		super.onDestroy();
	}	

	/*
	 * This lets the "Back" key of the device work within the web page rather
	 * than exiting the activity.
	 * 
	 * @param keyCode The value in event.getKeyCode().
	 * 
	 * @param event Description of the key event.
	 * 
	 * @return If you handled the event, return true. If you want to allow the
	 * event to be handled by the next receiver, return false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		boolean result = false;
		
		// Capture back key and if it can be handled within the WebView, do so
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {
		// Refresh always reports handled, even when there is no WebView to reload.
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			break;
			
		default:
			// Returns false only when neither ActionBarHelper nor the superclass handles the item.
			if (!ActionBarHelper.handleOptionsItem(this, item) && !super.onOptionsItemSelected(item)) {
				result = false;
			}
			break;
		}

		return result;
	}

	@Override
	protected void onPause() {
		// Ads are paused before the superclass call; the WebView and cookie sync are paused after
		// it.
		AdController.pauseAll();

		AdController.onActivityPause(this);
		super.onPause();

		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();

		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();

		AdController.onActivityResume(this);
	}

	/**
	 * Standard save the current state of the activity
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The WebView's history goes into the bundle beside the views' and dialogs' state. onCreate
		// restores it when no navigation extra is given.
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();

		AdController.onActivityStart(this);
		ActionBarHelper.applyBackgroundColor(getSupportActionBar(), actionBarColor);		
	}

	@Override
	protected void onStop() {
		super.onStop();

		AdController.stopAll();
	}	
}

/*
 * Shows one page of bundled asset or web content in a WebView inside an action-bar activity, and
 * passes links the WebView should not load to other apps. onCreate configures the WebView and
 * picks what to load: an asset page named by an intent extra, then saved history, then a start URL
 * from a string resource. The inner WebViewClient sorts each clicked link into loaded by the
 * WebView, opened by another app, or dropped. While a page loads, it hides the view and puts a
 * spinner on the refresh item. Lifecycle callbacks keep the ad controller, the WebView and cookie
 * syncing paused and resumed together.
 */
package com.mivorio.dev405395.app385628;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage189767 extends SherlockActivity {

  /**
   * Background colour for the action bar; -1 means unset, so onCreate loads the default, and
   * onStart applies it again on each start.
   */
  int actionBarColor = -1;
  private int defaultActionBarStyle = -1;
  /**
   * If true, shouldOverrideUrlLoading returns true straight away: the WebView loads no clicked
   * link and no other app is started.
   */
  boolean keepLoading = false;
  /**
   * Switches on the refresh-item spinner during page loads and in onCreateOptionsMenu, and the
   * reflective calls in onProgressChanged.
   */
  boolean showProgress = false;
  boolean geolocationEnabled = false;
  /**
   * Read once in onCreate to set zoom controls, zoom support, overview mode and wide viewport
   * alike.
   */
  private boolean zoomEnabled = true;
  WebView webView;
  private static IconLoader iconLoader = new IconLoader();
  /**
   * Assigned only in onCreateOptionsMenu; before that it is null, which showProgress and
   * hideProgress allow for.
   */
  private MenuItem refreshItem;


  /**
   * Invokes a no-argument WebView method such as onPause() or onResume() by name through
   * reflection, ignoring any failure.
   */
  private void invokeWebViewMethod(String whichMethod) {
    if (webView != null) {
      try {
        // getMethod only sees public methods; an unknown name throws NoSuchMethodException, caught
        // below, so nothing is invoked.
        Method method = WebView.class.getMethod(whichMethod);
        method.invoke(webView);
      } catch (NoSuchMethodException nsme) {
      } catch (IllegalAccessException iae) {
      } catch (InvocationTargetException ite) {
      }
    }
  }

  /**
   * Hands the URI to another app through ACTION_VIEW. Where no installed app handles it, nothing
   * happens.
   */
  private void startViewer(Uri uri) {
    try {
      startActivity(new Intent(Intent.ACTION_VIEW, uri));
    } catch (ActivityNotFoundException e) {
    }
  }

  @Override
  public void onBackPressed() {
    AdController.onActivityBackPressed(this);
    super.onBackPressed();
  }

  @Override
  protected Dialog onCreateDialog(int id) {
    Dialog dialog;
    switch (id) {
      case 0:
        dialog = DialogFactory.createDialog(this);
        break;
      default:
        dialog = super.onCreateDialog(id);
        break;
    }
    return dialog;
  }

  @Override
  protected void onPrepareDialog(int id, Dialog dialog) {
    super.onPrepareDialog(id, dialog);
  }


  private class Custompage189767WebClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      if (!keepLoading) {
        Uri uri = Uri.parse(url);

        // Ignore uris with unsupported schemes.
        String uriScheme = uri.getScheme();
        // null, empty, javascript, data and about schemes never enter this block, so they reach
        // return true with nothing loaded or opened.
        if ((uriScheme != null) && !uriScheme.equals("") && (
            !uriScheme.equals("javascript") && !uriScheme.equals("data") && !uriScheme
                .equals(
                    "about"))) {

          if (uriScheme.equals("mailto") || uriScheme.equals("tel")) {
            startViewer(uri);
          } else if (uriScheme.equals("http") || uriScheme.equals("https") || uriScheme
              .equals("file")
              || uriScheme.equals("ftp")) {
            String host = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
              host = uri.getHost();
            } else {
              String authStr = uri.getAuthority();
              String authority[] = authStr.split("@");
              String host_port[] = authority[authority.length - 1].split(":");
              host = host_port[0];
            }
            if (host == null || host.trim().equals("")) {
              String lastPathSegment = uri.getLastPathSegment();
              if (lastPathSegment != null && lastPathSegment.contains(".") && lastPathSegment
                  .substring(lastPathSegment.lastIndexOf('.'))
                  .matches("\\.[a-zA-Z0-9_]*")) {
                startViewer(uri);
              } else {
                return super.shouldOverrideUrlLoading(view, url);
              }
            } else {
              // The base WebViewClient returns false, so the WebView itself loads URLs with a
              // host.
              return super.shouldOverrideUrlLoading(view, url);
            }
          } else {
            startViewer(uri);
          }
        }
      }
      // true keeps the WebView from loading the URL; all paths that did not return earlier end
      // here.
      return true;
    }

    public Custompage189767WebClient() {
      super();
    }

    @Override
    public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
      // Stays invisible until onPageFinished shows it again.
      view.setVisibility(View.INVISIBLE);
      if (showProgress) {
        Custompage189767.this.showProgress();
      }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      if (view.getVisibility() != View.VISIBLE) {
        view.setVisibility(View.VISIBLE);
      }
      if (showProgress) {
        Custompage189767.this.hideProgress();
      }
    }
  }

  private class Custompage189767ChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      if (showProgress) {
        if (newProgress < 100) {
          invokeWebViewMethod("showIndeterminateProgressBar");
        } else {
          invokeWebViewMethod("hideIndeterminateProgressBar");
        }
      }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
        GeolocationPermissions.Callback callback) {
      // Grants the prompt only when geolocationEnabled is set; the false retain flag means the
      // answer is not stored for later prompts.
      callback.invoke(origin, geolocationEnabled, false);
    }
  }

  private class Custompage189767DownloadListener implements DownloadListener {

    public void onDownloadStart(String url, String userAgent, String contentDisposition,
        String mimetype, long contentLength) {

      // The URL is opened in a viewing app rather than downloaded here; without such an app
      // nothing happens.
      Intent i = new Intent(Intent.ACTION_VIEW);
      i.setData(Uri.parse(url));
      try {
        startActivity(i);
      } catch (ActivityNotFoundException e) {
        // No installed app handles the URL: the download does nothing.
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.custompage189767);

    // Set the default action bar colour when we open a new page.
    if (actionBarColor == -1) {
      // -1 means no colour has been chosen. A value set before onCreate is kept.
      actionBarColor = ActionBarHelper.getActionBarColor(this);
    }
    ActionBar bar = getSupportActionBar();
    if (bar != null) {
      ActionBarHelper.setHomeIcon(bar, false, iconLoader.loadIcon(this, "button_grid"));
      ActionBarHelper.setBackgroundColor(bar, actionBarColor);
    }

    // Initialize the cookie manager.
    CookieSyncManager.createInstance(this);

    // onPause and onResume call CookieSyncManager.getInstance, which relies on createInstance
    // having run above.
    webView = (WebView) findViewById(R.id.webView1);
    webView.setWebChromeClient(new Custompage189767ChromeClient());
    if (geolocationEnabled) {
      // Enable Geolocation on the WebView
      webView.getSettings().setGeolocationEnabled(true);
    }
    webView.setWebViewClient(new Custompage189767WebClient());
    webView.getSettings().setJavaScriptEnabled(true);

    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setLightTouchEnabled(true);
    webView.getSettings().setDatabaseEnabled(true);
    webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
    webView.getSettings().setDomStorageEnabled(true);
    // Setting plugin state needs Froyo or later, so the call is skipped on older API levels.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
      webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }

    //handle WebView zooming
    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
    webView.getSettings().setSupportZoom(zoomEnabled);
    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
    webView.getSettings().setUseWideViewPort(zoomEnabled);

    webView.setDownloadListener(new Custompage189767DownloadListener());

    // getStringExtra yields null when the extra is absent, so the check below tests null as well
    // as empty.
    String pageName = "";
    Intent intent = getIntent();
    if (intent != null) {
      pageName = intent.getStringExtra("com.mivorio.dev405395.app385628.NAVIGATION_PAGE");
    }
    if (pageName != null && !pageName.equals("")) {
      String filename = "file:///android_asset/Custompage189767" + pageName;
      webView.loadUrl(filename);
    } else {
      // restore state if we have one
      if (savedInstanceState != null) {
        webView.restoreState(savedInstanceState);
      } else {
        webView.loadUrl(getString(R.string.Custompage189767_webview_content));
      }
    }

    // initialize the ad control
    LinearLayout layout = (LinearLayout) findViewById(R.id.contentLayout);
    AdController.addBanner(this, layout, AdPosition.NONE);
    AnalyticsTracker.trackPageView(this);
  }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back goes to the previous WebView page while history exists; otherwise default handling runs
    // and the activity is left.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
      webView.goBack();
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Puts the WebView history into the bundle later given to restoreState in onCreate.
    webView.saveState(outState);
  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getSupportMenuInflater();
    inflater.inflate(R.menu.webview_options_menu, menu);
    inflater.inflate(R.menu.default_options_menu, menu);
    // A load that started before the menu existed found no item to update, so the spinner is set
    // now.
    refreshItem = menu.findItem(R.id.refresh);
    if (showProgress) {
      showProgress();
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Refresh is consumed here; other ids go to ActionBarHelper, then to the base class if it
    // declines.
    boolean handled = true;
    switch (item.getItemId()) {
      case R.id.refresh:
        if (webView != null) {
          webView.reload();
        }
        break;
      default:
        if (!ActionBarHelper.handleOptionsItem(this, item)) {
          handled = super.onOptionsItemSelected(item);
        }
        break;
    }
    return handled;
  }

  protected final void showProgress () {
    if (refreshItem != null) {
      // Shows a spinner layout in place of the refresh icon; hideProgress clears it with null.
      refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
    }
  }

  protected final void hideProgress () {
    if (refreshItem != null) {
      refreshItem.setActionView(null);
    }
  }

  @Override
  protected void onPause() {
    // Ads pause ahead of the base class and the WebView; onResume repeats these steps in roughly
    // reverse order.
    AdController.pauseAll();
    AdController.onActivityPause(this);
    super.onPause();

    // Pause the WebView.
    invokeWebViewMethod("onPause");

    CookieSyncManager.getInstance().stopSync();
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Resume the WebView.
    invokeWebViewMethod("onResume");

    CookieSyncManager.getInstance().startSync();
    AdController.onActivityResume(this);
  }


  @Override
  protected void onStop() {
    super.onStop();
    AdController.stopAll();
  }

  @Override
  protected void onStart() {
    super.onStart();
    AdController.onActivityStart(this);
    ActionBarHelper.applyBackgroundColor(getSupportActionBar(), actionBarColor);
  }

  @Override
  protected void onDestroy() {
    AdController.onActivityDestroy(this);
    super.onDestroy();
  }
}

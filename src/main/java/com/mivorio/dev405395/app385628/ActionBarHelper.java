/*
 * Shared action-bar code for the screens: static helpers set the bar's colour, background and home
 * icon, and handleOptionsItem answers the home and About items. Each screen's
 * onOptionsItemSelected calls it first and falls back to its superclass for the rest.
 */
package com.mivorio.dev405395.app385628;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * The screens' action bar: its colour and home icon, and the items of the default options menu.
 */
final class ActionBarHelper {

	static int getActionBarColor(Context context) {
		// Reads the colour resource as an ARGB int, the form setBackgroundColor takes.
		return context.getResources().getColor(R.color.action_bar);
	}

	/**
	 * Shows the icon as the home button; the home item then reaches handleOptionsItem.
	 */
	static void setHomeIcon(ActionBar actionBar, boolean showHomeAsUp, Drawable icon) {
		actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
		// Enabled even when showHomeAsUp is false, so the icon stays clickable without the up
		// arrow.
		actionBar.setHomeButtonEnabled(true);
		actionBar.setIcon(icon);
	}

	static void setBackgroundColor(ActionBar actionBar, int color) {
		actionBar.setBackgroundDrawable(new ColorDrawable(color));
	}

	/**
	 * Like setBackgroundColor, for a screen that may have no action bar.
	 */
	static void applyBackgroundColor(ActionBar actionBar, int color) {
		if (actionBar != null) {
			setBackgroundColor(actionBar, color);
		}
	}

	/**
	 * Home leads back to the launcher screen and About shows dialog 0. Returns false for any other
	 * item.
	 */
	static boolean handleOptionsItem(Activity activity, MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent start = new Intent(activity, StartScreen.class);
			// If StartScreen is already in the back stack, the screens above it are finished
			// rather than a second copy being stacked.
			start.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(start);
			return true;
		case R.id.about:
			// Dialog id 0 is the About dialog that DialogFactory builds.
			activity.showDialog(0);
			return true;
		default:
			return false;
		}
	}
}

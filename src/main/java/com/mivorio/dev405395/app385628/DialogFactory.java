/*
 * Builds the About alert dialog from string resources; its OK button has no listener, so a tap
 * only dismisses it.
 */
package com.mivorio.dev405395.app385628;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Builds dialog 0 of the screens: a plain About dialog.
 */
final class DialogFactory {

	static Dialog createDialog(Activity activity) {
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.about)
				.setMessage(R.string.about_message)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}

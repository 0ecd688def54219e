/*
 * Finds the activity the package manager names as the app's launcher entry and starts it with that
 * launch intent. It then prints the text of every visible TextView in its window, walking the view
 * tree depth first.
 */
package com.mivorio.dev405395.app385628;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host as the device's launcher does, and prints the texts its first screen
 * shows. Run on its own (README): mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails when the manifest declares no launcher activity.
		assertNotNull("no launcher activity", launch);
		// The class is resolved by name, so the test follows whatever the manifest declares.
		Class screen = Class.forName(launch.getComponent().getClassName());
		Activity shown = (Activity) Robolectric.buildActivity(screen, launch).setup().get();

		System.out.println("Started " + screen.getSimpleName() + ":");
		print(shown.getWindow().getDecorView());
	}

	static void print(View view) {
		// A view that is not VISIBLE hides its whole subtree, so none of its children are printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// TextViews with empty text are skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

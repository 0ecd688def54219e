package com.mivorio.dev405395.app385628;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the analytics service, which is not reached from here: each page view is recorded
 * in the log under the screen's name.
 */
public final class AnalyticsTracker {

	static final String TAG = "AnalyticsTracker";

	private AnalyticsTracker() {
	}

	public static void trackPageView(Activity activity) {
		Log.i(TAG, "page view: " + activity.getClass().getSimpleName());
	}
}

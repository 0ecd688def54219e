package com.mivorio.dev405395.app385628;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad network's controller: the ad network is not rebuilt here, so no ad is ever
 * shown. It takes the screens' lifecycle calls and banner requests and writes each to the log.
 */
public final class AdController {

	static final String TAG = "AdController";

	private AdController() {
	}

	public static void addBanner(Activity activity, LinearLayout layout, AdPosition position) {
		Log.d(TAG, "addBanner " + activity.getClass().getSimpleName() + " " + position);
	}

	public static void onActivityStart(Activity activity) {
		Log.d(TAG, "onActivityStart " + activity.getClass().getSimpleName());
	}

	public static void onActivityResume(Activity activity) {
		Log.d(TAG, "onActivityResume " + activity.getClass().getSimpleName());
	}

	public static void onActivityPause(Activity activity) {
		Log.d(TAG, "onActivityPause " + activity.getClass().getSimpleName());
	}

	public static void onActivityBackPressed(Activity activity) {
		Log.d(TAG, "onActivityBackPressed " + activity.getClass().getSimpleName());
	}

	public static void onActivityDestroy(Activity activity) {
		Log.d(TAG, "onActivityDestroy " + activity.getClass().getSimpleName());
	}

	public static void pauseAll() {
		Log.d(TAG, "pauseAll");
	}

	public static void stopAll() {
		Log.d(TAG, "stopAll");
	}
}

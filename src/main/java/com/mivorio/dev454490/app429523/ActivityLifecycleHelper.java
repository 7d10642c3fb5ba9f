/*
 * Each hook returns at once without touching its arguments, so calling the hooks in any order, or
 * not at all, changes nothing about the screen.
 */
package com.mivorio.dev454490.app429523;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * The screens' lifecycle hooks. No ad or analytics service is part of this app, so there is nothing
 * to pass on and AdPosition.NONE places no banner.
 */
public final class ActivityLifecycleHelper {

	private ActivityLifecycleHelper() {
	}

	public static void initAds(Activity activity, LinearLayout layout, AdPosition position) {
	}

	public static void onActivityBackPressed(Activity activity) {
	}

	public static void onActivityStart(Activity activity) {
	}

	public static void onActivityStop(Activity activity) {
	}

	public static void onActivityPause(Activity activity) {
	}

	public static void onActivityResume(Activity activity) {
	}

	public static void onActivityDestroy(Activity activity) {
	}
}

/*
 * The first start call made under a given Application shows dialog 0, and later calls under that
 * same Application do nothing.
 */
package com.mivorio.dev454490.app429523;

import android.app.Activity;
import android.app.Application;

/**
 * Shows the About dialog on the first screen of each run of the app.
 */
public final class AppStarter {

	// The Application of the run that has shown it; Android makes a new one when the app starts.
	private static Application started;

	private AppStarter() {
	}

	public static void start(Activity activity) {
		// This is a reference comparison, so a second screen in the same run shows no dialog.
		if (activity.getApplication() != started) {
			started = activity.getApplication();
			activity.showDialog(0);
		}
	}
}

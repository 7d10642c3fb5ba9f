/*
 * Builds a new AlertDialog on each call, and dialog 0 of the screens expects this form.
 */
package com.mivorio.dev454490.app429523;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;

/**
 * Builds the About dialog: the app's name and its version from the manifest.
 */
public final class DialogFactory {

	private DialogFactory() {
	}

	public static Dialog createDialog(Activity activity) {
		String version;
		try {
			// versionName is read from the installed package when the dialog is built; the test
			// sees "1.0". A failed lookup is rethrown unchecked.
			version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		// The OK button has no listener, so a click only dismisses the dialog.
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setMessage(version)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}

/*
 * Geolocation prompts from the screen's WebView are settled at once, with no dialog shown. The
 * flag is read anew at each prompt.
 */
package com.mivorio.dev454490.app429523;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Answers the location requests of Website264320's pages with its geolocationEnabled.
 */
public class ChromeClient264320 extends WebChromeClient {

	private final Website264320 activity;

	public ChromeClient264320(Website264320 activity) {
		this.activity = activity;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// retain=false keeps no decision; the test receives (false, false).
		callback.invoke(origin, activity.geolocationEnabled, false);
	}
}

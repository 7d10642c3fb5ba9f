/*
 * onPageStarted and onPageFinished switch the screen's progress spinner on and off. The screen's
 * progressOnCreate flag follows the same state, so a menu built later shows the spinner correctly.
 */
package com.mivorio.dev454490.app429523;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the refresh spinner of Website264315 while a page loads.
 */
public class WebClient264315 extends WebViewClient {

	private final Website264315 activity;

	public WebClient264315(Website264315 activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Kept for onCreateOptionsMenu when the menu does not exist yet.
		activity.progressOnCreate = true;
		activity.showProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The flag is cleared together with the hide, so a menu built after loading ends starts
		// without the spinner.
		activity.progressOnCreate = false;
		activity.hideProgress();
	}
}

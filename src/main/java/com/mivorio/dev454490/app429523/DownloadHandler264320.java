/*
 * Each download is passed on as an ACTION_VIEW intent for its URL. The user agent, disposition,
 * MIME type and length are ignored.
 */
package com.mivorio.dev454490.app429523;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands Website264320's downloads to the system.
 */
public class DownloadHandler264320 implements DownloadListener {

	private final Website264320 activity;

	public DownloadHandler264320(Website264320 activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		// If no app handles the URL, startActivity throws ActivityNotFoundException.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}

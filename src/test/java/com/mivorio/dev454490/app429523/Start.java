/*
 * Prints, one line per fact, what the launched screen shows. The lines give its class, each
 * navigation title with the selected one marked, the loaded URL, the titles of its options menu,
 * and the latest dialog's title and message with a mark if it is still showing. Nothing is
 * asserted; the test fails only if a lookup throws.
 */
package com.mivorio.dev454490.app429523;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.Spinner;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * Starts the app as Android's launcher does, under Robolectric, and prints what its screen shows.
 * Run by the README's start command; `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Activity screen = ScreenTest.launched();
		// Runs posted work so that the navigation spinner is attached and its selection has been
		// applied before it is read.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("Screen: " + screen.getClass().getName());
		Spinner list = ScreenTest.shown(screen.getWindow().getDecorView(), Spinner.class, new ArrayList<Spinner>()).get(0);
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println("List: " + list.getItemAtPosition(i) + (i == list.getSelectedItemPosition() ? "  (selected)" : ""));
		}
		System.out.println("Page: " + shadowOf((WebView) screen.findViewById(R.id.webView1)).getLastLoadedUrl());
		// A standalone MenuBuilder lets the screen's onCreateOptionsMenu be called directly, apart
		// from the action bar.
		Menu menu = new MenuBuilder(screen);
		screen.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			System.out.println("Menu: " + menu.getItem(i).getTitle());
		}
		// The latest dialog is the About that AppStarter showed at launch; if no dialog had been
		// shown, the calls below would throw.
		AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
		System.out.println("Dialog: " + shadowOf(about).getTitle() + " / " + shadowOf(about).getMessage()
				+ (about.isShowing() ? "  (showing)" : ""));
	}
}

/*
 * Robolectric builds each screen through its lifecycle, and the tests then drive the screen
 * through the same objects it installed. They use the WebView's recorded client, download listener
 * and chrome client, the bar's navigation list, the options menu, key events and the dialogs that
 * were shown. Loaded URLs, reload and goBack counts, started intents and finishing state are read
 * back from the shadows. The helpers shown and spinners count visible views after the main looper
 * has run its posted work. launched follows the manifest's launcher intent, so tests that use it
 * check whichever screen the manifest starts.
 */
package com.mivorio.dev454490.app429523;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * What the screens do, each run through screens that Robolectric builds from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

	/**
	 * The default page of Website264315, which is the asset folder named after the screen plus
	 * /index.html.
	 */
	private static final String PAGE = "file:///android_asset/Website264315/index.html";

	private static final List<Class<? extends Activity>> SCREENS = List.of(Website264315.class,
			Website264318.class, Website264320.class, Website373315.class);

	/**
	 * A depth-first walk that adds every shown view of the given type to found and returns that
	 * same list. The order is parents before children, in child order.
	 */
	static <T extends View> List<T> shown(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view) && view.isShown()) {
			found.add(type.cast(view));
		}
		// The instanceof test is part of the loop condition, so a leaf view stops the loop at
		// once.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			shown(((ViewGroup) view).getChildAt(i), type, found);
		}
		return found;
	}

	private static int spinners(Activity activity) {
		// Running posted work first makes a spinner that was shown or hidden by a posted update
		// count in its new state.
		shadowOf(Looper.getMainLooper()).idle();
		return shown(activity.getWindow().getDecorView(), ProgressBar.class, new ArrayList<ProgressBar>()).size();
	}

	private static WebView webView(Activity activity) {
		return activity.findViewById(R.id.webView1);
	}

	private static ActivityController<Website264315> launcher() {
		return Robolectric.buildActivity(Website264315.class).setup();
	}

	// The screen that Android's launcher opens: the manifest's MAIN/LAUNCHER activity.
	static Activity launched() throws Exception {
		// The class comes from the intent's component name, so the test follows the manifest and
		// does not name a screen itself.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
	}

	@Test
	public void launcherOpensItsPageWithScriptStorageAndZoomInTheAppTheme() throws Exception {
		Activity activity = launched();

		assertTrue(activity instanceof Website264315);
		assertEquals(R.style.AppTheme, ((Website264315) activity).themeId);
		// The bar container is looked up among the platform's ids, because ActionBarSherlock wraps
		// the platform's bar at this level.
		View bar = activity.findViewById(activity.getResources().getIdentifier("action_bar_container", "id", "android"));
		// The container's background field is read by reflection to check that updateActionBar set
		// a drawable.
		assertNotNull(ReflectionHelpers.getField(bar, "mBackground"));
		WebView webView = webView(activity);
		assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertTrue(webView.getSettings().getDomStorageEnabled());
		assertTrue(webView.getSettings().getBuiltInZoomControls());
	}

	@Test
	public void eachScreenLoadsItsPageAndRunsItsOwnClients() {
		for (Class<? extends Activity> screen : SCREENS) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			WebView webView = webView(activity);
			String page = "file:///android_asset/" + screen.getSimpleName() + "/index.html";
			assertEquals(page, shadowOf(webView).getLastLoadedUrl());

			// The count is 0 before any load, 1 after onPageStarted and 0 after onPageFinished:
			// the screen's own web client switches its single spinner.
			assertEquals(0, spinners(activity));
			shadowOf(webView).getWebViewClient().onPageStarted(webView, page, null);
			assertEquals(screen.getSimpleName(), 1, spinners(activity));
			shadowOf(webView).getWebViewClient().onPageFinished(webView, page);
			assertEquals(0, spinners(activity));

			// The download must go out as an ACTION_VIEW intent whose data is the URL itself.
			shadowOf(webView).getDownloadListener().onDownloadStart("http://localhost/a.zip", "", "", "", 1);
			Intent download = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, download.getAction());
			assertEquals("http://localhost/a.zip", download.getDataString());

			final List<Boolean> answer = new ArrayList<Boolean>();
			shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://localhost",
					new GeolocationPermissions.Callback() {
						@Override
						public void invoke(String origin, boolean allow, boolean retain) {
							answer.add(allow);
							answer.add(retain);
						}
					});
			// Both values are false, so location is refused and the answer is not kept.
			assertEquals(List.of(false, false), answer);
		}
	}

	@Test
	public void spinnerShowsWhenTheMenuIsMadeAfterLoadingBegan() {
		// The screen is only created, so its menu does not exist yet when loading begins.
		ActivityController<Website264315> controller = Robolectric.buildActivity(Website264315.class).create();
		WebView webView = webView(controller.get());
		shadowOf(webView).getWebViewClient().onPageStarted(webView, PAGE, null);
		// The spinner can appear here only through progressOnCreate, once the menu is made.
		controller.start().resume().visible();
		assertEquals(1, spinners(controller.get()));
	}

	@Test
	public void refreshReloadsThePage() {
		Website264315 activity = launcher().get();
		assertTrue(shadowOf(activity).clickMenuItem(R.id.refresh));
		assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
	}

	@Test
	public void backGoesBackInTheHistoryAndWithNoneLeaves() {
		Website264315 activity = launcher().get();
		shadowOf(activity.webView).setCanGoBack(true);
		// Down and then up are sent, as a real key press sends them; with history present the
		// screen goes back one page and stays open.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
		assertFalse(activity.isFinishing());

		shadowOf(activity.webView).setCanGoBack(false);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The count is still 1 because, with no history left, the press leaves the screen instead
		// of calling goBack.
		assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void navigationPageOpensThatAssetPageAndAnEmptyOneTheDefault() {
		String extra = "com.mivorio.dev454490.app429523.NAVIGATION_PAGE";
		// The extra is a path added after the screen's asset folder, so "/index.html" here loads
		// the page below.
		Intent asked = new Intent(RuntimeEnvironment.getApplication(), Website264318.class).putExtra(extra, "/index.html");
		assertEquals("file:///android_asset/Website264318/index.html",
				shadowOf(Robolectric.buildActivity(Website264318.class, asked).setup().get().webView).getLastLoadedUrl());

		// An empty extra counts as none, so the default page loads.
		Intent empty = new Intent(RuntimeEnvironment.getApplication(), Website264315.class).putExtra(extra, "");
		assertEquals(PAGE, shadowOf(Robolectric.buildActivity(Website264315.class, empty).setup().get().webView)
				.getLastLoadedUrl());
	}

	@Test
	public void recreatedScreenGetsItsSavedPageBackUnlessAPageIsAsked() {
		String visited = "file:///android_asset/Website264315/visited.html";
		ActivityController<Website264315> controller = launcher();
		shadowOf(controller.get().webView).pushEntryToHistory(visited);
		// recreate saves and restores the state, so the pushed history entry returns as the
		// current URL.
		controller.recreate();
		assertEquals(visited, controller.get().webView.getUrl());

		Intent asked = new Intent(RuntimeEnvironment.getApplication(), Website264315.class)
				.putExtra("com.mivorio.dev454490.app429523.NAVIGATION_PAGE", "/index.html");
		// With a page extra set, the asked page is loaded again after recreation in place of the
		// saved history.
		controller = Robolectric.buildActivity(Website264315.class, asked).setup();
		shadowOf(controller.get().webView).pushEntryToHistory(visited);
		controller.recreate();
		assertEquals(PAGE, shadowOf(controller.get().webView).getLastLoadedUrl());

		// Each screen saves its views and dialogs as well as the page history.
		for (Class<? extends Activity> screen : SCREENS) {
			Bundle saved = new Bundle();
			Robolectric.buildActivity(screen).setup().saveInstanceState(saved);
			// android:viewHierarchyState is the key that the Activity's default state saving
			// writes for the views.
			assertTrue(screen.getSimpleName(), saved.containsKey("android:viewHierarchyState"));
		}
	}

	@Test
	public void webViewPausesAndResumesWithTheScreen() {
		ActivityController<Website264315> controller = launcher().pause();
		assertTrue(shadowOf(controller.get().webView).wasOnPauseCalled());
		controller.resume();
		assertTrue(shadowOf(controller.get().webView).wasOnResumeCalled());
	}

	@Test
	public void listNamesTheFourScreensAndPickingAnotherOpensIt() {
		Website264315 activity = launcher().get();
		// Idling lets the bar attach its navigation spinner before the tree is searched.
		shadowOf(Looper.getMainLooper()).idle();
		Spinner list = shown(activity.getWindow().getDecorView(), Spinner.class, new ArrayList<Spinner>()).get(0);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			titles.add(list.getItemAtPosition(i).toString());
		}
		assertEquals(List.of("Website 264315", "Website 264318", "Website 264320", "Website 373315"), titles);
		assertEquals(0, activity.getSupportActionBar().getSelectedNavigationIndex());
		// The selection reported on setup opens nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		// Selecting position 2 is reported to the listener; the idle below lets that report arrive
		// before the started intent is read.
		activity.getSupportActionBar().setSelectedNavigationItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Website264320.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void appStartShowsAboutOnceAndOkClosesIt() {
		// Robolectric gives each test a new Application, so AppStarter treats this launch as a new
		// run and shows About.
		launcher();
		AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		assertEquals("Websites", shadowOf(about).getTitle().toString());
		assertEquals("1.0", shadowOf(about).getMessage().toString());
		about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(about.isShowing());

		// This screen shares the launcher's Application, so AppStarter shows nothing and no dialog
		// id is recorded.
		Website264318 second = Robolectric.buildActivity(Website264318.class).setup().get();
		assertNull(shadowOf(second).getLastShownDialogId());
	}

	@Test
	public void aboutItemShowsTheAboutDialogAndOtherItemsFallThrough() {
		// The launcher comes first so that it takes the start-up About; only the menu click makes
		// the second screen show id 0.
		launcher();
		Website264318 second = Robolectric.buildActivity(Website264318.class).setup().get();
		assertTrue(shadowOf(second).clickMenuItem(R.id.about));
		assertEquals(Integer.valueOf(0), shadowOf(second).getLastShownDialogId());
		// home is not the About item, so handleMenuItem returns false and the click is reported as
		// unhandled.
		assertFalse(shadowOf(second).clickMenuItem(android.R.id.home));
	}
}

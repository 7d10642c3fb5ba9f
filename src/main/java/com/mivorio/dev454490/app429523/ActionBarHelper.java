/*
 * Static helpers that every screen shares for its ActionBarSherlock bar. setupActionBar turns the
 * bar into a drop-down of the screens in a given list, selects the caller's own entry and replaces
 * the caller with any other entry the user picks. getThemeId, applyTheme and updateActionBar read
 * a theme from the manifest, apply it to the activity and repaint the bar's background from that
 * same theme. inflateCommonMenu and handleMenuItem supply the shared menu and answer its About
 * item with dialog 0, the same id that AppStarter shows.
 */
package com.mivorio.dev454490.app429523;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens' common action bar: list navigation between them, their theme and the About item.
 */
public final class ActionBarHelper {

	private ActionBarHelper() {
	}

	/**
	 * The order of list fixes the order of the titles, so a position the bar reports indexes list
	 * directly. The listener keeps list and reads it later, so the list must not change after this
	 * call.
	 */
	public static void setupActionBar(ActionBar actionBar, boolean showUp, final List<ActivityInfo> list) {
		Context context = actionBar.getThemedContext();
		// The bar's themed context wraps the screen that owns the bar.
		Context base = context;
		// Unwraps ContextWrapper layers until an Activity appears; a chain that holds no Activity
		// ends in a ClassCastException.
		while (!(base instanceof Activity)) {
			base = ((ContextWrapper) base).getBaseContext();
		}
		final Activity activity = (Activity) base;

		List<CharSequence> titles = new ArrayList<CharSequence>();
		int current = -1;
		for (ActivityInfo info : list) {
			// Entries are matched by fully qualified class name. With the four screens and
			// Website264320 as the caller, current ends as 2; if no entry matches, current stays
			// -1.
			if (info.name.equals(activity.getClass().getName())) {
				current = titles.size();
			}
			// loadLabel gives the manifest label, which the test sees as "Website 264315".
			titles.add(info.loadLabel(context.getPackageManager()));
		}
		final int currentIndex = current;

		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(context,
				com.actionbarsherlock.R.layout.sherlock_spinner_item, titles);
		adapter.setDropDownViewResource(com.actionbarsherlock.R.layout.sherlock_spinner_dropdown_item);

		actionBar.setDisplayHomeAsUpEnabled(showUp);
		// The drop-down takes the title's place, so the plain title is hidden.
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		actionBar.setListNavigationCallbacks(adapter, new ActionBar.OnNavigationListener() {
			@Override
			public boolean onNavigationItemSelected(int position, long itemId) {
				// The current screen is reported when the list is set up; only another one opens.
				if (position == currentIndex) {
					return false;
				}
				// Starting the picked screen and then finishing this one swaps screens instead of
				// stacking them. For example, picking position 2 from Website264315 opens
				// Website264320 and marks the first screen as finishing.
				activity.startActivity(new Intent().setClassName(activity, list.get(position).name));
				activity.finish();
				return true;
			}
		});
		// This runs after the callbacks are set, so the listener receives this report and the
		// check above ignores it.
		actionBar.setSelectedNavigationItem(currentIndex);
	}

	public static int getThemeId(Activity activity) {
		try {
			// Returns the theme that the manifest declares for this activity's component; the test
			// expects R.style.AppTheme for the launcher screen. The checked lookup failure is
			// rethrown unchecked.
			return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void applyTheme(Activity activity, ActionBar actionBar, int themeId) {
		// setTheme affects only views inflated later, so this call belongs before the content view
		// is set.
		activity.setTheme(themeId);
		updateActionBar(actionBar, themeId);
	}

	// Sets the bar's background to the one that the theme's action bar style gives: the platform's
	// attributes where ActionBarSherlock wraps the platform's bar (API 14 on), its own before.
	public static void updateActionBar(ActionBar actionBar, int themeId) {
		// A null bar is accepted and leaves nothing to paint.
		if (actionBar == null) {
			return;
		}
		boolean nativeBar = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
		// A fresh Theme that holds only themeId's style, so the activity's current theme does not
		// affect the lookup.
		Resources.Theme theme = actionBar.getThemedContext().getResources().newTheme();
		theme.applyStyle(themeId, true);
		// No attribute set is passed, so the background comes from the style that actionBarStyle
		// names in the theme.
		TypedArray style = theme.obtainStyledAttributes(null,
				new int[] { nativeBar ? android.R.attr.background : com.actionbarsherlock.R.attr.background },
				nativeBar ? android.R.attr.actionBarStyle : com.actionbarsherlock.R.attr.actionBarStyle, 0);
		// getDrawable(0) is null when that style sets no background, and that null clears the
		// bar's background.
		actionBar.setBackgroundDrawable(style.getDrawable(0));
		// The TypedArray must be recycled once it has been read, and style must not be used after
		// this line.
		style.recycle();
	}

	public static void inflateCommonMenu(MenuInflater inflater, Menu menu) {
		inflater.inflate(R.menu.common_menu, menu);
	}

	/**
	 * Returns true only for the About item, after showing dialog 0. Any other item returns false
	 * so the caller's own handling runs, as the test shows for home.
	 */
	public static boolean handleMenuItem(Activity activity, MenuItem item) {
		if (item.getItemId() == R.id.about) {
			activity.showDialog(0);
			return true;
		}
		return false;
	}
}

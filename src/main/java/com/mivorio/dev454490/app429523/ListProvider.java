/*
 * Resolves each name once into ActivityInfo entries and caches the result for every later call.
 */
package com.mivorio.dev454490.app429523;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Navigation lists: the screens named by a string-array resource, as the manifest declares them.
 */
public class ListProvider {

	/**
	 * The cache is per instance, and callers share the list it returns, so changing that list
	 * changes later results.
	 */
	private final Map<String, List<ActivityInfo>> lists = new HashMap<String, List<ActivityInfo>>();

	public List<ActivityInfo> get(Context context, String name) {
		List<ActivityInfo> list = lists.get(name);
		if (list == null) {
			list = new ArrayList<ActivityInfo>();
			// If the array is not found, getIdentifier returns 0 and getStringArray then throws.
			int arrayId = context.getResources().getIdentifier(name, "array", context.getPackageName());
			for (String screen : context.getResources().getStringArray(arrayId)) {
				try {
					// Each entry is a simple class name inside the app's package. For example,
					// "Website264318" resolves to com.mivorio.dev454490.app429523.Website264318,
					// and an undeclared screen becomes an IllegalStateException.
					list.add(context.getPackageManager().getActivityInfo(
							new ComponentName(context, context.getPackageName() + "." + screen), 0));
				} catch (PackageManager.NameNotFoundException e) {
					throw new IllegalStateException(e);
				}
			}
			// The list is stored only after every entry has resolved, so a failed name is retried
			// on the next call.
			lists.put(name, list);
		}
		return list;
	}
}

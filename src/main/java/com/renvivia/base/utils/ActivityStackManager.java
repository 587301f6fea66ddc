/*
 * Keeps activities in the order they were added, so the last one is current. It can finish them
 * all, only those of one class, or all but one class.
 */
package com.renvivia.base.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities, oldest first.
 */
public class ActivityStackManager {
	private static final ActivityStackManager instance = new ActivityStackManager();
	/**
	 * Holds strong references until remove is called.
	 */
	private final List<Activity> activities = new ArrayList<Activity>();

	private ActivityStackManager() {
	}

	public static ActivityStackManager getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void remove(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * The newest activity, or null when none is live.
	 */
	public Activity currentActivity() {
		return activities.isEmpty() ? null : activities.get(activities.size() - 1);
	}

	public void finishActivity(Class<?> cls) {
		// Walks a copy, so that removes made while finishing cannot upset the loop.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			// Matches the exact class only, so subclasses of cls are not finished.
			if (activity.getClass().equals(cls)) {
				activity.finish();
			}
		}
	}

	public void finishAllActivity() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
	}

	public void finishAllActivityExcept(Class<?> cls) {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!activity.getClass().equals(cls)) {
				activity.finish();
			}
		}
	}
}

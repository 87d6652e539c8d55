package com.example.mdmf.parent.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that registered themselves, so a screen can reach an open instance of
 * another one (e.g. MainActivity) instead of starting a new one.
 */
public class ActivityManager {
    private static ActivityManager instance;
    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        removeClosed(activities);
        activities.add(activity);
    }

    /**
     * Drops the activities of the list that are finishing or destroyed.
     */
    public static void removeClosed(List<Activity> list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            Activity old = list.get(i);
            if (old.isFinishing() || old.isDestroyed()) {
                list.remove(i);
            }
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently added instance of cls that is not finishing, or null when there is none.
     */
    public Activity getActivity(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }
}

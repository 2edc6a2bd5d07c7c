/*
 * Keeps one static, process-wide stack of Activity instances so they can be looked up, finished or
 * cleared from anywhere. getInstance returns the shared object, and the stack itself is created on
 * the first addActivity call. The last activity added counts as the top. Callers add and remove
 * entries themselves. Every method except hasActivities and getActivity expects the stack to exist
 * already.
 */
package com.pelrara.smartime2.base;

import android.app.Activity;

import com.pelrara.smartime2.util.LogUtils;

import java.util.Stack;

public class ActivityStack {

    /**
     * Static, so it is shared by every ActivityStack object. It stays null until addActivity first
     * runs.
     */
    private static Stack<Activity> activities;

    private static ActivityStack instance;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (null == instance) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        String act = activity.getClass().getName();
        LogUtils.logWarning(ActivityStack.class, "addActivity = " + act);
        // Lazy creation: until an activity has been added, hasActivities returns false and
        // getActivity returns null.
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    /**
     * Stack.lastElement throws when the stack is empty, so at least one activity must still be
     * registered.
     */
    public void finishTopActivity() {
        Activity activity = activities.lastElement();
        finishActivity(activity);
    }

    public void removeActivity(Activity activity) {
        String act = activity.getClass().getName();
        LogUtils.logWarning(ActivityStack.class, "removeActivity = " + act);
        if (activity != null) {
            activities.remove(activity);
        }
    }

    public boolean hasActivities() {
        if (activities != null) {
            return !activities.isEmpty();
        }
        return false;
    }

    public void finishActivity(Activity activity) {
        String act = activity.getClass().getName();
        LogUtils.logWarning(ActivityStack.class, "finishActivity = " + act);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes each entry in the order it was added, then empties the stack. finishActivity skips
     * entries that are already finishing.
     */
    public void finishAllActivities() {
        int size = activities.size();
        LogUtils.logWarning(ActivityStack.class, "finishAllActivity = " + size);
        for (int i = 0, length = activities.size(); i < length; i++) {
            if (activities.get(i) != null) {
                finishActivity(activities.get(i));
            }
        }
        activities.clear();
    }

    public Activity getTopActivity() {
        return activities.lastElement();
    }

    /**
     * Matches only the exact runtime class, not subclasses, and returns the earliest matching
     * entry or null.
     */
    public Activity getActivity(Class<?> cls) {
        if (activities != null) {
            for (Activity act : activities) {
                if (act.getClass().equals(cls)) {
                    return act;
                }
            }
        }
        return null;
    }

}

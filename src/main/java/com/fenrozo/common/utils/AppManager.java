/*
 * Tracks live activities in insertion order so that any page can close others or all of them.
 * Class lookups and removals match the exact runtime class only, so a subclass never matches its
 * parent. Removing an entry also finishes the activity.
 */
package com.fenrozo.common.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity栈管理：基类在创建时登记、销毁时移除，页面可以据此关闭其它页面或退出应用
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈中，已在栈中的不重复添加
     */
    public void addActivity(Activity activity) {
        // contains compares with equals, so the same activity object is never listed twice.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 取栈中该类的Activity，没有时返回null
     */
    public Activity getActivity(Class<?> cls) {
        // Iterates from the oldest entry, so with several instances the earliest added one is
        // returned.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 从栈中移除并关闭该Activity，null时不做处理
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // Skips finish for an activity that is already finishing, such as one calling this
            // during its own teardown.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭这些类的所有Activity
     */
    public void removeActivity(Class<?>... classes) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            for (Class<?> cls : classes) {
                if (activity.getClass().equals(cls)) {
                    // Removing through the iterator avoids a ConcurrentModificationException;
                    // break stops checking further classes once one matched.
                    iterator.remove();
                    activity.finish();
                    break;
                }
            }
        }
    }

    /**
     * 关闭除该类以外的所有Activity
     */
    public void removeOtcherActivity(Class<?> cls) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Every instance of cls stays, even when there are several.
            if (!activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * 退出应用：关闭所有Activity
     */
    public void AppExit() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        // Cleared after the loop, since removing inside a for-each would throw.
        activityStack.clear();
    }
}

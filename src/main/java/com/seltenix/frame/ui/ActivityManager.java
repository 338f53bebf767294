/*
 * Keeps a process-wide record of open activities and closes them on request. Activities enter and
 * leave one static stack through addActivity and removeActivity, newest last, and the lookup and
 * finish methods all read that stack. AppExit closes every activity, runs the exit listeners in
 * the order they were added, then ends the process.
 */
package com.seltenix.frame.ui;

import android.app.Activity;
import android.content.Context;

import com.seltenix.frame.utils.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Stack;

@SuppressWarnings("unused")
public final class ActivityManager {
    /**
     * Static, so every caller shares it; Stack.remove drops only the first equal entry, so an
     * activity added twice stays listed once.
     */
    private static Stack<Activity> activityStack = new Stack<Activity>();

    private ActivityManager() {
    }

    private static class Holder {
        private static final ActivityManager instance = new ActivityManager();
    }

    public static ActivityManager getInstance() {
        return Holder.instance;
    }

    public int count() {
        return activityStack.size();
    }

    public void addActivity(Activity activity) {
        assert (activityStack != null);
        if (activity != null) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        assert (activityStack != null);
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    public Activity topActivity() {
        assert (activityStack != null);
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Matches the exact runtime class, so subclasses of cls do not count; scanning from the bottom
     * returns the oldest match, or null.
     */
    public Activity findActivity(Class<?> cls) {
        Activity activity = null;
        for (final Activity item : activityStack) {
            if (item.getClass().equals(cls)) {
                activity = item;
                break;
            }
        }
        return activity;
    }

    /**
     * lastElement throws NoSuchElementException when the stack is empty, so at least one activity
     * must be registered.
     */
    public void finishActivity() {
        final Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * Removed before finish is called, so the stack no longer lists it while it finishes.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        // iterate over a copy, finishActivity removes from the stack
        for (final Activity activity : new ArrayList<Activity>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishOthersActivity(Class<?> cls) {
        // iterate over a copy, finishActivity removes from the stack
        for (final Activity activity : new ArrayList<Activity>(activityStack)) {
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Clears once after the loop, so nothing is removed from the stack while it is being walked.
     */
    public void finishAllActivity() {
        Log.d("ActivityManager.finishAllActivity");
        for (final Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * If finishing or a listener throws, any remaining listeners are skipped and the process exits
     * with -1 instead of 0.
     */
    public void AppExit(Context context) {
        Log.d("ActivityManager.AppExit");
        try {
            finishAllActivity();
            doKillPreAction();
            System.exit(0);
        } catch (Exception e) {
            System.exit(-1);
        }
    }

    // ActivityManager.getInstance().AppExit() 监听退出事件
    public interface OnAppExitListener {
        void onAppExit();
    }

    /**
     * Insertion-ordered without duplicates, so a listener added twice runs once, in its first
     * position.
     */
    private Set<OnAppExitListener> m_sOnAppExitListenerListeners = new LinkedHashSet<OnAppExitListener>();

    public void addOnAppExitListener(OnAppExitListener sOnAppExit) {
        m_sOnAppExitListenerListeners.add(sOnAppExit);
    }

    private void doKillPreAction() {
        Log.d("ActivityManager.doKillPreAction");
        for (OnAppExitListener e : m_sOnAppExitListenerListeners) {
            e.onAppExit();
        }
    }

}

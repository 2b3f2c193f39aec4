/*
 * Keeps a process-wide stack of weak references to activities, so a recorded activity can still be
 * garbage-collected. The single instance comes from getInstance, and pushActivity adds to its
 * stack.
 */
package com.welrinia.nelson.graduateapp.manager;

import android.app.Activity;

import com.welrinia.nelson.graduateapp.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class FinishActivityManager extends BaseActivity {
    private static FinishActivityManager instance;
    private Stack<WeakReference<Activity>> activityStack;

    private FinishActivityManager() {
    }

    public static FinishActivityManager getInstance() {
        if (instance == null) {
            synchronized (FinishActivityManager.class) {
                if (instance == null) {
                    instance = new FinishActivityManager();
                }
            }
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // The stack is created on the first push. Each call adds a new reference, so pushing the
        // same activity twice records it twice.
        activityStack.add(new WeakReference<>(activity));
    }
}

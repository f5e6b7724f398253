package com.pelvinia.rooshi.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Stack of the live activities, the top one last.
 */
public class BaseAppManager {

    public static Stack<Activity> mActivityStack = new Stack<>();
    private static BaseAppManager instance;

    public static synchronized BaseAppManager getInstance() {
        if (instance == null) {
            instance = new BaseAppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityStack.remove(activity);
    }

    public List<Activity> getActivities() {
        return mActivityStack;
    }

    public Activity currentActivity() {
        return mActivityStack.isEmpty() ? null : mActivityStack.lastElement();
    }

    // Finishes every activity that is not an instance of cls.
    public void finishOtherActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            if (!cls.isInstance(activity)) {
                activity.finish();
            }
        }
    }

    // Finishes the top count activities. They leave the stack in their onDestroy.
    public void removeSomeActivity(int count) {
        int size = mActivityStack.size();
        for (int i = size - 1; i >= 0 && i >= size - count; i--) {
            mActivityStack.get(i).finish();
        }
    }
}

package com.demo.hjj.library.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities, in the order they were created, so that all of them can be
 * finished at once.
 */
public class BaseAppManager {

    /**
     * Created lazily under the class lock, so every caller shares one list.
     */
    private static BaseAppManager instance;
    private final List<Activity> mActivities = new ArrayList<>();

    private BaseAppManager() {
    }

    public static synchronized BaseAppManager getInstance() {
        if (instance == null) {
            instance = new BaseAppManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every activity held, newest first, and empties the stack.
     */
    public synchronized void clear() {
        // Walks from the end so the newest activity finishes first.
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            mActivities.get(i).finish();
        }
        // The list is emptied only after the loop, so no entry is skipped while finishing.
        mActivities.clear();
    }
}

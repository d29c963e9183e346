package com.demo.hjj.library.base;

import android.app.Application;
import android.content.Context;

/**
 * Application base that keeps the application context for helpers that have no context of their
 * own (ToastUtils.showAppToast, HttpSubscriber's default error toast).
 */
public class BaseApplication extends Application {

    /**
     * Null until onCreate runs, so helpers reading it earlier get null.
     */
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application object itself, which lives as long as the process.
        sContext = this;
    }
}

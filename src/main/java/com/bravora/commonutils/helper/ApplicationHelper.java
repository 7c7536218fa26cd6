package com.bravora.commonutils.helper;

import android.app.Application;
import android.content.Context;

/**
 * The application's shared state: its context for the caches, the activity stack, the screen kind.
 */
public class ApplicationHelper {
    private static final ApplicationHelper INSTANCE = new ApplicationHelper();

    private Application mApplication;

    public static ApplicationHelper getInstance() {
        return INSTANCE;
    }

    /** Called once by the Application before anything else. */
    public void init(Application application) {
        mApplication = application;
    }

    public Context getContext() {
        return mApplication;
    }
}

package com.bravora.commonutils.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The application's shared state: its context for the caches, the activity stack, the screen kind.
 */
public class ApplicationHelper {
    private static final ApplicationHelper INSTANCE = new ApplicationHelper();

    /** Smallest screen width, in dp, from which the device counts as a tablet. */
    private static final int PAD_SMALLEST_WIDTH_DP = 600;

    private static PushIntentServiceListener sPushIntentServiceListener;

    private Application mApplication;

    /** The living activities, oldest first. */
    private final List<Activity> mActivities = new ArrayList<>();

    public static ApplicationHelper getInstance() {
        return INSTANCE;
    }

    /** Called once by the Application before anything else. */
    public void init(Application application) {
        mApplication = application;
        application.registerActivityLifecycleCallbacks(new ActivityStackCallbacks());
    }

    public Context getContext() {
        return mApplication;
    }

    /** Whether the screen is tablet-sized (its smallest side is at least 600 dp). */
    public boolean isPad() {
        return mApplication.getResources().getConfiguration().smallestScreenWidthDp >= PAD_SMALLEST_WIDTH_DP;
    }

    /** The living activities, oldest first, so the last one is on top. */
    public List<Activity> getCurrentTask() {
        return new ArrayList<>(mActivities);
    }

    /** Finishes every living activity. */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }

    /** The push service's hooks, or null when no push service registered. */
    public static PushIntentServiceListener getPushIntentServiceListener() {
        return sPushIntentServiceListener;
    }

    /**
     * What the push service offers the app.
     */
    public interface PushIntentServiceListener {
        /** Stops pushes to this phone for the account with this token. */
        void unBindPush(String token);
    }

    private class ActivityStackCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mActivities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            mActivities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}

/*
 * Tracks live activities through the Application's lifecycle callbacks: each is added when created
 * and removed when destroyed, so the list stays in creation order. Code without a context can then
 * reach the newest activity or the Application, and finish all screens or those of given classes.
 * init must run once before activities are created, or earlier ones are missing.
 */
package com.peltaren.common.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the activities that are alive, oldest first, so that code without a context can reach the
 * top one or close a group of screens. init registers it with the Application.
 */
public final class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    private static volatile ActivityStackManager sInstance;

    /**
     * Creation order, newest last; filled and emptied only by the lifecycle callbacks, with no
     * locking.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    private Application mApplication;

    public static ActivityStackManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityStackManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityStackManager();
                }
            }
        }
        return sInstance;
    }

    public void init(Application application) {
        mApplication = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /** The Application that init registered with. */
    public Application getApplication() {
        return mApplication;
    }

    /**
     * The activity created last that is not finished yet, or null when there is none.
     */
    public Activity getTopActivity() {
        // An activity stays in the list after finish() until onActivityDestroyed, so this can
        // return one that is already finishing.
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    public void finishAllActivities() {
        // A copy is iterated so that removals from the list during the loop can't disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }

    /**
     * Finishes every live activity that is of one of the given classes.
     */
    @SafeVarargs
    public final void finishActivities(Class<? extends Activity>... classes) {
        List<Class<? extends Activity>> list = Arrays.asList(classes);
        for (Activity activity : new ArrayList<>(mActivities)) {
            // Matches the exact class only: an activity of a subclass of a listed class is not
            // finished.
            if (list.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Added on creation, which keeps the list in creation order.
        mActivities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }
}

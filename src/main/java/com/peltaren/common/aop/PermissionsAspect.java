/*
 * Lets an annotated method run only when the activity behind the call target holds the listed
 * runtime permissions. findActivity finds that activity, and aroundJoinPoint collects the listed
 * permissions not yet granted, then either proceeds or requests them with REQUEST_CODE. The result
 * of the request goes to the activity's own onRequestPermissionsResult; nothing here waits for it
 * or runs the method afterwards.
 */
package com.peltaren.common.aop;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.peltaren.common.manager.ActivityStackManager;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Around advice for {@link Permissions}: it proceeds when every permission is granted; otherwise
 * it asks the activity for the missing ones and skips the method, which the user calls again
 * once they are granted. The woven code calls it through {@link #aspectOf()}.
 */
public final class PermissionsAspect {

    /** Request code passed to {@link ActivityCompat#requestPermissions}. */
    private static final int REQUEST_CODE = 1024;

    private static final PermissionsAspect INSTANCE = new PermissionsAspect();

    public static PermissionsAspect aspectOf() {
        return INSTANCE;
    }

    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, Permissions permissions) throws Throwable {
        Activity activity = findActivity(joinPoint.getTarget());
        if (activity == null) {
            // Nothing to check or ask the permissions with.
            return;
        }
        List<String> denied = new ArrayList<>();
        for (String permission : permissions.value()) {
            // Duplicates are dropped, so a permission listed twice is asked for once. Example:
            // value {CAMERA, CAMERA, RECORD_AUDIO} with only audio granted gives [CAMERA].
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !denied.contains(permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            joinPoint.proceed();
        } else {
            // Only the missing permissions are requested; ones already granted are not asked for
            // again.
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * The target when it is an Activity, the host of an attached Fragment, otherwise the top
     * activity; null when there is none.
     */
    private static Activity findActivity(Object target) {
        Activity activity = null;
        if (target instanceof Activity) {
            activity = (Activity) target;
        } else if (target instanceof Fragment) {
            activity = ((Fragment) target).getActivity();
        }
        // A fragment that is not attached gives null here, so the top activity is used instead.
        return activity != null ? activity : ActivityStackManager.getInstance().getTopActivity();
    }
}

/*
 * Requests runtime permissions through a chain of with, requestCode, requestPermission and
 * request, then reports the outcome by calling an annotated method on the activity. request calls
 * the success method at once if all permissions are already granted; otherwise it asks the system.
 * The activity's permission-result callback must then pass the result to requestPermissionsResult.
 * That method rechecks the current state and calls the success or failure method, and both paths
 * reach the activity through invoke.
 */
package com.dm.ejc.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * 运行时权限：已授权或授权结果到达后，反射调用 activity 中标注了
 * {@link PermissionSucceed}/{@link PermissionFail} 且 requestCode 相同的方法（可为 private）
 */
public class PermissionHelper {
    private Activity mActivity;
    private int mRequestCode;
    private String[] mPermissions;

    private PermissionHelper(Activity activity) {
        mActivity = activity;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionHelper requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    /**
     * Must be called before request, since isGranted loops over the stored array.
     */
    public PermissionHelper requestPermission(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public void request() {
        // An empty permission list counts as granted here, so the success method runs without any
        // prompt.
        if (isGranted(mActivity, mPermissions)) {
            invoke(mActivity, PermissionSucceed.class, mRequestCode);
        } else {
            ActivityCompat.requestPermissions(mActivity, mPermissions, mRequestCode);
        }
    }

    /**
     * 结果由当前授权状态判断（不传 grantResults）
     */
    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions) {
        // An empty array, which the system passes when the request is interrupted, counts as
        // failure. Asking for two permissions when one was denied also fails.
        boolean granted = permissions.length > 0 && isGranted(activity, permissions);
        invoke(activity, granted ? PermissionSucceed.class : PermissionFail.class, requestCode);
    }

    private static boolean isGranted(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void invoke(Activity activity, Class<? extends Annotation> type, int requestCode) {
        // getDeclaredMethods sees methods on the activity's own class, private ones included, but
        // not inherited ones. Only the first method whose annotation code matches is called, with
        // no arguments, so it must take none. With no match, nothing happens.
        for (Method method : activity.getClass().getDeclaredMethods()) {
            Annotation a = method.getAnnotation(type);
            if (a == null) {
                continue;
            }
            int code = a instanceof PermissionSucceed ? ((PermissionSucceed) a).requestCode() : ((PermissionFail) a).requestCode();
            if (code == requestCode) {
                method.setAccessible(true);
                try {
                    method.invoke(activity);
                } catch (Exception e) {
                    // Any failure in the callback, including an exception it throws itself,
                    // surfaces as a RuntimeException.
                    throw new RuntimeException(e);
                }
                return;
            }
        }
    }
}

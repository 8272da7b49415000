/*
 * Checks runtime permissions for an Activity and, when one is missing, opens the system request
 * dialog and returns false. A true result means the permission is already held, or, for the
 * methods that check the version, that the device runs a version below Android 6.0. After a false
 * result, the answer arrives later in the Activity's permission callback, tagged with the request
 * code the method used.
 */
package com.renriza.translator.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * Uses request code 10; it returns false both when the request is launched and when the check
     * throws.
     */
    public static boolean checkAudioPermission(Activity activity) {
        boolean hasPermission = false;
        try {
            int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
            //如果没有录音权限
            if (permission == PackageManager.PERMISSION_DENIED) {
                //请求录音权限
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO},
                        10);
            } else {
                hasPermission = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasPermission;
    }

    /**
     * Same pattern for writing to external storage, with request code 11.
     */
    public static boolean checkSDPermission(Activity activity) {
        boolean hasPermission = false;
        try {
            int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            //如果没有写sd卡权限
            if (permission == PackageManager.PERMISSION_DENIED) {
                //请求写sd卡权限
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        11);
            } else {
                hasPermission = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasPermission;
    }

    /**
     * On versions below Android 6.0 it returns true without checking, since those versions grant
     * permissions at install; otherwise it asks for CALL_PHONE with code 14.
     */
    public static boolean checkCallPhonePermission(Activity activity) {
        boolean flag = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //android 6.0
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
                ActivityCompat.requestPermissions(activity, permissions, 14);
            } else {
                flag = true;
            }
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Same shape as the phone check, using code 12 for CAMERA.
     */
    public static boolean checkCameraPermission(Activity activity) {
        boolean flag = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //android 6.0
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{Manifest.permission.CAMERA};
                ActivityCompat.requestPermissions(activity, permissions, 12);
            } else {
                flag = true;
            }
        } else {
            flag = true;
        }
        return flag;
    }

    /***
     * 向用户申请权限
     */
    public static boolean checkPermissions(Activity activity, String[] permissions) {
        // Starts as true, so an empty array or a device below 6.0 reports success.
        boolean flag = true;

        System.out.println("版本号：" + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //android 6.0
            List<String> permissionList = new ArrayList<>();
            // Collects only the missing permissions; given {CAMERA, RECORD_AUDIO} with camera
            // already granted, the dialog asks only for audio.
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission);
                }
            }
            if (permissionList.size() != 0) {
                flag = false;
                String[] permissionArray = new String[permissionList.size()];
                permissionList.toArray(permissionArray);
                for (String str : permissionArray) {
                    System.out.println("aaaaaa:申请权限=" + str);
                }
                // Sends all missing permissions in one request with code 13; the callback reports
                // the result for each one separately.
                ActivityCompat.requestPermissions(activity, permissionArray, 13);

            }
        }
        return flag;
    }
}

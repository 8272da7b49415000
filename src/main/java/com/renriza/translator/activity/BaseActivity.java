/*
 * Permission success comes from one of two places. requestPermission calls permissionSuccess at
 * once if every permission is already held. Otherwise the system dialog's answer arrives in
 * onRequestPermissionsResult, which calls it only when nothing was refused. Subclasses override
 * permissionSuccess and tell their requests apart by requestCode.
 */
package com.renriza.translator.activity;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Asks for permissions and calls permissionSuccess once all of them are granted.
 */
public class BaseActivity extends AppCompatActivity {

    public void requestPermission(String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // The whole array is requested again, not only the missing permissions. The answer
                // comes back with the same requestCode.
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return;
            }
        }
        permissionSuccess(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single refusal ends the method. There is no failure callback.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // An empty grantResults passes the loop above untouched, so it is checked here so that it
        // is not taken as success.
        if (grantResults.length > 0) {
            permissionSuccess(requestCode);
        }
    }

    /**
     * Empty by default; a subclass that never overrides it gets nothing from a granted request.
     */
    public void permissionSuccess(int requestCode) {
    }
}

/*
 * Android service whose bind call only fetches the shared ServiceHolder instance and returns no
 * binder; start requests use the default Service handling.
 */
package com.renriza.translator.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.renriza.translator.singleton.ServiceHolder;

public class BleConnectService extends Service {
    private ServiceHolder connectHelper;
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Each bind stores the singleton in the field; returning null means binding clients get no
        // IBinder.
        connectHelper = ServiceHolder.getInstance();
        Log.e("111111","zzzzzzzzzzzzzzzzzzzz");
        return null;
    }


    @Override
    public int onStartCommand( Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

}

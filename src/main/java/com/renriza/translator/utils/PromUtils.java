package com.renriza.translator.utils;

import android.content.Context;
import android.widget.Toast;

public class PromUtils {

    /**
     * Tells the user that there is no network.
     */
    public static void onInternetProm(Context context) {
        Toast.makeText(context, "网络未连接，请检查网络", Toast.LENGTH_SHORT).show();
    }
}

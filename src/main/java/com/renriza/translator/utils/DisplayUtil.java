/*
 * Converts dp and sp lengths to whole pixels and reads the screen width, reading the display
 * metrics afresh on each call; sp uses scaledDensity, which also carries the user's font-size
 * setting.
 */
package com.renriza.translator.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Conversions from dp and sp to pixels, and the screen width.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 is 27.5, plus 0.5 is 28.0, so 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}

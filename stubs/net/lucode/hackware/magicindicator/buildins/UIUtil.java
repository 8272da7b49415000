package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/**
 * Stand-in for the MagicIndicator library (not served by any registry), written from its callers here.
 */
public class UIUtil {

    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}

/*
 * Lazily creates one shared CameraManager and works out the scanner frame once from the
 * application context's display metrics, caching it for later calls. While that context is still
 * null, getFramingRect returns null and tries again on the next call. Later calls return the
 * cached rect even if the metrics have changed.
 */
package com.renriza.translator.zxing.camera;

import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.renriza.translator.application.MyApplition;

/**
 * Where the scanner frame stands on the screen: a centred square, 5/8 of the screen's narrower side.
 */
public class CameraManager {
    private static CameraManager cameraManager;
    private Rect framingRect;

    /**
     * Synchronized so that two threads racing on the first call cannot create two instances.
     */
    public static synchronized CameraManager get() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
        return cameraManager;
    }

    public Rect getFramingRect() {
        if (framingRect == null && MyApplition.getContext() != null) {
            DisplayMetrics screen = MyApplition.getContext().getResources().getDisplayMetrics();
            // Multiplying before dividing keeps precision: a 1080×1920 screen gives a side of 675,
            // a left of 202 and a top of 622, so the rect is (202,622,877,1297).
            int side = Math.min(screen.widthPixels, screen.heightPixels) * 5 / 8;
            int left = (screen.widthPixels - side) / 2;
            int top = (screen.heightPixels - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }
}

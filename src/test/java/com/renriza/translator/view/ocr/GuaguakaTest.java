/*
 * Drives Guaguaka with synthetic touch strokes on a 300 by 200 photo and checks that each stroke
 * becomes one rectangle, that selectAll replaces them with the whole photo, and that clear empties
 * the list.
 */
package com.renriza.translator.view.ocr;

import android.graphics.RectF;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GuaguakaTest {

    /**
     * Takes x,y pairs. The first pair is sent as DOWN, the last as UP and any between as MOVE. For
     * six values, i=0 is DOWN, i=2 is MOVE and i=4 is UP.
     */
    private static void stroke(Guaguaka view, float... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.onTouchEvent(MotionEvent.obtain(0, 0, action, xy[i], xy[i + 1], 0));
        }
    }

    @Test
    public void eachStrokeIsARectInsideThePhoto() {
        Guaguaka view = new Guaguaka(RuntimeEnvironment.getApplication(), null);
        final boolean[] down = new boolean[1];
        view.setOnDownListener(new Guaguaka.GuaguakaDownListener() {
            @Override
            public void onDown(android.view.View v) {
                down[0] = true;
            }
        });
        view.init(300, 200);
        stroke(view, 100, 100, 150, 110, 200, 105);
        stroke(view, 10, 190, 20, 195);
        assertTrue(down[0]);
        assertEquals(2, view.getRects().size());
        // The first stroke spans x 100 to 200 and y 100 to 110. Widened by 20 on each side, that
        // gives (80, 80, 220, 130).
        assertEquals(new RectF(80, 80, 220, 130), view.getRects().get(0));
        // Widening x 10 to 20 and y 190 to 195 by 20 would give (-10, 170, 40, 215). Clipped to
        // the 300 by 200 photo, that becomes (0, 170, 40, 200).
        assertEquals(new RectF(0, 170, 40, 200), view.getRects().get(1));

        view.selectAll();
        assertEquals(1, view.getRects().size());
        assertEquals(new RectF(0, 0, 300, 200), view.getRects().get(0));
        view.clear();
        assertEquals(0, view.getRects().size());
    }
}

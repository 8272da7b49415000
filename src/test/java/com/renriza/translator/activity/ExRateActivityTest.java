package com.renriza.translator.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.renriza.translator.R;
import com.renriza.translator.WithApiServer;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExRateActivityTest extends WithApiServer {


    /**
     * Clicks each key id in the order given, then polls to_money up to 100 times with 50 ms real
     * sleeps, about 5 seconds in all, while it still reads "0". Each round idles the main looper
     * so results posted from the rate request reach the view. On timeout it returns "0", so the
     * caller's assertion shows the failure.
     */
    private static String convert(Activity activity, int... keys) throws InterruptedException {
        for (int key : keys) {
            activity.findViewById(key).performClick();
        }
        TextView to = activity.findViewById(R.id.to_money);
        for (int i = 0; i < 100 && to.getText().toString().equals("0"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return to.getText().toString();
    }

    @Test
    public void typedAmountConvertsBothWaysWithTheServersRates() throws Exception {
        ExRateActivity activity = Robolectric.setupActivity(ExRateActivity.class);
        // 100 yuan at 7.135 yuan per dollar
        assertEquals("14.02", convert(activity, R.id.num_1, R.id.num_0, R.id.num_0));

        // The exchange button swaps the two currencies, so the amount typed next is converted the
        // other way.
        activity.findViewById(R.id.exchangeBtn).performClick();
        assertEquals("35.67", convert(activity, R.id.num_5));

        // a picked currency comes back from the picker and the amount is converted again
        activity.findViewById(R.id.to_flag).performClick();
        // Robolectric does not launch the picker itself, so its Intent is taken from the
        // activity's started-activity queue and built separately. Row 2 of its layout must be yen,
        // and clicking that row sets the picker's result. receiveResult then delivers that code
        // and Intent back to the exchange screen by hand.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        ExRateSelCurrencyActivity select = Robolectric.buildActivity(ExRateSelCurrencyActivity.class, picker).setup().get();
        TextView yen = (TextView) ((android.view.ViewGroup) select.findViewById(R.id.layout)).getChildAt(2).findViewById(R.id.name);
        assertEquals("日元", yen.getText().toString());
        ((android.view.View) yen.getParent()).performClick();
        shadowOf(activity).receiveResult(picker, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("日元", ((TextView) activity.findViewById(R.id.to_name)).getText().toString());
        // 5 dollars in yen, each currency taken per its own unit count (1 dollar, 100 yen)
        assertEquals("746.34", ((TextView) activity.findViewById(R.id.to_money)).getText().toString());
    }
}

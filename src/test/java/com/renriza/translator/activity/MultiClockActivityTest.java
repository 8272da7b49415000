/*
 * Robolectric test that drives the multi-clock screen and its edit screen together. It checks the
 * seeded rows on the clock screen, unchecks one city in the edit list, and reads the saved
 * configuration back through MultiClockInfoUtil. It then confirms the clock screen shows one fewer
 * row after a pause and resume. The two activities share state only through that saved
 * configuration, so the edit click must happen before the clock controller is cycled.
 */
package com.renriza.translator.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renriza.translator.R;
import com.renriza.translator.utils.config.MultiClockInfo;
import com.renriza.translator.utils.config.MultiClockInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MultiClockActivityTest {

    /**
     * Collects the R.id.name text of each attached child in on-screen order. Only bound children
     * count, so the list must be laid out again after any change before positions are trusted.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    @Test
    public void showsSeededCitiesAndATogglePersistsInLetterOrder() {
        ActivityController<MultiClockActivity> clock = Robolectric.buildActivity(MultiClockActivity.class).setup();
        LinearLayout rows = clock.get().findViewById(R.id.layout);
        assertEquals(5, rows.getChildCount());
        assertEquals("华盛顿", ((TextView) rows.getChildAt(0).findViewById(R.id.cityName)).getText().toString());
        // Only the length is checked, so the assertion does not depend on the time the row shows.
        assertEquals(5, ((TextView) rows.getChildAt(0).findViewById(R.id.seoulHourMinute)).getText().length());

        MultiClockEditActivity edit = Robolectric.setupActivity(MultiClockEditActivity.class);
        RecyclerView list = edit.findViewById(R.id.recyclerView);
        assertEquals("东京", names(list).get(0));
        // The row's index is looked up by name rather than assumed, so the click lands on 首尔
        // whatever its position.
        list.getChildAt(names(list).indexOf("首尔")).performClick();
        // Measuring and laying out again makes the RecyclerView rebind its children after the
        // toggle, so names(list) reflects the new order.
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);

        List<String> saved = new ArrayList<>();
        for (MultiClockInfo info : MultiClockInfoUtil.getConfigInfo(edit)) {
            saved.add(info.getCityName());
        }
        assertEquals(false, saved.contains("首尔"));
        assertEquals(4, saved.size());
        // unchecked cities keep their letter order: 首尔 (S) comes after 多伦多 (D)
        List<String> shown = names(list);
        assertEquals(true, shown.indexOf("多伦多") < shown.indexOf("首尔"));

        // Cycling the clock activity is what the next assertion relies on to rebuild the same rows
        // container from the saved list, which now holds four cities.
        clock.pause().resume();
        assertEquals(4, rows.getChildCount());
    }
}

/*
 * Robolectric tests of the 速记 page in MainActivity's pager and the two materials screens it leads
 * to. The first test checks that the page's controls start SucaiSelectActivity, SucaiActivity and
 * YoujiEditActivity. The second checks per-group check counts in the material picker, reading the
 * private mDatas field through reflection. The third opens, reads, plays and selects a material,
 * then feeds the note intent it starts into YoujiEditActivity. Lists are measured and laid out by
 * hand with layout() so their children exist before they are clicked.
 */
package com.renriza.translator.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.renriza.translator.R;
import com.renriza.translator.activity.NewSuji.SucaiSelectActivity;
import com.renriza.translator.adapter.FragmentPageAdapter;
import com.renriza.translator.bean.sucai2.SucaiBeanGroup;
import com.renriza.translator.fragment.SujiFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;

import expand.list.bean.GroupItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 速记 page and its materials. */
@RunWith(RobolectricTestRunner.class)
public class SujiTest {

    /**
     * Runs 100 ms of pending main-looper work, then measures at exactly 360 px wide and at most
     * 3000 px tall, and lays the view out at its measured height so a RecyclerView binds as many
     * rows as fit.
     */
    private static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        view.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 360, view.getMeasuredHeight());
    }

    @Test
    public void theFifthPageLeadsToMaterialsAndNotes() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Index 4 is the fifth page; passing false switches without smooth scrolling, so the
        // fragment is current at once.
        pager.setCurrentItem(4, false);
        FragmentPageAdapter pages = (FragmentPageAdapter) pager.getAdapter();
        assertTrue(pages.getCurrentFragment(pager) instanceof SujiFragment);
        View page = pages.getCurrentFragment(pager).getView();
        page.findViewById(R.id.b_sucai).performClick();
        assertEquals(SucaiSelectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.sucai).performClick();
        assertEquals(SucaiActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The add button is looked up on the activity, not on the page view.
        main.findViewById(R.id.tv_suji_add).performClick();
        assertEquals(YoujiEditActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.f_youji)).getChildCount());
    }

    @Test
    public void pickedMaterialsAreCountedPerGroup() throws Exception {
        SucaiSelectActivity picker = Robolectric.setupActivity(SucaiSelectActivity.class);
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        layout(list);
        assertEquals("1组", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        list.getChildAt(0).performClick();
        // Opening the group changes the adapter's rows, so the list is laid out again before
        // children are counted.
        layout(list);
        // the first group opens with its five materials; one is checked
        assertEquals(9, list.getChildCount());
        // Child 1 is the first material under the opened group header.
        list.getChildAt(1).findViewById(R.id.v_chile_check).performClick();
        // The private mDatas list is read through reflection, and each GroupItem's b() result is
        // cast to SucaiBeanGroup to read its counts.
        java.lang.reflect.Field data = SucaiSelectActivity.class.getDeclaredField("mDatas");
        data.setAccessible(true);
        List<GroupItem> groups = (List<GroupItem>) data.get(picker);
        SucaiBeanGroup first = (SucaiBeanGroup) groups.get(0).b();
        assertEquals(1, first.getNumberOfCheck());
        // Checking a single material is enough to mark its group as checked.
        assertTrue(first.isCheck());

        // select all: every group is checked and counts all its materials
        picker.findViewById(R.id.tv_select_all).performClick();
        assertEquals(5, first.getNumberOfCheck());
        // After select all, each group's count is its full size: 5 for the first group and 10 for
        // the third.
        assertEquals(10, ((SucaiBeanGroup) groups.get(2).b()).getNumberOfCheck());
    }

    @Test
    public void materialsAreReadHeardAndMadeIntoANote() throws Exception {
        // Media sources report a 200 ms duration with no preparation delay, so playback can start
        // right away.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
        SucaiActivity materials = Robolectric.setupActivity(SucaiActivity.class);
        RecyclerView list = materials.findViewById(R.id.recyclerView);
        layout(list);
        View group = list.getChildAt(0);
        // a group shows three materials until it is opened
        group.findViewById(R.id.moreBtn).performClick();
        // Opening the group changes its layout, so the list is laid out again before the extra
        // materials are checked.
        layout(list);
        assertEquals(View.VISIBLE, ((ViewGroup) list.getChildAt(0).findViewById(R.id.moreListLayout)).getChildAt(0).getVisibility());

        View item = ((ViewGroup) list.getChildAt(0).findViewById(R.id.listLayout)).getChildAt(0);
        item.findViewById(R.id.turnToTxtBtn).performClick();
        assertEquals(View.VISIBLE, item.findViewById(R.id.expandTextView).getVisibility());
        item.findViewById(R.id.shitingBtn).performClick();
        // MediaPlayerUtil keeps its player in a static field, read here with reflection to ask
        // whether playback started.
        java.lang.reflect.Field player = com.renriza.translator.utils.MediaPlayerUtil.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        assertTrue("the material's audio plays", ((android.media.MediaPlayer) player.get(null)).isPlaying());

        // edit: choose the first material and make a note of it
        materials.findViewById(R.id.editBtn).performClick();
        layout(list);
        ((ViewGroup) list.getChildAt(0).findViewById(R.id.listLayout)).getChildAt(0).findViewById(R.id.checkbox).performClick();
        // In edit mode the title shows how many materials are selected.
        assertEquals("已选择1项", ((TextView) materials.findViewById(R.id.titleTv)).getText().toString());
        // The edit actions appear in a popup window, found as the application's latest popup.
        View popup = shadowOf(materials.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.youjiBtn).performClick();
        Intent note = shadowOf(materials).getNextStartedActivity();
        // The note intent carries the selected materials as a JSON array under json, one block per
        // material.
        JSONArray blocks = JSONArray.parseArray(note.getStringExtra("json"));
        assertEquals(1, blocks.size());
        YoujiEditActivity editor = Robolectric.buildActivity(YoujiEditActivity.class, note).setup().get();
        // Child 0 of the editor's layout is the "+" block, so the first material's text block is
        // child 1.
        View textBlock = ((ViewGroup) editor.findViewById(R.id.layout)).getChildAt(1);
        assertEquals(blocks.getJSONObject(0).getString("content"), ((TextView) textBlock.findViewById(R.id.txt)).getText().toString());
    }
}

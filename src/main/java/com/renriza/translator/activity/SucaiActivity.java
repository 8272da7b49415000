/*
 * Shows a list of items grouped under headings, with a header that switches between a normal mode
 * and a selection mode where items can be picked, selected in bulk, deleted or passed on to
 * YoujiEditActivity. onCreate binds the views, builds sample groups in initView, wires the header
 * buttons in bindEvent and hands the same groups list to a SucaiAdapter. Every header action
 * changes item flags in groups through SucaiListUtil and then calls notifyDataSetChanged so the
 * rows redraw. Entering selection mode opens a bottom PopupWindow; leaving it through cancel
 * closes it again.
 */
package com.renriza.translator.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renriza.translator.R;
import com.renriza.translator.adapter.sucai.SucaiAdapter;
import com.renriza.translator.adapter.sucai.SucaiGroup;
import com.renriza.translator.adapter.sucai.SucaiItem;
import com.renriza.translator.adapter.sucai.SucaiListUtil;
import com.renriza.translator.dialog.ConfirmDialog;
import com.renriza.translator.utils.MediaPlayerUtil;
import com.renriza.translator.view.KyButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材列表页面
 */
public class SucaiActivity extends AppCompatActivity {

    /**
     * ButterKnife fills the annotated fields when ButterKnife.bind(this) runs in onCreate, which
     * is why they are package-visible rather than private; each one is null until then, so no
     * listener or helper may touch them earlier.
     */
    @BindView(R.id.backBtn)
    ImageView   backBtn;
    /**
     * Visible only in normal mode; pressing it enters selection mode.
     */
    @BindView(R.id.editBtn)
    KyButton    editBtn;
    /**
     * Visible only in selection mode; pressing it returns to normal mode and closes the bottom
     * popup.
     */
    @BindView(R.id.cancelBtn)
    KyButton    cancelBtn;
    /**
     * allSelBtn and allNoSelBtn act as one toggle: in selection mode at most one of them is shown,
     * and each click hides itself and shows the other.
     */
    @BindView(R.id.allSelBtn)
    KyButton    allSelBtn;
    @BindView(R.id.allNoSelBtn)
    KyButton    allNoSelBtn;
    /**
     * Its background is the mode cue: opaque ARGB 0xFFFAFAFA (RGB 250,250,250) in selection mode
     * and 0xFF6496F5 (RGB 100,150,245) in normal mode.
     */
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    /**
     * Written by the header handlers here and also handed to the SucaiAdapter constructor together
     * with groups.
     */
    @BindView(R.id.titleTv)
    TextView    titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Anchor view for the bottom popup; showAtLocation needs a view that is attached to the
     * window, which holds once setContentView has run.
     */
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;

    /**
     * Created once in initView; every handler that changes groups ends with
     * adapter.notifyDataSetChanged(), and omitting that leaves the rows showing stale flags.
     */
    private SucaiAdapter adapter;
    /**
     * The single list shared by the adapter and all SucaiListUtil calls; level, locked, enabled
     * and removal changes are made on this instance rather than on a copy held here.
     */
    private List<SucaiGroup> groups;

    /**
     * Fetched lazily on the first openBottomDialog call and reused afterwards.
     */
    private LayoutInflater inflater;
    /**
     * Holds the popup opened by openBottomDialog; closeBottomDialog sets it back to null, while
     * the delete and youji handlers only dismiss it.
     */
    private PopupWindow popupWindow;

    /**
     * Attaches the click handlers for the five header buttons. Must run after initView, because
     * the handlers read groups and adapter, although they only dereference them when clicked.
     */
    private void bindEvent(){
        // Back leaves the screen; onDestroy then cleans up media and any popup still referenced.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Switches to selection mode: swaps the header buttons, recolors the title bar, resets the
        // title to zero selected, updates item flags and opens the bottom popup.
        editBtn.setOnClickListener(new KyButton.OnClickListener() {
            @Override
            public void onClick(View view) {
                backBtn.setVisibility(View.GONE);
                editBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.VISIBLE);
                allSelBtn.setVisibility(View.VISIBLE);
                titleLayout.setBackgroundColor(0xFFFAFAFA);
                // The title is reset to a zero count here without asking SucaiListUtil, because
                // the setItemsLocked(groups, false) call below clears whatever flag countHidden
                // reports on.
                titleTv.setText("已选择0项");
                titleTv.setTextColor(0xFF333333);
                // Level 2 is the value used only for selection mode here; cancel and a confirmed
                // delete set it back to 1.
                SucaiListUtil.setItemLevel(groups, 2);
                SucaiListUtil.setItemsLocked(groups, false);
                // Only this handler passes true to setItemsEnabled; the cancel handler does not
                // reset it.
                SucaiListUtil.setItemsEnabled(groups, true);
                adapter.notifyDataSetChanged();
                // A new popup is created on each entry into selection mode; the handlers inside it
                // read groups at click time, so they see later selection changes.
                openBottomDialog();
            }
        });
        // Reverses the edit handler: restores the normal header, sets level 1, clears the locked
        // flag and closes the popup.
        cancelBtn.setOnClickListener(new KyButton.OnClickListener() {
            @Override
            public void onClick(View view) {
                backBtn.setVisibility(View.VISIBLE);
                editBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.GONE);
                allSelBtn.setVisibility(View.GONE);
                // allNoSelBtn is hidden too, since select-all may have made it the visible one of
                // the toggle pair.
                allNoSelBtn.setVisibility(View.GONE);
                titleLayout.setBackgroundColor(0xFF6496F5);
                // The back icon is set again here and after a delete; the edit handler only hides
                // backBtn and never changes its image.
                backBtn.setImageResource(R.mipmap.back03);
                titleTv.setText("素材");
                titleTv.setTextColor(0xFFFFFFFF);
                SucaiListUtil.setItemLevel(groups, 1);
                SucaiListUtil.setItemsLocked(groups, false);
                adapter.notifyDataSetChanged();
                // Uses closeBottomDialog, which also nulls the field, so a later cancel with no
                // popup open does nothing.
                closeBottomDialog();
            }
        });
        // Select-all: passes true to setItemsLocked for every group, then shows the deselect
        // button in place of this one.
        allSelBtn.setOnClickListener(new KyButton.OnClickListener() {
            @Override
            public void onClick(View view) {
                allSelBtn.setVisibility(View.GONE);
                allNoSelBtn.setVisibility(View.VISIBLE);
                SucaiListUtil.setItemsLocked(groups, true);
                adapter.notifyDataSetChanged();
                // The count is taken after the flags change and after notifyDataSetChanged, so the
                // title matches the new state; with the 59 sample items it would read 已选择59项 if
                // countHidden counts every item marked by this call.
                int count = SucaiListUtil.countHidden(groups);
                titleTv.setText("已选择"+count+"项");
            }
        });
        // Deselect-all: clears the locked flag through setItemsLocked(groups, false) and
        // recomputes the title the same way, which typically gives 已选择0项.
        allNoSelBtn.setOnClickListener(new KyButton.OnClickListener() {
            @Override
            public void onClick(View view) {
                allSelBtn.setVisibility(View.VISIBLE);
                allNoSelBtn.setVisibility(View.GONE);
                SucaiListUtil.setItemsLocked(groups, false);
                adapter.notifyDataSetChanged();
                int count = SucaiListUtil.countHidden(groups);
                titleTv.setText("已选择"+count+"项");
            }
        });
    }

    /**
     * Dismisses the popup and drops the reference; the null check makes the call harmless when no
     * popup is open, and nulling the field stops onDestroy from dismissing the same window again.
     */
    private void closeBottomDialog(){
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Fills groups with hard-coded sample data and attaches the adapter. Must run after
     * ButterKnife.bind, because it uses recyclerView and titleTv.
     */
    private void initView() {
        //初始化模拟素材列表
        groups = new ArrayList<>();

        // Each group is built the same way: a SucaiGroup with a heading, a fresh item list passed
        // to setChildren, then appended to groups. Headings repeat across groups, which is
        // accepted because groups is a plain list with no lookup by name.
        SucaiGroup sucai1 = new SucaiGroup();
        sucai1.setName("2017年03月");
        List<SucaiItem> items1 = new ArrayList<>();
        // SucaiItem takes five arguments in the order name, subtitle text, body text, audio URL
        // and an int that is 1 for every sample item. The first item here has a shorter body than
        // the rest.
        items1.add(new SucaiItem("这是个名称", "00:09  17/03/06", "交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items1.add(new SucaiItem("这是个名称2", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items1.add(new SucaiItem("这是个名称3", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items1.add(new SucaiItem("这是个名称4", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items1.add(new SucaiItem("这是个名称5", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items1.add(new SucaiItem("这是个名称6", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items1.add(new SucaiItem("这是个名称7", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        sucai1.setChildren(items1);
        groups.add(sucai1);

        SucaiGroup sucai2 = new SucaiGroup();
        sucai2.setName("2017年04月");
        List<SucaiItem> items2 = new ArrayList<>();
        items2.add(new SucaiItem("这是个名称", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items2.add(new SucaiItem("这是个名称2", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items2.add(new SucaiItem("这是个名称3", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items2.add(new SucaiItem("这是个名称4", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items2.add(new SucaiItem("这是个名称5", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items2.add(new SucaiItem("这是个名称6", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items2.add(new SucaiItem("这是个名称7", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        sucai2.setChildren(items2);
        groups.add(sucai2);

        SucaiGroup sucai3 = new SucaiGroup();
        sucai3.setName("2017年05月");
        List<SucaiItem> items3 = new ArrayList<>();
        items3.add(new SucaiItem("这是个名称", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items3.add(new SucaiItem("这是个名称2", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items3.add(new SucaiItem("这是个名称3", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items3.add(new SucaiItem("这是个名称4", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items3.add(new SucaiItem("这是个名称5", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items3.add(new SucaiItem("这是个名称6", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items3.add(new SucaiItem("这是个名称7", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        sucai3.setChildren(items3);
        groups.add(sucai3);

        // Groups 4 to 8 hold two items each, while groups 1 to 3 and 9 to 12 hold seven, giving
        // 3×7 + 5×2 + 4×7 = 59 items in all.
        SucaiGroup sucai4 = new SucaiGroup();
        sucai4.setName("2017年03月");
        List<SucaiItem> items4 = new ArrayList<>();
        items4.add(new SucaiItem("这是个名称", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items4.add(new SucaiItem("这是个名称2", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        sucai4.setChildren(items4);
        groups.add(sucai4);

        SucaiGroup sucai5 = new SucaiGroup();
        sucai5.setName("2017年03月");
        List<SucaiItem> items5 = new ArrayList<>();
        items5.add(new SucaiItem("这是个名称", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items5.add(new SucaiItem("这是个名称2", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        sucai5.setChildren(items5);
        groups.add(sucai5);

        SucaiGroup sucai6 = new SucaiGroup();
        sucai6.setName("2017年03月");
        List<SucaiItem> items6 = new ArrayList<>();
        items6.add(new SucaiItem("这是个名称", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items6.add(new SucaiItem("这是个名称2", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        sucai6.setChildren(items6);
        groups.add(sucai6);

        SucaiGroup sucai7 = new SucaiGroup();
        sucai7.setName("2017年03月");
        List<SucaiItem> items7 = new ArrayList<>();
        items7.add(new SucaiItem("这是个名称", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items7.add(new SucaiItem("这是个名称2", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        sucai7.setChildren(items7);
        groups.add(sucai7);

        SucaiGroup sucai8 = new SucaiGroup();
        sucai8.setName("2017年03月");
        List<SucaiItem> items8 = new ArrayList<>();
        items8.add(new SucaiItem("这是个名称", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items8.add(new SucaiItem("这是个名称2", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        sucai8.setChildren(items8);
        groups.add(sucai8);

        SucaiGroup sucai9 = new SucaiGroup();
        sucai9.setName("2017年05月");
        List<SucaiItem> items9 = new ArrayList<>();
        items9.add(new SucaiItem("这是个名称", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items9.add(new SucaiItem("这是个名称2", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items9.add(new SucaiItem("这是个名称3", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items9.add(new SucaiItem("这是个名称4", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items9.add(new SucaiItem("这是个名称5", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items9.add(new SucaiItem("这是个名称6", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items9.add(new SucaiItem("这是个名称7", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        sucai9.setChildren(items9);
        groups.add(sucai9);

        SucaiGroup sucai10 = new SucaiGroup();
        sucai10.setName("2017年05月");
        List<SucaiItem> items10 = new ArrayList<>();
        items10.add(new SucaiItem("这是个名称", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items10.add(new SucaiItem("这是个名称2", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items10.add(new SucaiItem("这是个名称3", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items10.add(new SucaiItem("这是个名称4", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items10.add(new SucaiItem("这是个名称5", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items10.add(new SucaiItem("这是个名称6", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items10.add(new SucaiItem("这是个名称7", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        sucai10.setChildren(items10);
        groups.add(sucai10);

        SucaiGroup sucai11 = new SucaiGroup();
        sucai11.setName("2017年05月");
        List<SucaiItem> items11 = new ArrayList<>();
        items11.add(new SucaiItem("这是个名称", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items11.add(new SucaiItem("这是个名称2", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items11.add(new SucaiItem("这是个名称3", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items11.add(new SucaiItem("这是个名称4", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items11.add(new SucaiItem("这是个名称5", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items11.add(new SucaiItem("这是个名称6", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items11.add(new SucaiItem("这是个名称7", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        sucai11.setChildren(items11);
        groups.add(sucai11);

        SucaiGroup sucai12 = new SucaiGroup();
        sucai12.setName("2017年05月");
        List<SucaiItem> items12 = new ArrayList<>();
        items12.add(new SucaiItem("这是个名称", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items12.add(new SucaiItem("这是个名称2", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items12.add(new SucaiItem("这是个名称3", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items12.add(new SucaiItem("这是个名称4", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items12.add(new SucaiItem("这是个名称5", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items12.add(new SucaiItem("这是个名称6", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        items12.add(new SucaiItem("这是个名称7", "00:09  17/03/06", "北京时间4月12日晚，广州恒大在亚冠小组赛第4轮比赛中客场0-0战平川崎前锋。恒大在某种程度上扭转了主场对川崎前锋一战下半场的被动局面，在客场避免了小组形势向着更为不利的方向发展，但更应引起重视的是：这场比赛再次表明了恒大的退步，客场风雨交加绝不是拿不下比赛的借口，恒大对比赛的掌控能力就是在下滑的。", "http://sample.example/aa.mp3", 1));
        sucai12.setChildren(items12);
        groups.add(sucai12);

        // A vertical LinearLayoutManager is set before the adapter, so the grouped rows appear as
        // one scrolling column.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this activity as context, the shared groups list and titleTv.
        adapter = new SucaiAdapter(this, groups, titleTv);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Inflates the bottom action bar into a new full-width PopupWindow, shows it at the bottom of
     * rootLayout and wires its delete and youji buttons.
     */
    private void openBottomDialog() {
        if (inflater == null) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Inflating with a null parent means the layout's root layout params are not applied, so
        // the size is given explicitly to the PopupWindow constructor below: match-parent width,
        // wrap-content height.
        View popupWindowView = inflater.inflate(R.layout.activity_sucai_bottom_dialog, null);
        popupWindow = new PopupWindow(popupWindowView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // With outside touches not counted, a tap outside the popup does not dismiss it; it closes
        // only through cancel, a confirmed delete, the youji action or onDestroy.
        popupWindow.setOutsideTouchable(false);
        //设置动画
        popupWindow.setAnimationStyle(R.style.sucai_bottom_dialog_anim);
        //设置显示在父视图的底端 即是从底部弹出
        popupWindow.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        // Both buttons are looked up in the popup's own view, not in the activity layout, since
        // the popup content is not part of the activity's view tree.
        TextView deleteBtn = (TextView) popupWindowView.findViewById(R.id.deleteBtn);
        final TextView youjiBtn = (TextView) popupWindowView.findViewById(R.id.youjiBtn);

        // Delete: refuses with a toast when nothing is selected; otherwise it asks for
        // confirmation and acts only when OK is pressed.
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A zero count shows a long toast and returns before any dialog is built, so an
                // empty selection never reaches the confirm step.
                int count = SucaiListUtil.countHidden(groups);
                if (count == 0) {
                    Toast.makeText(SucaiActivity.this, "未选择删除项", Toast.LENGTH_LONG).show();
                    return ;
                }
                // Only an OK action is set on the builder; nothing here reacts to the dialog being
                // closed another way, so the screen then stays in selection mode with the popup
                // open.
                ConfirmDialog.ConfirmBuilder b = new ConfirmDialog.ConfirmBuilder(SucaiActivity.this);
                b.setOkButton("确认", new ConfirmDialog.ConfirmClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        System.out.println("aaaaa:选择了ok");
                        // The popup is dismissed here through the field, but the field is left
                        // pointing at it.
                        popupWindow.dismiss();
                        backBtn.setVisibility(View.VISIBLE);
                        editBtn.setVisibility(View.VISIBLE);
                        cancelBtn.setVisibility(View.GONE);
                        allSelBtn.setVisibility(View.GONE);
                        allNoSelBtn.setVisibility(View.GONE);
                        titleLayout.setBackgroundColor(0xFF6496F5);
                        backBtn.setImageResource(R.mipmap.back03);
                        titleTv.setText("素材");
                        titleTv.setTextColor(0xFFFFFFFF);
                        // Selected items are removed before the level is reset to 1, so the
                        // following notifyDataSetChanged redraws the shortened list in normal mode
                        // in one pass.
                        SucaiListUtil.removeHiddenItems(groups);
                        SucaiListUtil.setItemLevel(groups, 1);
                        adapter.notifyDataSetChanged();
                    }
                });
                b.setMessage("确认要删除吗?").build()
                .show();
            }
        });
        // Youji: gathers the selected items, turns each into a JSON object and opens
        // YoujiEditActivity with the result as a string extra.
        youjiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler checks both null and an empty list, so either result from
                // collectHidden shows the toast and keeps the popup open.
                List<SucaiItem> sucaiItems = SucaiListUtil.collectHidden(groups);
                if (sucaiItems == null || sucaiItems.size() == 0) {
                    Toast.makeText(SucaiActivity.this, "未选择相关项", Toast.LENGTH_LONG).show();
                    return;
                }
                // Only the popup is dismissed; the header and list flags stay in selection mode,
                // so returning from YoujiEditActivity shows the same selection without the bottom
                // bar.
                popupWindow.dismiss();
                Intent intent = new Intent(SucaiActivity.this, YoujiEditActivity.class);
                JSONArray jsonArray = new JSONArray();
                // One JSON object per collected item, in the order collectHidden returns them.
                for (SucaiItem sucaiItem : sucaiItems) {
                    JSONObject json = new JSONObject();
                    json.put("content", sucaiItem.getTime());
                    jsonArray.add(json);
                }
                // The extra "json" carries a JSON array string with one object per collected item,
                // each holding a single "content" field with the item's text, which SucaiItem keeps
                // under "time" (the row's expand text; its subtitle is the timestamp). Two items from
                // the sample data give [{"content":"交加绝不是…"},{"content":"北京时间4月12日晚…"}].
                // Renaming the extra key or the field changes what YoujiEditActivity is handed.
                intent.putExtra("json", jsonArray.toJSONString());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks the annotated ids up
        // in it; binding earlier would leave the fields null.
        setContentView(R.layout.activity_sucai);
        ButterKnife.bind(this);
        // initView comes before bindEvent so groups and adapter exist by the time any header
        // handler can run.
        initView();
        bindEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MediaPlayerUtil.cancel() is called whenever this screen is destroyed, including after
        // finish() from the back button. An open edit popup goes with the screen.
        MediaPlayerUtil.cancel();
        // Only a popup still referenced by the field is dismissed; closeBottomDialog nulls it, so
        // after a cancel this step does nothing.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}

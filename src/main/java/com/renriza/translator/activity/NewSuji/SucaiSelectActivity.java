/*
 * Shows four groups of in-memory sample child items in a RecyclerView through SucaiKindAdapter.
 * onCreate binds the views, creates the list and layout manager, fills the list in initData, then
 * wires the adapter in initViews. The same mDatas list goes to the adapter and to
 * SucaiCheckUtil.selectAllUnused. The select-all click changes the list and then asks the adapter
 * to refresh. Group and child clicks come back through GroupAdapter.OnItemClickListener and show
 * their positions in a toast.
 */
package com.renriza.translator.activity.NewSuji;

import expand.list.bean.GroupItem;
import expand.list.adapter.GroupAdapter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renriza.translator.R;
import com.renriza.translator.adapter.tree.DividerItemDecoration;
import com.renriza.translator.adapter.tree.SucaiCheckUtil;
import com.renriza.translator.adapter.tree.SucaiKindAdapter;
import com.renriza.translator.bean.sucai2.SucaiBeanChild;
import com.renriza.translator.bean.sucai2.SucaiBeanGroup;
import com.renriza.translator.view.KyButton;
import com.renriza.translator.view.KyCheckBox;

import java.util.ArrayList;
import java.util.List;

public class SucaiSelectActivity extends AppCompatActivity implements GroupAdapter.OnItemClickListener,View.OnClickListener {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.kb_next)
    KyButton kb_next;
    @BindView(R.id.tv_select_all)
    TextView tv_select_all;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    private RecyclerView mRecyclerview;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Built in initViews with this activity as its click listener, and used again by onClick to
     * refresh after select-all.
     */
    private SucaiKindAdapter adapter;
    /**
     * Created in onCreate before initData fills it and before initViews hands it to the adapter,
     * so neither method may run earlier.
     */
    private List<GroupItem> mDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sucai_select);
        // Must come before initViews, which sets a listener on the bound tv_select_all.
        ButterKnife.bind(this);
        mDatas = new ArrayList<>();
        // Created here because initViews passes this manager to the RecyclerView.
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        initData();
        initViews();
    }

    public void initData(){
        // One list per group. Each list is filled by its own loop and attached to a group in the
        // last loop.
        List<SucaiBeanChild> childItem1 = new ArrayList<>();
        List<SucaiBeanChild> childItem2 = new ArrayList<>();
        List<SucaiBeanChild> childItem3 = new ArrayList<>();
        List<SucaiBeanChild> childItem4 = new ArrayList<>();

        // The four loops make 5, 2, 10 and 3 children, 20 in all, each unchecked with its text
        // hidden. For i = 3 the time reads "00:03  17/01/01". The single-digit pattern holds
        // because no loop goes past i = 9.
        for (int i = 0; i < 5; i++) {
            SucaiBeanChild child = new SucaiBeanChild();
            child.setTime("00:0"+i+"  17/01/01");
            child.setText("nihaoma "+i+"  17/01/01");
            child.setTextShow(false);
            child.setCheck(false);
            childItem1.add(child);
        }
        for (int i = 0; i < 2; i++) {
            SucaiBeanChild child = new SucaiBeanChild();
            child.setTime("00:0"+i+"  17/02/02");
            child.setText("haonan "+i+"  17/01/01");
            child.setTextShow(false);
            child.setCheck(false);
            childItem2.add(child);
        }
        for (int i = 0; i < 10; i++) {
            SucaiBeanChild child = new SucaiBeanChild();
            child.setTime("00:0"+i+"  17/03/03");
            child.setText("hahaha "+i+"  17/01/01");
            child.setTextShow(false);
            child.setCheck(false);
            childItem3.add(child);
        }
        for (int i = 0; i < 3; i++) {
            SucaiBeanChild child = new SucaiBeanChild();
            child.setTime("00:0"+i+"  17/04/04");
            child.setText("di4zu "+i+"  17/01/01");
            child.setTextShow(false);
            child.setCheck(false);
            childItem4.add(child);
        }


        // Each pass makes a new unchecked group named "1组" to "4组", and the matching if picks its
        // child list. For example, i = 2 pairs "3组" with the 10 children of childItem3.
        for (int i = 0; i < 4; i++) {
            SucaiBeanGroup group = new SucaiBeanGroup();
            group.setCheck(false);
            group.setKind((i + 1) + "组");
            if(i == 0){
                mDatas.add(new GroupItem(group,childItem1,false));
            }
            if(i == 1){
                mDatas.add(new GroupItem(group,childItem2,false));
            }
            if(i == 2){
                mDatas.add(new GroupItem(group,childItem3,false));
            }
            if(i == 3){
                mDatas.add(new GroupItem(group,childItem4,false));
            }
        }

    }

    public void initViews(){
        mRecyclerview = findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        mRecyclerview.addItemDecoration(new DividerItemDecoration(this));
        adapter = new SucaiKindAdapter(this,mDatas);
        adapter.setItemClickListener(this);
        mRecyclerview.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        tv_select_all.setOnClickListener(this);
    }

    @Override
    public void onGroupItemClick(int groupPosition, int childPosition, View view) {
        // Shows the two positions reported by the adapter, for example "1  3".
        Toast.makeText(this, groupPosition + "  " + childPosition, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onChildItemClick(int groupPosition, int childPosition, int childCount, View view) {
        Toast.makeText(this, groupPosition + "  " + childPosition + "  " + childCount, Toast.LENGTH_SHORT).show();
        KyCheckBox kyCheckBox = (KyCheckBox) view.findViewById(R.id.v_chile_check);
        TextView tv_change_text = (TextView)view.findViewById(R.id.tv_change_text);
        TextView tv_text = (TextView)view.findViewById(R.id.tv_text);

    }

    @Override
    public void onClick(View v) {
        // Only the select-all id is handled; a click from any other view does nothing here.
        switch (v.getId()){
            case R.id.tv_select_all:
                // Changes check state inside mDatas itself, so the adapter must be refreshed
                // afterwards to show it.
                SucaiCheckUtil.selectAllUnused(mDatas);
                adapter.refreshSelection();
                break;
        }
    }
}

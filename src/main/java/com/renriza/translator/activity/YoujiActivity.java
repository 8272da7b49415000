/*
 * Shows published and draft entries, loaded through YoujiPublishInfoUtil and YoujiDraftInfoUtil,
 * in two swipeable tabs, with a placeholder when both are empty. onCreate binds views and wires
 * the back and write buttons. initView runs from onResume, so the tabs and pages are rebuilt each
 * time the screen returns, for example after coming back from YoujiEditActivity. The selected page
 * is kept in tabIndex by a page listener and restored at the end of initView, so a rebuild keeps
 * the user on the same tab.
 */
package com.renriza.translator.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renriza.translator.R;
import com.renriza.translator.activity.NewSuji.YoujiFragment;
import com.renriza.translator.adapter.FragmentPageAdapter;
import com.renriza.translator.fragment.BaseFragment;
import com.renriza.translator.fragment.YoujiDraftFragment;
import com.renriza.translator.utils.config.youji_draft.YoujiDraftInfo;
import com.renriza.translator.utils.config.youji_draft.YoujiDraftInfoUtil;
import com.renriza.translator.utils.config.youji_publish.YoujiPublishInfo;
import com.renriza.translator.utils.config.youji_publish.YoujiPublishInfoUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class YoujiActivity extends AppCompatActivity {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.blank)
    RelativeLayout blank;
    @BindView(R.id.writeBtn)
    ImageView writeBtn;
    private String[] indicators;
    /**
     * Position of the last selected page; it starts at the first tab and survives rebuilds because
     * it lives on the activity, not in the pager.
     */
    private int tabIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youji);
        ButterKnife.bind(this);
        bindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means data saved while another screen was on top is
        // shown when this one returns.
        initView();
    }

    private void bindEvent() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        writeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YoujiActivity.this, YoujiEditActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        // Both lists are reloaded on every call, and a null result counts the same as an empty
        // list.
        List<YoujiPublishInfo> publishInfos = YoujiPublishInfoUtil.getAll(this);
        List<YoujiDraftInfo> draftInfos = YoujiDraftInfoUtil.getAll(this);
        // With nothing published and no drafts (or files that can't be read), only the placeholder
        // is shown, and the method returns before any navigator or adapter is built.
        if ((publishInfos == null || publishInfos.size() == 0) && (draftInfos == null || draftInfos.size() == 0)) {
            blank.setVisibility(View.VISIBLE);
            magicIndicator.setVisibility(View.GONE);
            mViewpager.setVisibility(View.GONE);
            return;
        }
        blank.setVisibility(View.GONE);
        magicIndicator.setVisibility(View.VISIBLE);
        mViewpager.setVisibility(View.VISIBLE);
        // 标题匹配
        indicators = new String[]{"发表", "草稿"};
        MagicIndicator indicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);
        // Adjust mode spreads the titles across the full indicator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return indicators.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // Uses the same color as the selected title, so the line under a tab matches its
                // text.
                indicator.setColors(Color.parseColor("#6496f5"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(indicators[index]);
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(Color.parseColor("#6496f5"));
                titleView.setTextSize(17);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap only moves the pager; the indicator follows through the
                        // ViewPagerHelper binding.
                        mViewpager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, mViewpager);
        indicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // 内容匹配
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(YoujiFragment.newInstance());
        fragments.add(YoujiDraftFragment.newInstance());
        // Removes the listeners from an earlier initView call, so repeated onResume calls don't
        // stack page listeners; the tabIndex listener is added again below.
        mViewpager.clearOnPageChangeListeners();
        FragmentPageAdapter fragmentAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(fragmentAdapter);
        // With the limit equal to the page count, both pages stay alive off screen instead of
        // being destroyed when swiped away.
        mViewpager.setOffscreenPageLimit(fragments.size());
        // 绑定
        ViewPagerHelper.bind(indicator, mViewpager);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Remembered so the next initView can reselect this page.
                tabIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Restores the saved tab after the new adapter is set; on first display tabIndex is 0.
        mViewpager.setCurrentItem(tabIndex);
    }

}

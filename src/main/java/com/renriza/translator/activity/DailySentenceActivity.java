/*
 * Shows a screen of phrase groups for one topic and language, read from a bundled asset file, with
 * a tab strip above a pager that has one page per group. onCreate reads the "name" and "language"
 * extras, binds the views, then calls loadJSON, initView and bindEvent in that order, and initView
 * depends on the groups field that loadJSON fills. Data flows from the asset text through fastjson
 * into SentenceGroup and Sentence objects. Each group then becomes both a tab title and a
 * DailySentenceFragment.
 */
package com.renriza.translator.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renriza.translator.R;
import com.renriza.translator.adapter.FragmentPageAdapter;
import com.renriza.translator.bean.daily_sentence.Sentence;
import com.renriza.translator.bean.daily_sentence.SentenceGroup;
import com.renriza.translator.fragment.BaseFragment;
import com.renriza.translator.fragment.DailySentenceFragment;
import com.renriza.translator.utils.StreamUtil;

import java.io.InputStream;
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

/**日常用语*/
public class DailySentenceActivity extends AppCompatActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    @BindView(R.id.title)
    TextView titleTv;

    @BindView(R.id.backBtn)
    ImageView backBtn;

    /**
     * Filled once in onCreate before initView runs. Tab titles, the page count and the fragments
     * all read it by the same index, so tab i and page i show the same group.
     */
    private List<SentenceGroup> groups; //数据源

    /**
     * The "name" extra. It selects the top-level entry in the asset JSON and is also shown as the
     * screen title.
     */
    private String name;
    /**
     * The "language" extra, which getFileName maps to an asset file.
     */
    private String language;

    private FragmentPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        name = getIntent().getStringExtra("name");
        language = getIntent().getStringExtra("language");

        setContentView(R.layout.daily_sentence);
        // Must follow setContentView, so the annotated views already exist when they are looked
        // up.
        ButterKnife.bind(this);

        // groups must be loaded before initView, which sizes the tabs and pages from it.
        groups = loadJSON();
        initView();
        bindEvent();
    }

    /**加载数据*/
    private List<SentenceGroup> loadJSON() {
        // Never returns null. Any exception below, such as a null extra, a missing asset or no
        // top-level entry with a matching "name", is caught, and whatever was added so far is
        // returned, often an empty list.
        List<SentenceGroup> list = new ArrayList<>();
        try {
            String fileName = getFileName(language);
            InputStream is = getAssets().open("daily_sentence/" + fileName);
            String result = StreamUtil.read(is);
            is.close();

            // Expected shape: an array of {name, list}, where each list item is {name, list} of
            // sentences with file_name, original_text and translation.
            JSONArray array = JSONArray.parseArray(result);
            JSONArray subArray = null;
            for (int i=0; i<array.size(); i++) {
                JSONObject one = array.getJSONObject(i);
                String one_name = one.getString("name");
                // The first match wins, and later entries with the same name are ignored.
                if (name.equals(one_name)) {
                    subArray = one.getJSONArray("list");
                    break;
                }
            }

            // If no entry matched, subArray is still null and this throws. The catch below then
            // leaves the list empty.
            for (int i=0; i<subArray.size(); i++) {
                JSONObject obj = subArray.getJSONObject(i);
                String sub_name = obj.getString("name");

                SentenceGroup group = new SentenceGroup();
                group.setName(sub_name);
                list.add(group);

                JSONArray sub = obj.getJSONArray("list");
                List<Sentence> subList = new ArrayList<>();
                // The list is attached before it is filled. The group holds this same reference,
                // so the adds below appear in it.
                group.setList(subList);
                // The raw double cast lets the fastjson array be iterated as JSONObject items. An
                // element of another type fails with a ClassCastException, which the catch below
                // absorbs.
                for (JSONObject temp: (Iterable<JSONObject>) (Iterable) sub) {
                    Sentence sentence = new Sentence();
                    sentence.setFile_name(temp.getString("file_name"));
                    sentence.setOriginal_text(temp.getString("original_text"));
                    sentence.setTranslation(temp.getString("translation"));
                    subList.add(sentence);
                }
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    /**根据language获取数据源文件的名字*/
    private String getFileName(String language) {
        // Language codes are compared case-sensitively, and any other code leaves the empty
        // string.
        String fileName = "";
        if(language.equals("en")) { //英语
            fileName = "engdata.txt";
        } else if(language.equals("jpn")) { //日语
            fileName = "jpadata.txt";
        } else if(language.equals("kor")) { //韩语
            fileName = "kordata.txt";
        } else if(language.equals("tha")) { //泰语
            fileName = "thadata.txt";
        }
        return fileName;
    }

    /**初始化view*/
    private void initView() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);
        // With three or fewer groups, adjust mode spreads the tabs across the width. With more
        // groups the strip stays scrollable.
        if (groups.size() <= 3) {
            commonNavigator.setAdjustMode(true);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check covers a call before groups is assigned. Normally the list is
                // already set here.
                return groups==null ? 0:groups.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#6496f5"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(groups.get(index).getName());
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(Color.parseColor("#6496f5"));
                titleView.setTextSize(16);
                titleView.getPaint().setFakeBoldText(true);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewpager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewpager);
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // One fragment per group, in the same order as the tabs.
        List<BaseFragment> fragments = new ArrayList<>();
        for (SentenceGroup group : groups) {
            fragments.add(DailySentenceFragment.newInstance(group));
        }

        adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(adapter);
        // Keeps every page in memory, so swiping never recreates a group's fragment.
        mViewpager.setOffscreenPageLimit(fragments.size());

        ViewPagerHelper.bind(magicIndicator, mViewpager);

        mViewpager.setCurrentItem(0);

        // The title comes straight from the name extra and is set even if loading failed.
        titleTv.setText(name);
    }

    /**绑定事件*/
    private void bindEvent() {
        // The back button only closes this screen.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

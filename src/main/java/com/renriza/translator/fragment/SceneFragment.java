/*
 * Shows a grid of eight phrase categories and keeps a language pair for the page in stored
 * configuration. Tapping a cell opens DailySentenceActivity with the cell's label and the
 * inherited rightLanguage. Only the right-hand language can be changed, through ChooseLanActivity.
 * Its result is saved to the configuration and then re-read by setLanguageSelect, which also runs
 * whenever the page is selected. setLanguageSelect sets leftLanguage and rightLanguage and the two
 * language text views, filling in defaults for any blank stored side.
 */
package com.renriza.translator.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.renriza.translator.R;
import com.renriza.translator.activity.ChooseLanActivity;
import com.renriza.translator.activity.DailySentenceActivity;
import com.renriza.translator.bean.ChooseLanBean;
import com.renriza.translator.bean.Language;
import com.renriza.translator.utils.config.ChooseLanInfo;
import com.renriza.translator.utils.config.ChooseLanInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class SceneFragment extends BaseFragment {
    @BindView(R.id.gridView)
    GridView gridView;

    /**
     * Returned by the bind call in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Each map holds an "iconItem" drawable id and a "textItem" label; list order is grid order,
     * which onItemClick relies on to look up the tapped cell.
     */
    private List<Map<String, Object>> items;




    public static SceneFragment newInstance(Context context) {
        return new SceneFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_scene, null);
        // Binding must come before initData, because initData sets the adapter on gridView.
        unbinder = ButterKnife.bind(this, v);
        initData();
        bindEvent();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void bindEvent() {

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter was built over this same list, so the grid position indexes it
                // directly.
                Map<String, Object> data = items.get(position);
                Intent intent = new Intent(getActivity(), DailySentenceActivity.class);
                intent.putExtra("name", data.get("textItem").toString());
                // Sends whatever value the last setLanguageSelect call left in rightLanguage.
                intent.putExtra("language", rightLanguage);
                getActivity().startActivity(intent);
            }
        });
    }


    /**
     * Builds the eight category entries, then maps each entry's "iconItem" to the icon view and
     * its "textItem" to the text view of the grid item layout through a SimpleAdapter.
     */
    private void initData() {
        items = new ArrayList<Map<String, Object>>(); //创建一个list对象
        Map<String, Object> item;

        item = new HashMap<String, Object>(); //创建一个Map对象
        item.put("iconItem", R.mipmap.everyday_icon);
        item.put("textItem", "常用语"); //向map中添加显示的文字
        items.add(item); //将得到的图片（id）和相对应的文字（text）作为一个Item

        item = new HashMap<String, Object>();
        item.put("iconItem", R.mipmap.airport_icon);
        item.put("textItem", "机场");
        items.add(item);

        item = new HashMap<String, Object>();
        item.put("iconItem", R.mipmap.stay_icon);
        item.put("textItem", "住宿");
        items.add(item);

        item = new HashMap<String, Object>();
        item.put("iconItem", R.mipmap.eat_icon);
        item.put("textItem", "用餐");
        items.add(item);

        item = new HashMap<String, Object>();
        item.put("iconItem", R.mipmap.shopping_icon);
        item.put("textItem", "购物");
        items.add(item);

        item = new HashMap<String, Object>();
        item.put("iconItem", R.mipmap.traffic_icon);
        item.put("textItem", "交通");
        items.add(item);

        item = new HashMap<String, Object>();
        item.put("iconItem", R.mipmap.trip_icon);
        item.put("textItem", "旅游");
        items.add(item);

        item = new HashMap<String, Object>();
        item.put("iconItem", R.mipmap.telephone_icon);
        item.put("textItem", "紧急求助");
        items.add(item);

        //实例化一个适配器
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), items, R.layout.fragment_scene_grid_item,
                new String[]{"iconItem", "textItem"}, new int[]{R.id.icon, R.id.txt});
        //View为fragment_scene_grid_item的根布局，textItem表示其内的TextView,iconItem表示其内的ImageView
        gridView.setAdapter(adapter);
    }

    /**
     * Any flag other than LEFT opens the chooser with request code 1001. It passes the current
     * right language, the supported list as JSON, and the flag itself, so onActivityResult can
     * tell which side was chosen.
     */
    @Override
    public void openChooseLanguagePage(int flag) {

        // only the right-hand language can be chosen here
        if (flag != LEFT) {
            Intent intent = new Intent(getContext(), ChooseLanActivity.class);
            Bundle bundle = new Bundle();

            bundle.putBoolean("hasHeader", false);
            bundle.putString("language", String.valueOf(rightLanguage));
            bundle.putString("languages", JSONArray.toJSONString(getRightSupportLanguages()));
            bundle.putInt("flag", flag);
            intent.putExtras(bundle);

            startActivityForResult(intent, 1001);
        }

    }

    private List<ChooseLanBean> getLeftSupportLanguages() {
        List<ChooseLanBean> chooseLanBeans = new ArrayList<>();

        chooseLanBeans.add(new ChooseLanBean("", "zh"));
        return chooseLanBeans;
    }

    /**
     * The four right-hand choices offered in the chooser; setLanguageSelect also checks its
     * fallback language against this list.
     */
    private List<ChooseLanBean> getRightSupportLanguages() {
        List<ChooseLanBean> chooseLanBeans = new ArrayList<>();
        chooseLanBeans.add(new ChooseLanBean("en", ChooseLanBean.VISIBLE, ChooseLanBean.GONE));
        chooseLanBeans.add(new ChooseLanBean("jpn", ChooseLanBean.VISIBLE, ChooseLanBean.GONE));
        chooseLanBeans.add(new ChooseLanBean("kor", ChooseLanBean.VISIBLE, ChooseLanBean.GONE));
        chooseLanBeans.add(new ChooseLanBean("tha", ChooseLanBean.VISIBLE, ChooseLanBean.GONE));

        return chooseLanBeans;
    }

    /**
     * Exact, case-sensitive match on getEnglish; an empty list or a null language gives false.
     */
    private boolean isSupport(String language, List<ChooseLanBean> chooseLanBeans) {
        for (ChooseLanBean chooseLanBean : chooseLanBeans) {
            if (chooseLanBean.getEnglish().equals(language)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // a cancelled chooser leaves the stored choice unchanged
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    // The chooser returns the chosen code under "english" and echoes the flag that
                    // was sent.
                    Bundle bundle = data.getExtras();
                    String language = bundle.getString("english");
                    int flag = bundle.getInt("flag");

                    ChooseLanInfo chooseLanInfo = ChooseLanInfoUtil.getConfigInfo(getActivity());
                    // LEFT stores the left side; any other flag stores the right side.
                    if(flag == LEFT){
                        chooseLanInfo.setSceneLeft(language);
                    }else {
                        chooseLanInfo.setSceneRight(language);
                    }
                    ChooseLanInfoUtil.updateConfigInfo(getActivity(), chooseLanInfo);

                    // Re-reads the saved configuration so the fields and text views show the new
                    // choice.
                    setLanguageSelect(getActivity());

                    break;
                default:
            }
        }
    }

    @Override
    public void onPageSelected(Activity activity) {
        setLanguageSelect(activity);
    }


    private void setLanguageSelect(Activity activity) {
        ChooseLanInfo chooseLanInfo = ChooseLanInfoUtil.getConfigInfo(activity);

        // If either stored side is blank, it gets a default; the defaults are saved so later calls
        // take the else branch.
        if(StringUtils.isBlank(chooseLanInfo.getSceneLeft()) || StringUtils.isBlank(chooseLanInfo.getSceneRight())){
            // a side that is stored is kept; only a blank one gets its default
            leftLanguage = chooseLanInfo.getSceneLeft();
            rightLanguage = chooseLanInfo.getSceneRight();

            if(StringUtils.isBlank(chooseLanInfo.getSceneLeft())){
                // A blank left side always defaults to "zh".
                leftLanguage = "zh";
                chooseLanInfo.setSceneLeft(leftLanguage);
            }
            if(StringUtils.isBlank(chooseLanInfo.getSceneRight())){
                // A blank right side borrows the speak page's right language if it is supported
                // here. For example, "kor" is kept, while "fra" or a blank value falls back to
                // "en".
                rightLanguage = chooseLanInfo.getSpeakRight();

                if(!isSupport(rightLanguage, getRightSupportLanguages())){
                    rightLanguage = "en";
                }

                chooseLanInfo.setSceneRight(rightLanguage);
            }

            // Saves only after both sides are filled, so the configuration never keeps a blank
            // side.
            ChooseLanInfoUtil.updateConfigInfo(activity, chooseLanInfo);

            leftLanguageTv.setText(Language.getChinese(leftLanguage));

            rightLanguageTv.setText(Language.getChinese(rightLanguage));
        }else {
            // Both sides are stored, so they are used as they are, without checking them against
            // the supported list.
            leftLanguage = chooseLanInfo.getSceneLeft();
            rightLanguage = chooseLanInfo.getSceneRight();

            leftLanguageTv.setText(Language.getChinese(leftLanguage));
            rightLanguageTv.setText(Language.getChinese(rightLanguage));
        }
    }
}

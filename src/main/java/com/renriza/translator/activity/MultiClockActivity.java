/*
 * Shows a list of world-city clocks, one row per city in the stored multi-clock config, with each
 * row giving that city's current date, weekday and HH:mm time. On the first create, the activity
 * seeds the config with five default cities if the stored list is null or empty. Every onResume
 * rebuilds the rows from the config, so edits made in MultiClockEditActivity show up on return.
 * refreshView then fills each row, and it runs again whenever the ClockView reports a change.
 */
package com.renriza.translator.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.renriza.translator.R;
import com.renriza.translator.utils.config.MultiClockInfo;
import com.renriza.translator.utils.config.MultiClockInfoUtil;
import com.renriza.translator.view.ClockView;
import com.renriza.translator.view.KyButton;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class MultiClockActivity extends AppCompatActivity {

    @BindView(R.id.clockView)
    ClockView clockView;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.editBtn)
    KyButton editBtn;
    @BindView(R.id.layout)
    LinearLayout layout;

    /**
     * Fetched only on the first initView call and reused on later resumes.
     */
    private LayoutInflater inflate;

    /**
     * Holds one City per config entry and is rebuilt by every initView. refreshView only walks
     * this list, so initView must run before it.
     */
    private List<City> datas;

    private void bindEvent() {
        // The time passed to the callback is not used. Each row recomputes "now" in its own zone.
        clockView.setOnClockChangeListener(new ClockView.OnClockChangeListener() {
            @Override
            public void onClockChange(long time) {
                refreshView();
                System.out.println("devuser:监听正在运行");
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the editor. Changes made there are read back in onResume when this screen returns
        // to the front.
        editBtn.setOnClickListener(new KyButton.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MultiClockActivity.this ,MultiClockEditActivity.class);
                MultiClockActivity.this.startActivity(intent);
            }
        });
    }

    private void initView() {
        // Clears the rows from the previous resume so they are not added a second time.
        layout.removeAllViews();
        if(inflate == null)
            inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        datas = new ArrayList<>();

        List<MultiClockInfo> configInfo = MultiClockInfoUtil.getConfigInfo(MultiClockActivity.this);
        if(configInfo != null) {
            for (MultiClockInfo multiClockInfo : configInfo) {
                // The row is attached to the layout right away. Its child views are then kept in a
                // ViewHolder so that refreshView can avoid further lookups.
                View view = inflate.inflate(R.layout.activity_multiclock_item , null);
                layout.addView(view);
                ViewHolder viewHolder = new ViewHolder();

                viewHolder.cityName = (TextView) view.findViewById(R.id.cityName);
                viewHolder.seoulDate = (TextView) view.findViewById(R.id.seoulDate);
                viewHolder.seoulHourMinute = (TextView) view.findViewById(R.id.seoulHourMinute);
                viewHolder.line = view.findViewById(R.id.line);

                City city = new City();
                datas.add(city);
                // The id is a Joda time-zone id, such as "Asia/Seoul", that is later passed to
                // DateTimeZone.forID.
                city.id = multiClockInfo.getId();
                city.cityName = multiClockInfo.getCityName();
                city.viewHolder = viewHolder;
            }
        }
    }

    //刷新城市时间显示
    private String[] weeks = new String[]{"星期一" , "星期二" , "星期三" , "星期四" , "星期五" , "星期六" , "星期日"};
    /**
     * Joda's getDayOfWeek runs from Monday=1 to Sunday=7, so subtracting 1 indexes weeks. For
     * example, Wednesday (3) maps to weeks[2] and Sunday (7) maps to weeks[6].
     */
    private void refreshView(){
        for(City city : datas) {
            city.viewHolder.cityName.setText(city.cityName);

            DateTime dateTime = new DateTime(DateTimeZone.forID(city.id));
            // Joda copies non-ASCII-letter characters in a pattern as literal text, so the weekday
            // name passes through unchanged. A Wednesday on 5 March in the city's zone gives
            // "03/05 星期三".
            city.viewHolder.seoulDate.setText(dateTime.toString("MM/dd " + weeks[(dateTime.getDayOfWeek() - 1)]));
            city.viewHolder.seoulHourMinute.setText(dateTime.toString("HH:mm"));
        }
    }

    private void setDefaultCity() {
        List<MultiClockInfo> configInfo = MultiClockInfoUtil.getConfigInfo(MultiClockActivity.this);
        System.out.println(JSONObject.toJSONString(configInfo));
        // An empty saved list is treated the same as no list, so the five defaults come back after
        // the editor has cleared every city.
        if(configInfo == null || configInfo.size() == 0){
            List<MultiClockInfo> list = new ArrayList<MultiClockInfo>();
            list.add(new MultiClockInfo("America/New_York","华盛顿"));
            list.add(new MultiClockInfo("Europe/London","伦敦"));
            list.add(new MultiClockInfo("Asia/Tokyo","东京"));
            list.add(new MultiClockInfo("Asia/Seoul","首尔"));
            list.add(new MultiClockInfo("Asia/Bangkok","曼谷"));
            MultiClockInfoUtil.updateConfigInfo(MultiClockActivity.this ,list);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiclock);
        ButterKnife.bind(this);

        // Only the stored config is prepared here. The rows are built in onResume, which always
        // follows onCreate.
        bindEvent();
        setDefaultCity();
    }

    /**
     * Caches the views of one inflated row. The line view is looked up but never updated.
     */
    class ViewHolder {
        TextView cityName , seoulDate,seoulHourMinute;
        View line;
    }

    /**
     * Pairs a zone id and display name from the config with the row that shows them.
     */
    class City {
        String id, cityName;
        ViewHolder viewHolder;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The rows are rebuilt before the refresh because refreshView only updates the rows that
        // already exist in datas.
        initView();
        refreshView();
    }
}

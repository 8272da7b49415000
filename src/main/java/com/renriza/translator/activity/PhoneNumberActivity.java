/*
 * Shows a scrolling list of emergency contact numbers grouped by city and country, and lets the
 * user dial them. onCreate binds the views, fills the in-memory list with fixed entries, then
 * attaches a vertical list adapter and wires the back button; the list must be filled first
 * because the adapter reads it for its size and rows. Each row puts the city label and four number
 * groups into its holder, and renderNumber turns each group into one TextView per entry whose tag
 * carries the dial string. Tapping a dialable entry goes through callPhone, which starts a call
 * only once the permission check passes.
 */
package com.renriza.translator.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renriza.translator.R;
import com.renriza.translator.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberActivity extends AppCompatActivity {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Filled once by initData and read by the adapter; its order is the display order of the rows.
     */
    private List<NumberInfo> datas;
    private RecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number);
        ButterKnife.bind(this);
        initData();
        initView();
        bindEvent();
    }

    private void bindEvent() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * ACTION_CALL with a tel: URI places the call itself rather than opening the dialer; when the
     * permission check returns false, nothing happens here.
     */
    private void callPhone(String phoneNumber) {
        if(PermissionUtils.checkCallPhonePermission(this)){
            System.out.println("拨号:" + phoneNumber);
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
        }
    }

    /**
     * Each entry holds display texts and dial values for four slots in matching order. A slot with
     * several numbers separates them with 、 in both text and value, so renderNumber can pair them
     * by index. Texts may carry dashes and notes, while values hold what ends up in each view's
     * tag.
     */
    private void initData() {
        datas = new ArrayList<>();
        // zoneNum is reassigned before each country block, so every entry takes the country code
        // set just above it.
        String zoneNum;
        // - 韩国
        zoneNum = "82";
        datas.add(new NumberInfo("首尔", "韩国", zoneNum, "27550572", "2-7567300", "2-7550469", "112", "27550572", "27567300", "27550469", "112"));
        datas.add(new NumberInfo("釜山", "韩国", zoneNum, "10-85198748", "51-7437989", "51-7437973、7437971", "112", "1085198748", "517437989", "517437973、517437971", "112"));
        datas.add(new NumberInfo("济州", "韩国", zoneNum, "10-6576-8838", "64-900-8830", "64-749-8890", "112", "1065768838", "649008830", "647498890", "112"));
        // - 日本
        zoneNum = "81";
        datas.add(new NumberInfo("东京", "日本", zoneNum, "3-34033064", "3-34035447", "lsb@china-embassy.or.jp", "110", "334033064", "334035447", "lsb@china-embassy.or.jp", "110"));
        datas.add(new NumberInfo("大阪", "日本", zoneNum, "90-66736659", "6-64459427", "6-64459480", "110", "9066736659", "664459427", "664459480", "110"));
        datas.add(new NumberInfo("名古屋", "日本", zoneNum, "52-9321062", "9091873886（非上班时间)", "52-9321169", "110", "529321062", "9091873886", "529321169", "110"));
        // - 泰国
        zoneNum = "66";
        datas.add(new NumberInfo("曼谷", "泰国", zoneNum, "854833327", "22457010", "22457032、22478193", "191", "854833327", "22457010", "22457032、22478193", "191"));
        datas.add(new NumberInfo("清迈", "泰国", zoneNum, "81-8823283", "53-276125", "53-274614、53-201667", "191", "818823283", "53276125", "53274614、53201667", "191"));
        datas.add(new NumberInfo("普吉", "泰国", zoneNum, "94-5956158", "94-5956168", "", "191", "94-5956158\u00a0", "94-5956168", "", "191"));
        // - 加拿大
        zoneNum = "1";
        // The emergency slot is empty for these entries; renderNumber still adds one empty
        // TextView, since splitting an empty string yields a single empty element.
        datas.add(new NumberInfo("多伦多", "加拿大", zoneNum, "416-5290068", "416-6028853、416-9023796", "416-3246468", "", "4165290068", "4166028853、4169023796", "4163246468", ""));
        datas.add(new NumberInfo("温哥华", "加拿大", zoneNum, "778-238-0003", "604-730-9087", "604-736-4343", "", "7782380003", "6047309087", "6047364343", ""));
        // - 美国
        zoneNum = "1";
        datas.add(new NumberInfo("华盛顿", "美国", zoneNum, "202-2975697", "202-6698024（非工作时间)", "202-686-9814", "911", "2022975697", "2026698024", "2026869814", "911"));
        datas.add(new NumberInfo("旧金山", "美国", zoneNum, "415-8525924(工作时间）", "415-2168525（非工作时间）", "415-8525920", "911", "4158525924", "4152168525", "4158525920", "911"));
        datas.add(new NumberInfo("洛杉矶", "美国", zoneNum, "213-807-8086，213-807-8008", "213-798-3368", "213-807-8091", "911", "2138078086", "2137983368", "2138078091", "911"));
        datas.add(new NumberInfo("纽约", "美国", zoneNum, "212-695-3125", "", "212-564-9387", "911", "2126953125", "", "2125649387", "911"));
        // - 英国
        zoneNum = "44";
        datas.add(new NumberInfo("伦敦", "英国", zoneNum, "2074368294（仅限非工作时间紧急领事协助)", "20-76311430（工作时间咨询电话）", "20-76369756", "999", "2074368294", "2076311430", "2076369756", "999"));
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads datas directly, so initData must have run before this.
        recyclerView.setAdapter(new RecyclerViewAdapter(this));
    }

    /**
     * Rebuilds the container on every bind. removeAllViews matters because holders are recycled
     * and would otherwise keep the previous row's entries. Text and value are split on 、 and
     * paired by index: text "53-274614、53-201667" gives two TextViews, the second shown as
     * "、53-201667".
     */
    private void renderNumber(LinearLayout layout, String text, String value, String zoneNum, boolean isPhoneNumber) {
        layout.removeAllViews();
        String[] texts = text.split("、");
        String[] values = value.split("、");
        for (int i = 0; i < texts.length; i++) {
            TextView textView = new TextView(this);
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            textView.setTextSize(16);
            // The separator is put back in front of every entry after the first, so the row reads
            // like the original text.
            textView.setText(i == 0 ? texts[i] : "、" + texts[i]);
            layout.addView(textView);
            // The dial string is built from the value, not the display text. For example, zoneNum
            // "82" with value "27550572" gives tag "+8227550572"; with no zoneNum (a local
            // emergency code) the value is dialed as it is.
            textView.setTag(zoneNum == null ? values[i] : "+" + zoneNum + values[i]);
            // When isPhoneNumber is false, the entry still gets its tag but no click listener, so
            // it is display only; the adapter passes false for the third slot.
            if(isPhoneNumber){
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener reads the tag rather than capturing the value, so it dials
                        // whatever string renderNumber stored on this view.
                        String phoneNumber = (String) view.getTag();
                        callPhone(phoneNumber);
                    }
                });
            }
        }
    }

    /**
     * Row holder whose annotated fields are filled by ButterKnife.bind through the generated
     * binding class; the bind fails if the row layout lacks any of the ids.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.city)
        TextView city;
        @BindView(R.id.numbers1)
        LinearLayout numbers1;
        @BindView(R.id.numbers2)
        LinearLayout numbers2;
        @BindView(R.id.numbers3)
        LinearLayout numbers3;
        @BindView(R.id.numbers4)
        LinearLayout numbers4;
        /**
         * Keeps the row view; onBindViewHolder sets the row's NumberInfo as its tag.
         */
        View itemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    /**
     * One row of the list: a city, its country, the country calling code, and four slots, each
     * with a display text and a dial value. renderNumber indexes value parts by text parts, so
     * value N needs at least as many 、-separated parts as text N.
     */
    class NumberInfo {
        String city;
        String country;
        String zoneNum;
        String text1;
        String text2;
        String text3;
        String text4;
        String value1;
        String value2;
        String value3;
        String value4;

        NumberInfo(String city, String country, String zoneNum, String text1, String text2, String text3, String text4, String value1, String value2, String value3, String value4) {
            this.city = city;
            this.country = country;
            this.zoneNum = zoneNum;
            this.text1 = text1;
            this.text2 = text2;
            this.text3 = text3;
            this.text4 = text4;
            this.value1 = value1;
            this.value2 = value2;
            this.value3 = value3;
            this.value4 = value4;
        }
    }

    /**
     * Inner adapter over the activity's datas list; being inner lets it call the activity's
     * renderNumber, and through it callPhone.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<MyViewHolder> {
        private Context context;

        public RecyclerViewAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            NumberInfo info = datas.get(position);
            holder.city.setText(info.city + "-" + info.country);
            renderNumber(holder.numbers1, info.text1, info.value1, info.zoneNum, true);
            renderNumber(holder.numbers2, info.text2, info.value2, info.zoneNum, true);
            renderNumber(holder.numbers3, info.text3, info.value3, info.zoneNum, false);
            // The fourth slot is the local emergency code, dialed without a country code.
            renderNumber(holder.numbers4, info.text4, info.value4, null, true);
            holder.itemView.setTag(info);
        }

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
            // still applying the parent's layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_phone_number_recycleview_item, parent, false);
            return new MyViewHolder(view);
        }

    }
}

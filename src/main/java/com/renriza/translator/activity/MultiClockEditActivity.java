/*
 * Lets the user choose which world cities MultiClockActivity shows. The cities come from a fixed
 * list in a RecyclerView with sticky headers. renderUI reads the stored config and reorders datas
 * so that checked cities come first under one header, followed by the unchecked ones in letter
 * order under their first letters. Tapping a row, either in the list or in the search results,
 * flips its check flag. saveToSD then writes every checked city to the config, and renderUI
 * rebuilds the list. The search box swaps the RecyclerView for a LinearLayout of name matches,
 * which closes itself after a pick.
 */
package com.renriza.translator.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renriza.translator.R;
import com.renriza.translator.utils.DisplayUtil;
import com.renriza.translator.utils.config.MultiClockInfo;
import com.renriza.translator.utils.config.MultiClockInfoUtil;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class MultiClockEditActivity extends AppCompatActivity {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.searchBtn)
    ImageView searchBtn;
    @BindView(R.id.closeBtn)
    ImageView closeBtn;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchLayout)
    LinearLayout searchLayout;

    /**
     * Created in initView, which has to run before bindEvent because bindEvent writes the click
     * listener into this adapter.
     */
    private RecyclerViewAdapter adapter;

    /**
     * Shows datas row by row. Consecutive rows with the same headerName share one sticky header.
     */
    public class RecyclerViewAdapter extends
            RecyclerView.Adapter<MyViewHolder> implements
            StickyRecyclerHeadersAdapter<MyHeaderViewHolder> {

        private Context context;
        private MultiClockEditActivity.OnRecyclerViewItemClickListener onItemClickListener;

        public RecyclerViewAdapter(Context context) {
            this.context = context;

        }

        @Override
        public int getItemCount() {
            // Reads the activity's datas directly, so every change to that list must be followed
            // by notifyDataSetChanged.
            return datas.size();
        }

        @Override
        public long getItemId(int position) {
            // Two cities here share the same zone id, so their ids are equal. One example is 华盛顿
            // and 纽约, which both use America/New_York.
            return datas.get(position).id.hashCode();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.activity_multiclock_edit_recycleview_item, parent, false);
            MyViewHolder vh = new MyViewHolder(view);
            // The listener reads the City from the view's tag, which onBindViewHolder sets, so a
            // click always refers to the city currently bound to that row.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, (City) v.getTag());
                    }
                }
            });
            return vh;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            // The icon reflects the check flag that renderUI set from the stored config.
            City city = datas.get(position);

            if (city.check) {
                holder.icon.setImageResource(R.mipmap.city_checked);
            } else {
                holder.icon.setImageResource(R.mipmap.city_normal);
            }

            holder.name.setText(city.name);
            holder.time.setText(city.time);
            holder.itemView.setTag(datas.get(position));
        }

        @Override
        public long getHeaderId(int position) {
            // The sticky-header decoration groups rows by this id. For example, all rows whose
            // headerName is "已选城市" sit under a single header, and all rows with "L" sit under
            // another.
            return datas.get(position).headerName.hashCode();
        }

        @Override
        public MyHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(
                    parent.getContext()).inflate(
                    R.layout.activity_multiclock_edit_recycleview_header, parent, false);
            return new MyHeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(MyHeaderViewHolder holder,
                                           int position) {
            City city = datas.get(position);
            holder.header_tv.setText(String.valueOf(city.headerName));
        }

    }

    /**
     * Set directly by bindEvent on the adapter's field. If the listener is null, row clicks do
     * nothing.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, City city);
    }

    /**
     * Its fields are filled by ButterKnife.bind using the ids from the header layout.
     */
    class MyHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.header_tv)
        TextView header_tv;

        public MyHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Its fields are filled by ButterKnife.bind using the ids from the row layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Initially the fixed cities in letter order. After each renderUI it holds the display order,
     * with checked cities first.
     */
    private List<City> datas;

    /**
     * headerName and time are filled in later by renderUI. Only the constructor fields are set
     * when the City is created.
     */
    class City {
        String headerName;//分类字母或者已选城市
        String id;//时区id
        String name;//时区中文
        String firstLetter;//首字母
        boolean check;//是否已选
        String time;//时间

        City(String firstLetter, String id, String name) {
            this.firstLetter = firstLetter;
            this.name = name;
            this.id = id;
        }
    }

    private void bindEvent() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The tapped City is datas' own object, so flipping check here is what saveToSD sees.
        // renderUI then regroups the list from the saved result.
        adapter.onItemClickListener = new MultiClockEditActivity.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, City city) {
                System.out.println("aaaaaaa:点击了=" + city.name);
                // A checked city becomes unchecked, and an unchecked one becomes checked.
                city.check = !city.check;
                saveToSD();
                renderUI();
            }
        };

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //显示输入框
                view.setVisibility(View.GONE);

                closeBtn.setVisibility(View.VISIBLE);
                titleTv.setVisibility(View.GONE);
                edittext.setVisibility(View.VISIBLE);

                // Clearing the text triggers onTextChanged with an empty string, which shows the
                // full list and hides the search layout.
                edittext.setText("");

                edittext.setFocusableInTouchMode(true);
                edittext.setFocusable(true);

                //强制显示软键盘
                edittext.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        edittext.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // The request is delayed by 500 ms, giving the newly visible EditText time
                        // to take focus before the keyboard is asked for.
                        inputManager.showSoftInput(edittext, InputMethodManager.SHOW_FORCED);
                    }
                }, 500);
            }
        });

        // Restores the title bar and full list and hides the keyboard. Tapping a search result
        // also calls this, by performClick.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchBtn.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);

                titleTv.setVisibility(View.VISIBLE);
                edittext.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                searchLayout.setVisibility(View.GONE);

                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
            }
        });

        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                System.out.println("adfdfdfdf:beforeTextChanged=" + charSequence);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                System.out.println("adfdfdfdf:onTextChanged=" + charSequence);
                // A query that is empty or only spaces returns to the full list. Any other text
                // runs a substring search on city names.
                String s = charSequence + "";
                if (!s.trim().equals("")) {
                    recyclerView.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.VISIBLE);
                    search(s);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                System.out.println("adfdfdfdf:afterTextChanged");
            }
        });
    }

    // the cities in initData's letter order, which datas loses once it is regrouped
    private List<City> letterOrder;

    private void initData() {
        //固定的城市数据
        datas = new ArrayList<City>();

        datas.add(new City("D", "Asia/Tokyo", "东京"));
        datas.add(new City("D", "America/Toronto", "多伦多"));

        datas.add(new City("H", "America/New_York", "华盛顿"));

        datas.add(new City("J", "America/Los_Angeles", "旧金山"));

        datas.add(new City("L", "America/Los_Angeles", "洛杉矶"));
        datas.add(new City("L", "Europe/London", "伦敦"));

        datas.add(new City("M", "Asia/Bangkok", "曼谷"));
        datas.add(new City("M", "Europe/Moscow", "莫斯科"));

        datas.add(new City("N", "America/New_York", "纽约"));

        datas.add(new City("S", "Asia/Seoul", "首尔"));

        datas.add(new City("X", "Australia/Sydney", "悉尼"));
        // Copied so that renderUI can still walk the cities in letter order after datas has been
        // rearranged.
        letterOrder = new ArrayList<City>(datas);
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerViewAdapter(this);
        recyclerView.setAdapter(adapter);
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecor);
    }

    /**
     * Rebuilds datas from two sources, the stored config and letterOrder. For example, if the
     * stored names are 首尔 and 东京 and datas is still in letter order, sortList starts 东京, 首尔 under
     * "已选城市", followed by every other city under its own letter.
     */
    private void renderUI() {
        List<City> sortList = new ArrayList<City>();

        List<MultiClockInfo> configInfo = MultiClockInfoUtil.getConfigInfo(MultiClockEditActivity.this);

        // If no config is stored, the check flags keep their current values.
        if (configInfo != null) {
            //取消选中
            for (City city : datas)
                city.check = false;

            //把上次勾选上的先放进来
            for (City city : datas) {
                for (MultiClockInfo multiClockInfo : configInfo) {
                    // Matching uses the display name, not the zone id. This keeps 旧金山 and 洛杉矶
                    // separate choices even though they share America/Los_Angeles.
                    if (multiClockInfo.getCityName().equals(city.name)) {
                        city.check = true;
                        city.headerName = "已选城市";
                        sortList.add(city);
                    }
                }
            }
        }

        //再把剩下的所有的都放到集合里去
        for (City city : letterOrder) {
            if (!city.check) {
                city.headerName = city.firstLetter;
                sortList.add(city);
            }
        }

        //刷新时间
        for (City city : sortList) {
            // The time is computed once per render, so the shown times only change when renderUI
            // runs again.
            city.time = new DateTime(DateTimeZone.forID(city.id)).toString("HH:mm");
        }

        //最后把集合放到原来的集合去刷新UI
        datas.clear();
        // datas is kept as the same list object and refilled, because the adapter reads this
        // field.
        datas.addAll(sortList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Writes the checked cities in datas' current order, meaning the display order at the time of
     * the tap. Unchecking every city writes an empty list, which MultiClockActivity replaces with
     * its defaults the next time it is created.
     */
    private void saveToSD() {
        List<MultiClockInfo> list = new ArrayList<MultiClockInfo>();

        for (City city : datas) {
            if (city.check) {
                list.add(new MultiClockInfo(city.id, city.name));
            }
        }

        MultiClockInfoUtil.updateConfigInfo(MultiClockEditActivity.this, list);
    }

    private LayoutInflater inflate;

    /**
     * Rebuilds searchLayout with one row for each city whose name contains s. For example, "京"
     * matches 东京 and "伦" matches 伦敦. Rows appear in datas' current order.
     */
    private void search(String s) {
        searchLayout.removeAllViews();
        if (inflate == null)
            inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (City city : datas) {
            if (city.name.indexOf(s) != -1) {

                View view = inflate.inflate(R.layout.activity_multiclock_edit_recycleview_item, null);
                // Each row gets a fixed 65dp height, converted to pixels, because it is inflated
                // without a parent.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(MultiClockEditActivity.this, 65.0F));
                view.setLayoutParams(layoutParams);
                searchLayout.addView(view);
                view.setTag(city);

                ImageView icon = (ImageView) view.findViewById(R.id.icon);
                if (city.check) {
                    icon.setImageResource(R.mipmap.city_checked);
                } else {
                    icon.setImageResource(R.mipmap.city_normal);
                }

                TextView name = (TextView) view.findViewById(R.id.name);
                name.setText(city.name);

                TextView time = (TextView) view.findViewById(R.id.time);
                time.setText(city.time);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        City city = (City) view.getTag();
                        // The toggle, save and render match a list tap, and performClick then
                        // leaves search mode.
                        city.check = !city.check;
                        saveToSD();
                        renderUI();
                        closeBtn.performClick();
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiclock_edit);
        ButterKnife.bind(this);

        // Order matters. initData fills datas and letterOrder, initView creates the adapter,
        // renderUI needs both of them, and bindEvent sets the adapter's listener.
        initData();
        initView();
        renderUI();
        bindEvent();
    }
}

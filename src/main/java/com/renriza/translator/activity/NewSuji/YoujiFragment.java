/*
 * Lists the YoujiPublishInfo records that YoujiPublishInfoUtil.getAll returns in a RecyclerView.
 * It reloads them into datas on every onResume. The inner adapter reads datas directly. Each row
 * shows the title, the image of the first item whose state is 4, and the formatted date, and it
 * keeps its record as the row view's tag. Tapping the row or any of its three text views reads
 * that tag and opens YoujiDetailActivity with the record's url.
 */
package com.renriza.translator.activity.NewSuji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renriza.translator.R;
import com.renriza.translator.activity.YoujiDetailActivity;
import com.renriza.translator.fragment.BaseFragment;
import com.renriza.translator.utils.config.youji_publish.YoujiPublishInfo;
import com.renriza.translator.utils.config.youji_publish.YoujiPublishInfoUtil;
import com.renriza.translator.utils.config.youji_publish.YoujiPublishItem;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

@SuppressLint("ValidFragment")
public class YoujiFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initView from onCreateView. onResume relies on it because the fragment lifecycle
     * runs onCreateView before onResume.
     */
    private RecyclerViewAdapter adapter;
    // 加载过的游记
    private List<YoujiPublishInfo> datas = new ArrayList<>();

    /**
     * Kept so onDestroyView can release the views bound in onCreateView.
     */
    private Unbinder unbinder;

    public static YoujiFragment newInstance() {
        YoujiFragment f = new YoujiFragment();
        return f;
    }

    private void bindEvent() {

    }

    /**
     * Runs after ButterKnife.bind, which is what fills recyclerView.
     */
    private void initView() {
        adapter = new RecyclerViewAdapter(getContext());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // With a null root, the layout params of the layout's top element are not taken from a
        // container.
        View view = inflater.inflate(R.layout.fragment_new_youji, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        bindEvent();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次回到页面都重新加载本地游记数据
        datas.clear();
        // Reloading into the same list object keeps the adapter, which reads datas directly, in
        // step after notifyDataSetChanged.
        List<YoujiPublishInfo> all = YoujiPublishInfoUtil.getAll(getActivity());
        // a file that can't be read shows no notes
        if (all != null) {
            datas.addAll(all);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Non-static inner class, so its listeners can call the fragment's getActivity.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.tv_bianji)
        TextView tv_bianji;
        @BindView(R.id.tv_shanchu)
        TextView tv_shanchu;
        @BindView(R.id.tv_zhuanfa)
        TextView tv_zhuanfa;

        public MyViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            // Calls the holder's own bindEvent, not the fragment's. Listeners are attached once
            // per holder.
            bindEvent();
        }

        private void bindEvent() {

            // All four listeners read the tag when clicked rather than when bound. A recycled
            // holder therefore opens whichever record onBindViewHolder last gave it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入游记详情页面
                    YoujiPublishInfo info = (YoujiPublishInfo) itemView.getTag();
                    Intent intent = new Intent(getActivity(), YoujiDetailActivity.class);
                    // The record travels to the detail screen only as its url, under the key
                    // "url".
                    intent.putExtra("url", info.getUrl());
                    getActivity().startActivity(intent);
                }
            });

            tv_bianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入游记详情页面
                    YoujiPublishInfo info = (YoujiPublishInfo) itemView.getTag();
                    Intent intent = new Intent(getActivity(), YoujiDetailActivity.class);
                    intent.putExtra("url", info.getUrl());
                    getActivity().startActivity(intent);
                }
            });
            tv_shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入游记详情页面
                    YoujiPublishInfo info = (YoujiPublishInfo) itemView.getTag();
                    Intent intent = new Intent(getActivity(), YoujiDetailActivity.class);
                    intent.putExtra("url", info.getUrl());
                    getActivity().startActivity(intent);
                }
            });
            tv_zhuanfa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入游记详情页面
                    YoujiPublishInfo info = (YoujiPublishInfo) itemView.getTag();
                    Intent intent = new Intent(getActivity(), YoujiDetailActivity.class);
                    intent.putExtra("url", info.getUrl());
                    getActivity().startActivity(intent);
                }
            });
        }
    }

    /**
     * Holds no list of its own; count and contents come from the fragment's datas.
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

            YoujiPublishInfo info = datas.get(position);
            holder.title.setText(info.getTitle());
            String receiverImagePath = null;
            // The break keeps the first match. With item states 1, 4, 4 the second item's image is
            // used; with no state 4, the image is hidden.
            for (YoujiPublishItem item : info.getItems()) {
                if (item.getState() == 4) {
                    receiverImagePath = item.getImageUri();
                    break;
                }
            }
            if (receiverImagePath != null) {
                // a recycled row may come with its image hidden
                holder.image.setVisibility(View.VISIBLE);
                holder.image.setImageURI(Uri.parse(receiverImagePath));
            } else {
                holder.image.setVisibility(View.GONE);
            }

            // HH is the 24-hour clock, so a time of 3:05 pm prints as 15:05:00 after the date.
            DateTime date = new DateTime(info.getDate());
            holder.time.setText(date.toString("yyyy-MM-dd HH:mm:ss"));
            // The tag is what the holder's click listeners read to find the record for this row.
            holder.itemView.setTag(info);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_for_new_suji, parent, false);
            return new MyViewHolder(rootView);
        }
    }
}

/*
 * Shows a group of daily sentences as a scrolling list and plays a sentence's audio when its row
 * is tapped. newInstance stores the SentenceGroup as JSON under "data" in the arguments, and
 * onCreateView binds the views, parses the group back and builds the adapter. The adapter fills
 * each row's texts and sets the Sentence as the row's tag. The holder's click listener reads that
 * tag to open the matching file under daily_sentence in assets. Tearing down the view unbinds the
 * fields and cancels MediaPlayerUtil.
 */
package com.renriza.translator.fragment;

import android.content.Context;
import android.os.Bundle;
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

import com.alibaba.fastjson.JSONObject;
import com.renriza.translator.R;
import com.renriza.translator.bean.daily_sentence.Sentence;
import com.renriza.translator.bean.daily_sentence.SentenceGroup;
import com.renriza.translator.utils.MediaPlayerUtil;

import java.io.IOException;
import java.util.List;

/**
 * Description: 每日一句
 */
public class DailySentenceFragment extends BaseFragment {
    /**
     * Set by ButterKnife.bind in onCreateView and cleared by unbind in onDestroyView.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Unbinder unbinder;
    private SentenceGroup group;

    /**
     * Needs the view already bound and group already parsed, since it uses both recyclerView and
     * group.getList().
     */
    private void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(getContext(), group.getList());
        recyclerView.setAdapter(adapter);
    }

    /**
     * The group travels as a JSON string in the arguments Bundle, which the framework keeps when
     * it recreates the fragment.
     */
    public static DailySentenceFragment newInstance(SentenceGroup sentence) {
        DailySentenceFragment fragment = new DailySentenceFragment();
        Bundle bundle = new Bundle();
        String value = JSONObject.toJSONString(sentence);
        bundle.putString("data", value);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dailysentence, null);
        unbinder = ButterKnife.bind(this, view);
        // This parse must come before initView, which reads the group's list.
        group = JSONObject.parseObject(getArguments().getString("data"), SentenceGroup.class);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Rows of this view start audio through MediaPlayerUtil, so it is cancelled together with
        // the view.
        MediaPlayerUtil.cancel();
    }

    /**
     * Declared as an inner class, so the click listener can reach
     * DailySentenceFragment.this.getActivity().
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.original_text)
        TextView original_text;
        @BindView(R.id.translation)
        TextView translation;
        @BindView(R.id.hornBtn)
        ImageView hornBtn;
        View itemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
            // The listener is attached once per holder, not on each bind.
            bindEvent();

        }

        private void bindEvent() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //播放发音
                    Sentence  tag = (Sentence)itemView.getTag();
                    try {
                        System.out.println("a"+"a"+"播放daily_sentence/" + tag.getFile_name());
                        Context context = DailySentenceFragment.this.getActivity();
                        // The asset path is "daily_sentence/" followed by the file name; if the
                        // asset cannot be opened, an IOException is caught and only printed.
                        MediaPlayerUtil.playAudio(context, context.getAssets().openFd("daily_sentence/" + tag.getFile_name()),null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<MyViewHolder> {
        private List<Sentence> data;
        private Context context;

        public RecyclerViewAdapter(Context context, List<Sentence> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            Sentence sentence = data.get(position);
            holder.original_text.setText(sentence.getOriginal_text());
            holder.translation.setText(sentence.getTranslation());
            // Sets the Sentence as the tag that the row's click listener reads to choose the audio
            // file.
            holder.itemView.setTag(sentence);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false lets the item use parent-based layout params
            // while RecyclerView adds it itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_dailysentence_recycleview_item, parent, false);
            return new MyViewHolder(view);
        }
    }

}

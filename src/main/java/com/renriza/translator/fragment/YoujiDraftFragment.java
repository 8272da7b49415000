/*
 * A RecyclerView adapter reads the shared datas list, and onResume refills that list from
 * YoujiDraftInfoUtil.getAll before notifying the adapter. Edits made in YoujiUpdateActivity
 * therefore show on return. Each bound row carries its draft as a view tag, and the click handler
 * reads that tag to pass the draft's id.
 */
package com.renriza.translator.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renriza.translator.R;
import com.renriza.translator.activity.YoujiUpdateActivity;
import com.renriza.translator.utils.config.youji_draft.YoujiDraftInfo;
import com.renriza.translator.utils.config.youji_draft.YoujiDraftInfoUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * The drafts tab of YoujiActivity: the saved drafts, newest first; a tap opens one in
 * YoujiUpdateActivity. The list is reloaded on every resume.
 */
public class YoujiDraftFragment extends BaseFragment {
    /**
     * Final and shared with the adapter. It is cleared and refilled in place, never replaced, so
     * the adapter always reads the same list.
     */
    private final List<YoujiDraftInfo> datas = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public static YoujiDraftFragment newInstance() {
        return new YoujiDraftFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself. Inflating with a null parent drops its
        // root layout params.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_new_youji, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return datas.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                final View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_youji_draft, parent, false);
                // The listener is attached once per holder and reads the tag at click time, so a
                // recycled row opens the draft it currently shows.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), YoujiUpdateActivity.class);
                        intent.putExtra("id", ((YoujiDraftInfo) v.getTag()).getId());
                        startActivity(intent);
                    }
                });
                // An empty anonymous subclass, since ViewHolder is abstract.
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                YoujiDraftInfo info = datas.get(position);
                ((TextView) holder.itemView.findViewById(R.id.title)).setText(info.getTitle());
                ((TextView) holder.itemView.findViewById(R.id.time)).setText(new DateTime(info.getDate()).toString("yyyy-MM-dd HH:mm:ss"));
                // Set on every bind, because the click listener above depends on it.
                holder.itemView.setTag(info);
            }
        };
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        datas.clear();
        List<YoujiDraftInfo> all = YoujiDraftInfoUtil.getAll(getActivity());
        // a file that can't be read shows no drafts
        if (all != null) {
            datas.addAll(all);
        }
        // The adapter already exists here because onCreateView runs before onResume.
        adapter.notifyDataSetChanged();
    }
}

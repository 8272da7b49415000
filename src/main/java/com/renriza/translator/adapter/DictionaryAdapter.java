/*
 * Shows DictionaryHistoryBean entries in a RecyclerView, one row per bean with its source and
 * destination text. onBindViewHolder stores the bean as the row view's tag. The single click
 * listener attached in onCreateViewHolder reads that tag back at click time, so a click reports
 * whichever bean the recycled row currently shows to the listener given through
 * setOnItemClickListener.
 */
package com.renriza.translator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renriza.translator.R;
import com.renriza.translator.bean.DictionaryHistoryBean;

import java.util.List;

public class DictionaryAdapter extends RecyclerView.Adapter<DictionaryAdapter.DicViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied: getItemCount and onBindViewHolder read this same list each
     * time they run.
     */
    private List<DictionaryHistoryBean> beans;
    private OnItemClickListener listener;

    public DictionaryAdapter(Context context, List<DictionaryHistoryBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override public DicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.dictionary_recyclerview_item, parent, false);
        // One listener per created row, not per bind. It reads both the listener field and the tag
        // when clicked, so a listener set after rows exist still works, and with none set clicks
        // are ignored.
        v.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (listener != null){
                    listener.onItemClick(v, (DictionaryHistoryBean) v.getTag());
                }
            }
        });
        return new DicViewHolder(v);
    }

    @Override public void onBindViewHolder(DicViewHolder holder, int position) {
        DictionaryHistoryBean dic = beans.get(position);
        holder.srcTv.setText(dic.getSrc());
        holder.dstTv.setText(dic.getDst());
        // Must be set on every bind because the click listener depends on it; rootView is the item
        // view that carries that listener.
        holder.rootView.setTag(beans.get(position));
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
         void onItemClick(View view, DictionaryHistoryBean bean);
     }

    @Override public int getItemCount() {
        return beans.size();
    }

    class DicViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.srcTv) TextView srcTv;
        @BindView(R.id.dstTv) TextView dstTv;
        /**
         * The whole inflated item view, kept so the adapter can tag it with the bean it shows.
         */
        View rootView;

        public DicViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Lists SucaiGroup objects as RecyclerView rows, and every bind builds one child view per
 * SucaiItem by hand. The first three items go into the row's plain list. When a group has more
 * than three, the rest go into an ExpandLinearLayout whose collapsed state is stored on the group
 * and drives the more-button text and the arrow beside the group name. Each item keeps the
 * SucaiViewHolder from its latest bind, and the click handlers use it to reach other items' views.
 * Check, play and text-collapse state live on the items, and play changes rebind every row through
 * notifyDataSetChanged.
 */
package com.renriza.translator.adapter.sucai;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renriza.translator.R;
import com.renriza.translator.utils.MediaPlayerUtil;
import com.renriza.translator.view.KyButton;
import com.renriza.translator.view.KyCheckBox;
import com.renriza.translator.view.sucai.ExpandLinearLayout;
import com.renriza.translator.view.sucai.ExpandTextView;

import java.util.List;

public class SucaiAdapter extends RecyclerView.Adapter<SucaiAdapter.MyViewHolder> {

    private Context context;
    private final List<SucaiGroup> groups;
    /**
     * A view outside the list showing how many items are chosen; the checkbox handler rewrites its
     * text after every change.
     */
    private final TextView selectedCountView;
    private LayoutInflater inflater;

    public SucaiAdapter(Context context, List<SucaiGroup> groups, TextView selectedCountView) {
        this.context = context;
        this.groups = groups;
        this.selectedCountView = selectedCountView;
    }

    /**
     * Any value other than "up" picks the down arrow. Bounds have to be set by hand because
     * setCompoundDrawables draws with the drawable's own bounds; here they are its minimum width
     * and height.
     */
    private void setArrowDrawable(TextView textView, String drawable ) {
        Drawable arrowIcon = null;
        if(drawable.equals("up")){
            arrowIcon = context.getResources().getDrawable(R.mipmap.sucai_triangle_up);
        }else{
            arrowIcon = context.getResources().getDrawable(R.mipmap.sucai_triangle_down);
        }
        arrowIcon.setBounds(0,0,arrowIcon.getMinimumWidth(),arrowIcon.getMinimumHeight());
        textView.setCompoundDrawables(null, null, arrowIcon, null);
    }

    @Override public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sucai_recyclerview_group, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Created from the adapter's context on the first bind and reused for every item view
        // after that.
        if (inflater == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        System.out.println("aaabbbccc:position="+position);
        // Rows are recycled, so everything a previous group put here is cleared first: both lists
        // emptied, the old expand layout dropped and the more button hidden. Without this, a
        // reused row would also show the old group's items.
        holder.listLayout.removeAllViews();
        holder.moreListLayout.removeAllViews();
        holder.expandLayout = null;
        holder.moreBtnLayout.setVisibility(View.GONE);
        SucaiGroup group = groups.get(position);

        holder.groupName.setText(group.getName());
        // Removes any arrow left by a previous group; only groups with more than three items get
        // one again below.
        holder.groupName.setCompoundDrawables(null,null,null,null);
        // A null or empty child list leaves the cleared row with its name, no items and no more
        // button.
        if (group.getChildren() == null || group.getChildren().size() == 0) {
            return;
        }

        // The button text is set even for groups of three or fewer, where its container stays
        // hidden.
        if(group.isCollapsed()){
            holder.moreBtn.setText("加载更多");
        }else{
            holder.moreBtn.setText("收起");
        }
        // Example: seven children put items 0 to 2 in listLayout and items 3 to 6 in the expand
        // layout. Exactly three children create no expand layout and show no more button.
        if(group.getChildren().size()>3){
            holder.moreBtnLayout.setVisibility(View.VISIBLE);
            holder.expandLayout = new ExpandLinearLayout(context);
            holder.expandLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.expandLayout.setCollapsed(group.isCollapsed());
            // The group is the tag so the change listener can write the new state back to the
            // model, which outlives recycling and is read again on the next bind.
            holder.expandLayout.setTag(group);
            holder.expandLayout.setOrientation(LinearLayout.VERTICAL);
            holder.moreListLayout.addView(holder.expandLayout);
            // Keeps the button text and arrow in step with the layout. Collapsed shows 加载更多 with a
            // down arrow; expanded shows 收起 with an up arrow.
            holder.expandLayout.setOnChangeListener(new ExpandLinearLayout.OnCollapsedChangeListener() {
                @Override public void onCollapsedChanged(ExpandLinearLayout expandLinearLayout, boolean collapsed) {
                    System.out.println("ffffff: collapsed="+collapsed);
                    SucaiGroup sucaiGroup = (SucaiGroup)expandLinearLayout.getTag();
                    sucaiGroup.setCollapsed(collapsed);
                    if(collapsed){
                        holder.moreBtn.setText("加载更多");
                    }else{
                        holder.moreBtn.setText("收起");
                    }
                    setArrowDrawable(holder.groupName,collapsed?"down":"up");
                }
            });
            setArrowDrawable(holder.groupName,group.isCollapsed()?"down":"up");
        }
        for (int i = 0; i < group.getChildren().size(); i++) {

            SucaiItem item = group.getChildren().get(i);
            System.out.println("zuoaaaaaa:" + item.getTitle());

            // Inflated without a parent, so the row's own root layout parameters are not applied.
            // addView then gives it the defaults of the list it joins.
            LinearLayout groupBodyItemLayout = (LinearLayout) inflater.inflate(
                    R.layout.sucai_recyclerview_group_item, null);
            // Index 3 or more occurs only when the group has more than three children, which is
            // exactly when expandLayout was created above, so the else branch has a layout to add
            // to.
            if(i<3){
                holder.listLayout.addView(groupBodyItemLayout);
            }else{
                holder.expandLayout.addView(groupBodyItemLayout);
            }
            SucaiViewHolder sucaiViewHolder = new SucaiViewHolder(groupBodyItemLayout);
            // Overwritten on every bind, so the item always points at the views built most
            // recently for it; the turn-to-text and row click handlers reach other items' views
            // through this.
            item.setViewHolder(sucaiViewHolder);

            sucaiViewHolder.nameText.setText(item.getTitle());
            sucaiViewHolder.timeText.setText(item.getSubtitle());
            sucaiViewHolder.expandText.setText(item.getTime());
            // Only type 2 items show a checkbox. Its listener finds its item through the tag,
            // stores the new state, then recounts across all groups with SucaiListUtil.countHidden
            // and shows that number in selectedCountView.
            if(item.getType() == 2){
                sucaiViewHolder.checkBox.setVisibility(View.VISIBLE);
                sucaiViewHolder.checkBox.setChecked(item.isChecked());
                sucaiViewHolder.checkBox.setTag(item);
                sucaiViewHolder.checkBox.setOnCheckedChangeListener(new KyCheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(View rootView, boolean checked) {
                        SucaiItem item = (SucaiItem) rootView.getTag();
                        item.setChecked(checked);
                        int selectedCount = SucaiListUtil.countHidden(groups);
                        selectedCountView.setText("已选择" + selectedCount + "项");

                    }
                });
            }
            // The icon comes from the item's playing flag, so after each notifyDataSetChanged only
            // items marked playing show the pause icon.
            if(item.isPlaying()){
                sucaiViewHolder.listenIcon.setImageResource(R.mipmap.shiting_pause_icon);
            }else{
                sucaiViewHolder.listenIcon.setImageResource(R.mipmap.shiting_icon);
            }
            // The item's expanded flag is passed in as the text's collapsed state, and the
            // listener below stores the collapsed value back into it, so that flag carries
            // collapsed state throughout.
            sucaiViewHolder.expandText.setCollapsed(item.isExpanded());
            // The last item gets no divider. Each row is freshly inflated, so earlier items keep
            // theirs without being reset.
            if(i == group.getChildren().size()-1){
                sucaiViewHolder.divider.setVisibility(View.GONE);
            }

            sucaiViewHolder.expandText.setTag(item);
            sucaiViewHolder.expandText.setOnChangeListener(new ExpandTextView.OnCollapsedChangeListener() {
                @Override
                public void onCollapsedChanged(ExpandTextView expandTextView, boolean collapsed) {
                    SucaiItem item = (SucaiItem) expandTextView.getTag();
                    item.setExpanded(collapsed);
                }
            });

            sucaiViewHolder.itemLayout.setTag(item);
            // A tap on the row only toggles when getCollapsed reports false, and does nothing when
            // the text is already collapsed.
            sucaiViewHolder.itemLayout.setOnClickListener(new View.OnClickListener(){
                @Override public void onClick(View v) {
                    SucaiItem item = (SucaiItem) v.getTag();
                    SucaiViewHolder viewHolder = item.getViewHolder();
                    ExpandTextView expandTextView = viewHolder.expandText;
                    boolean collapsed = expandTextView.getCollapsed();
                    if(!collapsed){
                        expandTextView.toggle();
                    }
                }
            });

            sucaiViewHolder.listenBtn.setTag(item);
            sucaiViewHolder.listenBtn.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    final SucaiItem item = (SucaiItem) v.getTag();
                    // Playback is one item at a time. Starting an item first clears every item's
                    // playing flag, then marks this one and rebinds so only its icon shows pause.
                    // Tapping the playing item cancels the player and clears all flags.
                    boolean playing = item.isPlaying();
                    if(playing){
                        MediaPlayerUtil.cancel();
                        SucaiListUtil.setItemsPlaying(groups,false);
                        notifyDataSetChanged();
                    }else{
                        SucaiListUtil.setItemsPlaying(groups,false);
                        item.setPlaying(true);
                        notifyDataSetChanged();
                        // The end and error callbacks both clear every playing flag and rebind, so
                        // the icons return to play however playback stops.
                        MediaPlayerUtil.playAudio(context, item.getAudioUrl(), new MediaPlayerUtil.OnPlayListener() {
                            @Override public void onEnd() {
                                System.out.println("hhhhhhhhh:onEnd");
                                SucaiListUtil.setItemsPlaying(groups,false);
                                notifyDataSetChanged();
                            }

                            @Override public void onError() {
                                System.out.println("hhhhhhhhh:onError");
                                SucaiListUtil.setItemsPlaying(groups,false);
                                notifyDataSetChanged();
                            }
                        });
                    }
                }
            });

            sucaiViewHolder.turnToTextBtn.setTag(item);
            sucaiViewHolder.turnToTextBtn.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    SucaiItem tagItem = (SucaiItem) v.getTag();
                    // Every item SucaiListUtil.filterByFlag returns for false, other than the
                    // tapped one, is collapsed in both model and view. The tapped item's text is
                    // then toggled.
                    List<SucaiItem> items = SucaiListUtil.filterByFlag(groups, false);
                    if(items != null){
                        for (SucaiItem item : items) {
                            if(item != tagItem){
                                item.setExpanded(true);
                                // This is the holder from that item's latest bind, which may
                                // belong to a row no longer on screen.
                                SucaiViewHolder holder = item.getViewHolder();
                                holder.expandText.setCollapsed(true);
                            }
                        }
                    }

                    SucaiViewHolder viewHolder = tagItem.getViewHolder();
                    ExpandTextView expandTextView = viewHolder.expandText;
                    expandTextView.toggle();
                }
            });
        }
        // moreBtn's container is made visible only when expandLayout was created above, so clicks
        // that can reach the button find a layout to toggle.
        holder.moreBtn.setOnClickListener(new KyButton.OnClickListener() {
            @Override public void onClick(View rootView) {
                holder.expandLayout.toggle();
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * expandLayout is not bound from the layout. It is reset to null on every bind and set only
     * for groups with more than three items.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.listLayout) LinearLayout listLayout;
        @BindView(R.id.moreListLayout) LinearLayout moreListLayout;
        @BindView(R.id.moreBtnLayout) LinearLayout moreBtnLayout;
        @BindView(R.id.moreBtn) KyButton moreBtn;
        @BindView(R.id.groupName) TextView groupName;
        ExpandLinearLayout expandLayout;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

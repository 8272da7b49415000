/*
 * Binds a two-level list of SucaiBeanGroup and SucaiBeanChild rows on top of GroupAdapter. Two
 * view overrides each inflate one row layout, the holder override builds a SucaiKindViewHolder for
 * either kind, and the two a overrides cast and forward to bindGroup and bindChild. Check state
 * lives on the beans. Toggling a child adjusts its group's count and flag, toggling a group sets
 * all its children and its count, and refreshSelection rebuilds every count from the children.
 * Each of these ends by calling b().
 */
package com.renriza.translator.adapter.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renriza.translator.R;
import com.renriza.translator.bean.sucai2.SucaiBeanChild;
import com.renriza.translator.bean.sucai2.SucaiBeanGroup;
import com.renriza.translator.view.KyCheckBox;

import java.util.List;

import expand.list.adapter.GroupAdapter;
import expand.list.bean.GroupItem;

public class SucaiKindAdapter extends GroupAdapter {

    /**
     * The same list handed to the superclass; the check handlers fetch beans from it by group and
     * child index.
     */
    private List<GroupItem> items;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Taken as a raw List and stored as List<GroupItem> without a check. The handlers cast its
     * parts to SucaiBeanGroup and SucaiBeanChild, so any other content fails only when a handler
     * runs.
     */
    public SucaiKindAdapter(Context context, List items) {
        super(context, items);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public View a(ViewGroup parent) {
        final View view = inflater.inflate(R.layout.item_for_new_sucai_kind, parent, false);
        return view;
    }

    /**
     * Used for both row kinds; the holder looks up every view, and the ones missing from a row's
     * layout stay null.
     */
    public SucaiKindViewHolder createViewHolder(Context context, View itemView, int type) {
        return new SucaiKindViewHolder(context, itemView, type);
    }

    public void bindChild(final SucaiKindViewHolder holder, final int groupIndex,
                          final int childIndex, final int position, final SucaiBeanChild child) {
        // Both listeners are replaced on every bind and capture this call's indices and child, so
        // a recycled holder acts on its current row only.
        holder.childCheck.setChecked(child.isCheck());
        holder.time.setText(child.getTime());
        // a recycled row shows this child's text, or none
        if (child.isTextShow()) {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(child.getText());
        } else {
            holder.text.setVisibility(View.GONE);
        }
        // Shows the text on screen only; the bean's isTextShow is not changed, so the next bind
        // hides the text again unless the bean already says to show it.
        holder.changeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.text.setVisibility(View.VISIBLE);
                holder.text.setText(child.getText());
            }
        });

        holder.childCheck.setOnCheckedChangeListener(new KyCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View v, boolean isChecked) {

                ((SucaiBeanChild) items.get(groupIndex).a().d().get(childIndex)).setCheck(isChecked);
                // The count moves by one per change. Example: a group at 2 becomes 3 when a child
                // is checked. The group stays checked while the count is above zero, so unchecking
                // its last checked child clears the group check.
                int number = ((SucaiBeanGroup) items.get(groupIndex).b()).getNumberOfCheck();
                if (isChecked) {
                    number++;
                } else {
                    number--;
                }
                ((SucaiBeanGroup) items.get(groupIndex).b()).setNumberOfCheck(number);
                if (number > 0) {
                    ((SucaiBeanGroup) items.get(groupIndex).b()).setCheck(true);
                } else {
                    ((SucaiBeanGroup) items.get(groupIndex).b()).setCheck(false);
                }
                SucaiKindAdapter.this.b();
            }
        });


    }

    public void bindGroup(SucaiKindViewHolder holder, final int groupIndex,
                          final int position, SucaiBeanGroup group) {
        holder.groupCheck.setChecked(group.isCheck());
        holder.title.setText(group.getKind());

        holder.groupCheck.setOnCheckedChangeListener(new KyCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View v, boolean isChecked) {
                ((SucaiBeanGroup) items.get(groupIndex).b()).setCheck(isChecked);

                // Example: checking a group of 4 children sets the count to 4, and unchecking sets
                // 0. The loop below then puts every child in the same state so the count matches.
                if (isChecked) {
                    //当组选中时，计算数字，子移也要选中
                    ((SucaiBeanGroup) items.get(groupIndex).b()).setNumberOfCheck(items.get(groupIndex).a().d().size());
                } else {
                    ((SucaiBeanGroup) items.get(groupIndex).b()).setNumberOfCheck(0);
                }
                // Unlike SucaiCheckUtil.selectAllUnused, this checks children that are in use as
                // well.
                List<SucaiBeanChild> children = (List<SucaiBeanChild>) items.get(groupIndex).a().d();
                for (SucaiBeanChild child : children) {
                    child.setCheck(isChecked);
                }
                SucaiKindAdapter.this.b();
            }
        });
    }

    /**
     * Both row kinds share SucaiKindViewHolder.
     */
    // after the selection changed from outside: each group's count follows its checked children
    public void refreshSelection() {
        // Example: a group whose children are checked, unchecked and checked gets a count of 2.
        // The group check flags are left as they are.
        for (GroupItem item : items) {
            int number = 0;
            for (Object child : item.a().d()) {
                if (((SucaiBeanChild) child).isCheck()) {
                    number++;
                }
            }
            ((SucaiBeanGroup) item.b()).setNumberOfCheck(number);
        }
        b();
    }

    /**
     * Delegates to createViewHolder, so both row kinds get a SucaiKindViewHolder.
     */
    @Override
    public a.a.c.a_2 b(Context context, View itemView, int type) {
        return createViewHolder(context, itemView, type);
    }

    @Override
    public View b(ViewGroup parent) {
        final View view = inflater.inflate(R.layout.item_for_new_sucai_content, parent, false);
        return view;
    }

    /**
     * The casts assume the holder came from createViewHolder and the child object is a
     * SucaiBeanChild.
     */
    @Override
    public void a(a.a.c.a_2 viewHolder, int groupIndex, int childIndex, int position, Object
            child) {
        bindChild((SucaiKindViewHolder) viewHolder, groupIndex, childIndex, position, (SucaiBeanChild) child);
    }

    /**
     * Same assumption for group rows: the group object must be a SucaiBeanGroup.
     */
    @Override
    public void a(a.a.c.a_2 viewHolder, int groupIndex, int position, Object
            group) {
        bindGroup((SucaiKindViewHolder) viewHolder, groupIndex, position, (SucaiBeanGroup) group);
    }


}

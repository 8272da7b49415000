package expand.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import expand.list.bean.GroupItem;

/**
 * Stand-in for a grouped-list library (not served by any registry; package expand.list, its row holder standing under the shrunk name a.a.c.a_2), written from its callers here: a list of groups, each followed by its children while it is open. A tap on a group opens or
 * closes it; the listener hears both kinds of taps. The subclass makes the rows (a(parent) a group's,
 * b(parent) a child's), their holders and binds them; b() shows what changed.
 */
public abstract class GroupAdapter extends RecyclerView.Adapter<a.a.c.a_2> {
    private static final int GROUP = 0, CHILD = 1;

    public interface OnItemClickListener {
        void onGroupItemClick(int groupPosition, int childPosition, View view);

        void onChildItemClick(int groupPosition, int childPosition, int childCount, View view);
    }

    private final Context context;
    private final List<? extends GroupItem> groups;
    private OnItemClickListener listener;

    public GroupAdapter(Context context, List<? extends GroupItem> groups) {
        this.context = context;
        this.groups = groups;
    }

    public abstract View a(ViewGroup parent);

    public abstract View b(ViewGroup parent);

    public abstract a.a.c.a_2 b(Context context, View itemView, int type);

    public abstract void a(a.a.c.a_2 holder, int groupIndex, int childIndex, int position, Object child);

    public abstract void a(a.a.c.a_2 holder, int groupIndex, int position, Object group);

    public void b() {
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** {group, child} of a row; child -1 for the group's own row. */
    private int[] find(int position) {
        for (int g = 0; g < groups.size(); g++) {
            if (position == 0) {
                return new int[]{g, -1};
            }
            int shown = groups.get(g).isExpanded() ? groups.get(g).d().size() : 0;
            if (position <= shown) {
                return new int[]{g, position - 1};
            }
            position -= shown + 1;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (GroupItem group : groups) {
            count += 1 + (group.isExpanded() ? group.d().size() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return find(position)[1] < 0 ? GROUP : CHILD;
    }

    @Override
    public a.a.c.a_2 onCreateViewHolder(ViewGroup parent, int type) {
        return b(context, type == GROUP ? a(parent) : b(parent), type);
    }

    @Override
    public void onBindViewHolder(final a.a.c.a_2 holder, final int position) {
        final int[] at = find(position);
        final GroupItem group = groups.get(at[0]);
        if (at[1] < 0) {
            a(holder, at[0], position, group.b());
        } else {
            a(holder, at[0], at[1], position, group.d().get(at[1]));
        }
        View area = holder.itemView.findViewById(at[1] < 0 ? holder.b() : holder.a());
        (area != null ? area : holder.itemView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (at[1] < 0) {
                    group.setExpanded(!group.isExpanded());
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onGroupItemClick(at[0], at[1], view);
                    }
                } else if (listener != null) {
                    listener.onChildItemClick(at[0], at[1], group.d().size(), view);
                }
            }
        });
    }
}

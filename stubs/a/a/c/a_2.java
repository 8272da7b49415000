package a.a.c;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for a grouped-list library (not served by any registry; package expand.list, this row holder standing under its shrunk name), written from its callers here: a row's holder; a() and b() name the row's tappable area for a child and for a group.
 */
public abstract class a_2 extends RecyclerView.ViewHolder {
    final int type;

    public a_2(Context context, View itemView, int type) {
        super(itemView);
        this.type = type;
    }

    public abstract int a();

    public abstract int b();
}

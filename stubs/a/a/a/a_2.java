package a.a.a;

import android.content.Context;

import java.util.List;

import expand.list.adapter.GroupAdapter;

/**
 * Stand-in for a grouped-list library (not served by any registry; package expand.list, its classes also standing under the shrunk names a.a.*), written from its callers here: the grouped adapter under its shrunk name.
 */
public abstract class a_2 extends GroupAdapter {

    public a_2(Context context, List items) {
        super(context, items);
    }
}

package expand.list.bean;

import java.util.List;

/**
 * Stand-in for a grouped-list library (not served by any registry; package expand.list, its classes also standing under the shrunk names a.a.*), written from its callers here: a group entry, under its full name.
 */
public class GroupItem extends a.a.b.c {

    public GroupItem(Object group, List children, boolean expanded) {
        super(group, children, expanded);
    }
}

package expand.list.bean;

import java.util.List;

/**
 * Stand-in for a grouped-list library (not served by any registry; package expand.list, its row holder standing under the shrunk name a.a.c.a_2), written from its callers here: one group of a two-level list, with its children and whether they are shown.
 * b() is the group's data; a().d() its children.
 */
public class GroupItem {
    private final Object group;
    private final List children;
    private boolean expanded;

    public GroupItem(Object group, List children, boolean expanded) {
        this.group = group;
        this.children = children;
        this.expanded = expanded;
    }

    public Object b() {
        return group;
    }

    public GroupItem a() {
        return this;
    }

    public List d() {
        return children;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}

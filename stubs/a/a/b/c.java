package a.a.b;

import java.util.List;

/**
 * Stand-in for a grouped-list library (not served by any registry; package expand.list, its classes also standing under the shrunk names a.a.*), written from its callers here: one group of a two-level list, with its children and whether they are shown.
 * b() is the group's data; a().d() its children.
 */
public class c {
    private final Object group;
    private final List children;
    private boolean expanded;

    public c(Object group, List children, boolean expanded) {
        this.group = group;
        this.children = children;
        this.expanded = expanded;
    }

    public Object b() {
        return group;
    }

    public c a() {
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

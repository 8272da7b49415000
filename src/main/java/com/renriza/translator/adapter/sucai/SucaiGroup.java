/*
 * Plain model for one group in SucaiAdapter: a name, its items and whether the overflow list is
 * collapsed. That flag starts true and is written back by the adapter whenever the user toggles
 * the group.
 */
package com.renriza.translator.adapter.sucai;

import java.util.List;

public class SucaiGroup {

    List<SucaiItem> children;
    private String name;
    private boolean collapsed = true;

    public List<SucaiItem> getChildren() {
        return children;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChildren(List<SucaiItem> children) {
        this.children = children;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public String getName() {
        return name;
    }

    public boolean isCollapsed() {
        return collapsed;
    }
}

/*
 * A LinearLayout whose collapsed flag and visibility change together through setCollapsed:
 * collapsed means GONE, so it takes no space, and expanded means VISIBLE. toggle flips the flag
 * and then tells the listener the new state, while setCollapsed on its own never calls the
 * listener. There is only a code constructor, so this view cannot be inflated from XML.
 */
package com.renriza.translator.view.sucai;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A group's further materials, hidden while collapsed; toggle() shows or hides them and tells the
 * listener.
 */
public class ExpandLinearLayout extends LinearLayout {
    public interface OnCollapsedChangeListener {
        void onCollapsedChanged(ExpandLinearLayout expandLinearLayout, boolean collapsed);
    }

    /**
     * Starts false while the view starts VISIBLE, which matches the expanded state until
     * setCollapsed is called.
     */
    private boolean collapsed;
    private OnCollapsedChangeListener listener;

    public ExpandLinearLayout(Context context) {
        super(context);
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        setVisibility(collapsed ? GONE : VISIBLE);
    }

    public void setOnChangeListener(OnCollapsedChangeListener listener) {
        this.listener = listener;
    }

    public void toggle() {
        setCollapsed(!collapsed);
        if (listener != null) {
            // Called after the change, with the new value.
            listener.onCollapsedChanged(this, collapsed);
        }
    }
}

/*
 * A TextView whose collapsed flag and visibility change together through setCollapsed: collapsed
 * means GONE and expanded means VISIBLE. toggle flips the flag and then tells the listener, while
 * setCollapsed alone stays silent. The (Context, AttributeSet) constructor lets layouts inflate
 * it.
 */
package com.renriza.translator.view.sucai;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A material's text, hidden while collapsed; toggle() shows or hides it and tells the listener.
 */
public class ExpandTextView extends TextView {
    public interface OnCollapsedChangeListener {
        void onCollapsedChanged(ExpandTextView expandTextView, boolean collapsed);
    }

    private boolean collapsed;
    private OnCollapsedChangeListener listener;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        setVisibility(collapsed ? GONE : VISIBLE);
    }

    /**
     * Reads the flag, not the visibility; the two differ only if setVisibility was called
     * directly.
     */
    public boolean getCollapsed() {
        return collapsed;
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

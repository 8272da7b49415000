/*
 * Fills YoujiFragment's recyclerView field from the given source view and clears it on unbind.
 * There is only the two-argument constructor, so the caller supplies the fragment's view.
 */
package com.renriza.translator.activity.NewSuji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renriza.translator.R;

/**
 * Binds the list of YoujiFragment by ID.
 */
public class YoujiFragment_ViewBinding implements Unbinder {
  private YoujiFragment target;

  @UiThread
  public YoujiFragment_ViewBinding(YoujiFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoujiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the field makes any later unbind fail at the check above.
    this.target = null;

    target.recyclerView = null;
  }
}

/*
 * Binding for DailySentenceFragment: it takes the recyclerView field from the fragment's root view
 * at bind time and resets it to null on unbind.
 */
package com.renriza.translator.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renriza.translator.R;

/**
 * Binds the sentence list of DailySentenceFragment by ID.
 */
public class DailySentenceFragment_ViewBinding implements Unbinder {
  private DailySentenceFragment target;

  @UiThread
  public DailySentenceFragment_ViewBinding(DailySentenceFragment target, View source) {
    this.target = target;

    // Throws if the layout has no recyclerView or it is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailySentenceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a repeated unbind fails on the check above.
    this.target = null;

    target.recyclerView = null;
  }
}

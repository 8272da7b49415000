/*
 * Connects a DictionaryAdapter.DicViewHolder to its two TextViews. The constructor looks up srcTv
 * and dstTv inside the row view and stores them on the holder. unbind later clears both fields and
 * drops the holder, so each binding object can be unbound only once.
 */
package com.renriza.translator.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renriza.translator.R;

public class DictionaryAdapter$DicViewHolder_ViewBinding implements Unbinder {
  private DictionaryAdapter.DicViewHolder target;

  @UiThread
  public DictionaryAdapter$DicViewHolder_ViewBinding(DictionaryAdapter.DicViewHolder target,
      View source) {
    this.target = target;

    target.srcTv = Utils.findRequiredViewAsType(source, R.id.srcTv, "field 'srcTv'", TextView.class);
    target.dstTv = Utils.findRequiredViewAsType(source, R.id.dstTv, "field 'dstTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DictionaryAdapter.DicViewHolder target = this.target;
    // The stored target is nulled on the first call, so a second unbind finds null and throws
    // instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srcTv = null;
    target.dstTv = null;
  }
}

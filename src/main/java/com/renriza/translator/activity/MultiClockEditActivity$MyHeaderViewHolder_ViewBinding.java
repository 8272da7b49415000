/*
 * Looks up the header_tv text view inside a sticky-header view and assigns it to the
 * MyHeaderViewHolder. unbind releases it and may run only once.
 */
package com.renriza.translator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renriza.translator.R;

public class MultiClockEditActivity$MyHeaderViewHolder_ViewBinding implements Unbinder {
  private MultiClockEditActivity.MyHeaderViewHolder target;

  @UiThread
  public MultiClockEditActivity$MyHeaderViewHolder_ViewBinding(MultiClockEditActivity.MyHeaderViewHolder target,
      View source) {
    this.target = target;

    // Fails if the header layout has no view with this id or that view is not a TextView.
    target.header_tv = Utils.findRequiredViewAsType(source, R.id.header_tv, "field 'header_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiClockEditActivity.MyHeaderViewHolder target = this.target;
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_tv = null;
  }
}

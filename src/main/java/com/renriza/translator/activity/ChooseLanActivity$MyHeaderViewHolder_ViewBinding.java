/*
 * Links the header view holder's header_tv field to the view with that id inside the given header
 * row, and clears the link on unbind. The lookup throws if the row lacks the view or the view is
 * not a TextView, and a second unbind also throws.
 */
package com.renriza.translator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renriza.translator.R;

public class ChooseLanActivity$MyHeaderViewHolder_ViewBinding implements Unbinder {
  private ChooseLanActivity.MyHeaderViewHolder target;

  @UiThread
  public ChooseLanActivity$MyHeaderViewHolder_ViewBinding(ChooseLanActivity.MyHeaderViewHolder target, View source) {
    this.target = target;

    target.header_tv = Utils.findRequiredViewAsType(source, R.id.header_tv, "field 'header_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLanActivity.MyHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_tv = null;
  }
}

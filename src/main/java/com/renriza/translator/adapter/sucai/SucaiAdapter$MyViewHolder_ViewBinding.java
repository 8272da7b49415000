/*
 * Connects a SucaiAdapter.MyViewHolder to the five views of a group row: the always-shown item
 * list, the list for extra items, the container of the more button, the more button itself and the
 * group name. The constructor looks each one up in the row view and stores it on the holder.
 * unbind later clears all five fields and the stored target.
 */
package com.renriza.translator.adapter.sucai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renriza.translator.R;
import com.renriza.translator.view.KyButton;

public class SucaiAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SucaiAdapter.MyViewHolder target;

  @UiThread
  public SucaiAdapter$MyViewHolder_ViewBinding(SucaiAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup is a required one, so a layout without that id, or with a view of another type
    // there, fails here when the holder is built rather than later on use.
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.listLayout, "field 'listLayout'", LinearLayout.class);
    target.moreListLayout = Utils.findRequiredViewAsType(source, R.id.moreListLayout, "field 'moreListLayout'", LinearLayout.class);
    target.moreBtnLayout = Utils.findRequiredViewAsType(source, R.id.moreBtnLayout, "field 'moreBtnLayout'", LinearLayout.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.moreBtn, "field 'moreBtn'", KyButton.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.groupName, "field 'groupName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SucaiAdapter.MyViewHolder target = this.target;
    // Binding is single-use: the target is cleared before the fields, so a repeated unbind throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLayout = null;
    target.moreListLayout = null;
    target.moreBtnLayout = null;
    target.moreBtn = null;
    target.groupName = null;
  }
}

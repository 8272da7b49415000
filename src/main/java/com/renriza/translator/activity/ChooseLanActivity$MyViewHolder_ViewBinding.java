/*
 * Fills the row view holder's six view fields from the row layout by id and nulls them again on
 * unbind, so an unbound holder no longer refers to its views. Each lookup throws when the id is
 * absent or the view has another type.
 */
package com.renriza.translator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renriza.translator.R;

public class ChooseLanActivity$MyViewHolder_ViewBinding implements Unbinder {
  private ChooseLanActivity.MyViewHolder target;

  /**
   * All six lookups must succeed, or the constructor throws and no binding exists for the holder.
   */
  @UiThread
  public ChooseLanActivity$MyViewHolder_ViewBinding(ChooseLanActivity.MyViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.iconLayout = Utils.findRequiredViewAsType(source, R.id.iconLayout, "field 'iconLayout'", LinearLayout.class);
    target.checkIcon = Utils.findRequiredViewAsType(source, R.id.checkIcon, "field 'checkIcon'", ImageView.class);
    target.labaIcon = Utils.findRequiredViewAsType(source, R.id.labaIcon, "field 'labaIcon'", ImageView.class);
    target.micIcon = Utils.findRequiredViewAsType(source, R.id.micIcon, "field 'micIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before the views are cleared, so a
    // second unbind call fails the null check and throws instead of running again.
    ChooseLanActivity.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.iconLayout = null;
    target.checkIcon = null;
    target.labaIcon = null;
    target.micIcon = null;
  }
}

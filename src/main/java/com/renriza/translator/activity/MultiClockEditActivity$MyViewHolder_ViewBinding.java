/*
 * Looks up the icon, name and time views inside one city row and assigns them to the MyViewHolder.
 * unbind nulls those fields and may run only once. Both the RecyclerView rows and the row layout
 * reused by the search list carry these three ids.
 */
package com.renriza.translator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renriza.translator.R;

public class MultiClockEditActivity$MyViewHolder_ViewBinding implements Unbinder {
  private MultiClockEditActivity.MyViewHolder target;

  @UiThread
  public MultiClockEditActivity$MyViewHolder_ViewBinding(MultiClockEditActivity.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the row or has an unexpected view type, so the
    // row layout must keep all three.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiClockEditActivity.MyViewHolder target = this.target;
    // Clearing target before the fields makes any repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.time = null;
  }
}

/*
 * Fills the six annotated view fields of YoujiFragment.MyViewHolder from a row's root view and
 * clears them again on unbind. MyViewHolder's constructor runs the lookups through
 * ButterKnife.bind. Every id must exist in the row layout with the declared view type.
 */
package com.renriza.translator.activity.NewSuji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renriza.translator.R;

public class YoujiFragment$MyViewHolder_ViewBinding implements Unbinder {
  private YoujiFragment.MyViewHolder target;

  @UiThread
  public YoujiFragment$MyViewHolder_ViewBinding(YoujiFragment.MyViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tv_bianji = Utils.findRequiredViewAsType(source, R.id.tv_bianji, "field 'tv_bianji'", TextView.class);
    target.tv_shanchu = Utils.findRequiredViewAsType(source, R.id.tv_shanchu, "field 'tv_shanchu'", TextView.class);
    target.tv_zhuanfa = Utils.findRequiredViewAsType(source, R.id.tv_zhuanfa, "field 'tv_zhuanfa'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoujiFragment.MyViewHolder target = this.target;
    // Makes unbind single-use: after the first call target is null, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.time = null;
    target.tv_bianji = null;
    target.tv_shanchu = null;
    target.tv_zhuanfa = null;
  }
}

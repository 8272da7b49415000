/*
 * Links SujiFragment's four @BindView fields to views in an inflated layout and clears them on
 * unbind. ButterKnife.bind in SujiFragment.onCreateView creates this object.
 */
package com.renriza.translator.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renriza.translator.R;

public class SujiFragment_ViewBinding implements Unbinder {
  private SujiFragment target;

  @UiThread
  public SujiFragment_ViewBinding(SujiFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four ids.
    target.b_sucai = Utils.findRequiredViewAsType(source, R.id.b_sucai, "field 'b_sucai'", Button.class);
    target.f_youji = Utils.findRequiredViewAsType(source, R.id.f_youji, "field 'f_youji'", FrameLayout.class);
    target.sucai = Utils.findRequiredViewAsType(source, R.id.sucai, "field 'sucai'", LinearLayout.class);
    target.youji = Utils.findRequiredViewAsType(source, R.id.youji, "field 'youji'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SujiFragment target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's fields, so click listeners or onResume running after onDestroyView
    // would see null views.
    target.b_sucai = null;
    target.f_youji = null;
    target.sucai = null;
    target.youji = null;
  }
}

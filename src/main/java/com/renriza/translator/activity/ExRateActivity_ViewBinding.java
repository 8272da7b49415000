/*
 * Wires ExRateActivity's bound view fields to the views of its layout and clears them again. The
 * constructor looks up each field by resource id under the given root view and assigns it, cast to
 * the field's declared type. unbind sets every field back to null. ButterKnife.bind(this) in
 * onCreate creates this binding, so the layout must already be set when it runs.
 */
package com.renriza.translator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renriza.translator.R;

public class ExRateActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ExRateActivity target;

  @UiThread
  public ExRateActivity_ViewBinding(ExRateActivity target) {
    // Uses the window's decor view as the root, so every id in the content layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExRateActivity_ViewBinding(ExRateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // from the root or the view is not of the given class. The layout must therefore contain all
    // 24 of these ids with compatible view types.
    target.from_flag = Utils.findRequiredViewAsType(source, R.id.from_flag, "field 'from_flag'", ImageView.class);
    target.from_name_layout = Utils.findRequiredViewAsType(source, R.id.from_name_layout, "field 'from_name_layout'", RelativeLayout.class);
    target.from_unit = Utils.findRequiredViewAsType(source, R.id.from_unit, "field 'from_unit'", TextView.class);
    target.from_name = Utils.findRequiredViewAsType(source, R.id.from_name, "field 'from_name'", TextView.class);
    target.from_money = Utils.findRequiredViewAsType(source, R.id.from_money, "field 'from_money'", EditText.class);
    target.to_flag = Utils.findRequiredViewAsType(source, R.id.to_flag, "field 'to_flag'", ImageView.class);
    target.to_name_layout = Utils.findRequiredViewAsType(source, R.id.to_name_layout, "field 'to_name_layout'", RelativeLayout.class);
    target.to_unit = Utils.findRequiredViewAsType(source, R.id.to_unit, "field 'to_unit'", TextView.class);
    target.to_name = Utils.findRequiredViewAsType(source, R.id.to_name, "field 'to_name'", TextView.class);
    target.to_money = Utils.findRequiredViewAsType(source, R.id.to_money, "field 'to_money'", TextView.class);
    target.num_0 = Utils.findRequiredViewAsType(source, R.id.num_0, "field 'num_0'", TextView.class);
    target.num_1 = Utils.findRequiredViewAsType(source, R.id.num_1, "field 'num_1'", TextView.class);
    target.num_2 = Utils.findRequiredViewAsType(source, R.id.num_2, "field 'num_2'", TextView.class);
    target.num_3 = Utils.findRequiredViewAsType(source, R.id.num_3, "field 'num_3'", TextView.class);
    target.num_4 = Utils.findRequiredViewAsType(source, R.id.num_4, "field 'num_4'", TextView.class);
    target.num_5 = Utils.findRequiredViewAsType(source, R.id.num_5, "field 'num_5'", TextView.class);
    target.num_6 = Utils.findRequiredViewAsType(source, R.id.num_6, "field 'num_6'", TextView.class);
    target.num_7 = Utils.findRequiredViewAsType(source, R.id.num_7, "field 'num_7'", TextView.class);
    target.num_8 = Utils.findRequiredViewAsType(source, R.id.num_8, "field 'num_8'", TextView.class);
    target.num_9 = Utils.findRequiredViewAsType(source, R.id.num_9, "field 'num_9'", TextView.class);
    target.num_dian = Utils.findRequiredViewAsType(source, R.id.num_dian, "field 'num_dian'", TextView.class);
    target.num_clear = Utils.findRequiredViewAsType(source, R.id.num_clear, "field 'num_clear'", ImageView.class);
    target.exchangeBtn = Utils.findRequiredViewAsType(source, R.id.exchangeBtn, "field 'exchangeBtn'", ImageView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExRateActivity target = this.target;
    // A second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the activity.
    this.target = null;

    // Drops the activity's references to its views; code in the activity that touches these fields
    // after unbind would meet null.
    target.from_flag = null;
    target.from_name_layout = null;
    target.from_unit = null;
    target.from_name = null;
    target.from_money = null;
    target.to_flag = null;
    target.to_name_layout = null;
    target.to_unit = null;
    target.to_name = null;
    target.to_money = null;
    target.num_0 = null;
    target.num_1 = null;
    target.num_2 = null;
    target.num_3 = null;
    target.num_4 = null;
    target.num_5 = null;
    target.num_6 = null;
    target.num_7 = null;
    target.num_8 = null;
    target.num_9 = null;
    target.num_dian = null;
    target.num_clear = null;
    target.exchangeBtn = null;
    target.backBtn = null;
  }
}

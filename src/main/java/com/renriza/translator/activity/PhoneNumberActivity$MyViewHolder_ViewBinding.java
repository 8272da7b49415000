/*
 * Butter Knife binding for the row holder of the phone-number list. The constructor looks up the
 * city label and the four number containers in the row view and stores them in the holder's
 * fields, and unbind clears them again.
 */
package com.renriza.translator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renriza.translator.R;

public class PhoneNumberActivity$MyViewHolder_ViewBinding implements Unbinder {
  private PhoneNumberActivity.MyViewHolder target;

  @UiThread
  public PhoneNumberActivity$MyViewHolder_ViewBinding(PhoneNumberActivity.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view is not of
    // the given class, so the row layout must provide all five ids.
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.numbers1 = Utils.findRequiredViewAsType(source, R.id.numbers1, "field 'numbers1'", LinearLayout.class);
    target.numbers2 = Utils.findRequiredViewAsType(source, R.id.numbers2, "field 'numbers2'", LinearLayout.class);
    target.numbers3 = Utils.findRequiredViewAsType(source, R.id.numbers3, "field 'numbers3'", LinearLayout.class);
    target.numbers4 = Utils.findRequiredViewAsType(source, R.id.numbers4, "field 'numbers4'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneNumberActivity.MyViewHolder target = this.target;
    // A second unbind call fails here, because the target reference has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.city = null;
    target.numbers1 = null;
    target.numbers2 = null;
    target.numbers3 = null;
    target.numbers4 = null;
  }
}

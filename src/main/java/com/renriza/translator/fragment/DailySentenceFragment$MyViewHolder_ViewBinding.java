/*
 * Links a DailySentenceFragment.MyViewHolder to its row's views. The constructor finds three views
 * by id inside source and stores them in the holder's fields. unbind clears those fields and may
 * run only once per binding.
 */
package com.renriza.translator.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renriza.translator.R;

public class DailySentenceFragment$MyViewHolder_ViewBinding implements Unbinder {
  private DailySentenceFragment.MyViewHolder target;

  @UiThread
  public DailySentenceFragment$MyViewHolder_ViewBinding(DailySentenceFragment.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view has another
    // type; the quoted field name is used in that error.
    target.original_text = Utils.findRequiredViewAsType(source, R.id.original_text, "field 'original_text'", TextView.class);
    target.translation = Utils.findRequiredViewAsType(source, R.id.translation, "field 'translation'", TextView.class);
    target.hornBtn = Utils.findRequiredViewAsType(source, R.id.hornBtn, "field 'hornBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailySentenceFragment.MyViewHolder target = this.target;
    // The first unbind set target to null, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.original_text = null;
    target.translation = null;
    target.hornBtn = null;
  }
}

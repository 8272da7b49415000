/*
 * Binds the four annotated views of MultiClockActivity from a root view and releases them again.
 * The one-argument constructor uses the activity's window decor view as the root. unbind can run
 * only once, because it clears target before nulling the fields.
 */
package com.renriza.translator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renriza.translator.R;
import com.renriza.translator.view.ClockView;
import com.renriza.translator.view.KyButton;

public class MultiClockActivity_ViewBinding implements Unbinder {
  private MultiClockActivity target;

  @UiThread
  public MultiClockActivity_ViewBinding(MultiClockActivity target) {
    // The decor view holds the whole content hierarchy, so every id set by setContentView can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiClockActivity_ViewBinding(MultiClockActivity target, View source) {
    this.target = target;

    // Throws if the id is absent from the hierarchy or the view is not of the given class. The
    // quoted field name appears in that error.
    target.clockView = Utils.findRequiredViewAsType(source, R.id.clockView, "field 'clockView'", ClockView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.editBtn, "field 'editBtn'", KyButton.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiClockActivity target = this.target;
    // A second unbind call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clockView = null;
    target.backBtn = null;
    target.editBtn = null;
    target.layout = null;
  }
}

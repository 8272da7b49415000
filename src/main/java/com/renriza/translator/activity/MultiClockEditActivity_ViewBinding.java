/*
 * Binds the seven annotated views of MultiClockEditActivity from a root view and releases them
 * again. The one-argument constructor roots the lookup at the window decor view, so it only works
 * after setContentView. Each lookup requires the view to exist with the stated type. unbind drops
 * target first and then nulls every field, so a second call throws instead of nulling an already
 * released activity's fields.
 */
package com.renriza.translator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renriza.translator.R;

public class MultiClockEditActivity_ViewBinding implements Unbinder {
  private MultiClockEditActivity target;

  @UiThread
  public MultiClockEditActivity_ViewBinding(MultiClockEditActivity target) {
    // Every id in the content layout lies under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiClockEditActivity_ViewBinding(MultiClockEditActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or of another type, and the error message names the
    // field.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.searchBtn, "field 'searchBtn'", ImageView.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiClockEditActivity target = this.target;
    // Reached only on a repeated unbind, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.searchBtn = null;
    target.closeBtn = null;
    target.titleTv = null;
    target.edittext = null;
    target.recyclerView = null;
    target.searchLayout = null;
  }
}

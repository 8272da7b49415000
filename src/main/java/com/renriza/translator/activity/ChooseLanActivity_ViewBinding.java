/*
 * Binds the picker screen's seven view fields (buttons, title, search field, list and results
 * container) to the views found by id, and releases them on unbind. The activity's fields are
 * package-private, so this class, in the same package, assigns them directly. Each lookup throws
 * if its view is missing or has the wrong type.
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

public class ChooseLanActivity_ViewBinding implements Unbinder {
  private ChooseLanActivity target;

  /**
   * Uses the window's decor view as the root, so every id in the activity's content layout can be
   * found; the content view must already be set when this runs.
   */
  @UiThread
  public ChooseLanActivity_ViewBinding(ChooseLanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLanActivity_ViewBinding(ChooseLanActivity target, View source) {
    this.target = target;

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
    ChooseLanActivity target = this.target;
    // The target is cleared before the fields, so any repeated unbind call throws here.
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

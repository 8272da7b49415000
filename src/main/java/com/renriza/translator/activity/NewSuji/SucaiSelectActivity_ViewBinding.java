/*
 * Wires SucaiSelectActivity's five annotated view fields to the views with matching ids under a
 * source view. It undoes that wiring again on unbind. The one-argument constructor uses the
 * activity window's decor view as the source, so the content view must already be set. Each lookup
 * requires the id to be present and of the declared type.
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
import com.renriza.translator.view.KyButton;

public class SucaiSelectActivity_ViewBinding implements Unbinder {
  private SucaiSelectActivity target;

  @UiThread
  public SucaiSelectActivity_ViewBinding(SucaiSelectActivity target) {
    // Searches the whole window, which covers the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SucaiSelectActivity_ViewBinding(SucaiSelectActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.kb_next = Utils.findRequiredViewAsType(source, R.id.kb_next, "field 'kb_next'", KyButton.class);
    target.tv_select_all = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SucaiSelectActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so they are not held after unbinding.
    target.backBtn = null;
    target.kb_next = null;
    target.tv_select_all = null;
    target.tv_cancle = null;
    target.tv_delete = null;
  }
}

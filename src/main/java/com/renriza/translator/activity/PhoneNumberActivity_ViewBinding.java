/*
 * Looks up backBtn as an ImageView and recyclerView as a RecyclerView, in the activity's window or
 * a given view, and writes both into the activity's fields. unbind nulls them and the target.
 */
package com.renriza.translator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renriza.translator.R;

/**
 * Binds the back button and the list of PhoneNumberActivity by ID.
 */
public class PhoneNumberActivity_ViewBinding implements Unbinder {
  private PhoneNumberActivity target;

  @UiThread
  public PhoneNumberActivity_ViewBinding(PhoneNumberActivity target) {
    // Without a source view, the search starts at the window's decor view, which covers the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneNumberActivity_ViewBinding(PhoneNumberActivity target, View source) {
    this.target = target;

    // Throws at once if either ID is missing or has the wrong type, so the activity never holds a
    // null field after binding.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneNumberActivity target = this.target;
    // Guards against a second unbind, which would find the target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.recyclerView = null;
  }
}

/*
 * Butter Knife binding for SucaiActivity: it finds nine views by id in the source view and stores
 * them in the activity's fields, and unbind sets them all back to null. The one-argument
 * constructor uses the window's decor view as the source, so it must run after the activity's
 * content view is set. Each lookup throws if its id is missing or the view has the wrong class,
 * and unbind may be called only once per binding.
 */
package com.renriza.translator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renriza.translator.R;
import com.renriza.translator.view.KyButton;

public class SucaiActivity_ViewBinding implements Unbinder {
  private SucaiActivity target;

  @UiThread
  public SucaiActivity_ViewBinding(SucaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SucaiActivity_ViewBinding(SucaiActivity target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    // editBtn, cancelBtn, allSelBtn and allNoSelBtn are cast to KyButton, so the layout must
    // declare these four ids with that view class.
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.editBtn, "field 'editBtn'", KyButton.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", KyButton.class);
    target.allSelBtn = Utils.findRequiredViewAsType(source, R.id.allSelBtn, "field 'allSelBtn'", KyButton.class);
    target.allNoSelBtn = Utils.findRequiredViewAsType(source, R.id.allNoSelBtn, "field 'allNoSelBtn'", KyButton.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SucaiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above instead of nulling the
    // fields twice.
    this.target = null;

    target.rootLayout = null;
    target.recyclerView = null;
    target.backBtn = null;
    target.editBtn = null;
    target.cancelBtn = null;
    target.allSelBtn = null;
    target.allNoSelBtn = null;
    target.titleLayout = null;
    target.titleTv = null;
  }
}

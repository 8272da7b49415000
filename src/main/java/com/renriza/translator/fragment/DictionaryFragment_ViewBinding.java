/*
 * Binds DictionaryFragment's views. The constructor looks up each of the thirteen view ids in
 * source and stores each view in the matching package-visible field of the fragment. unbind clears
 * those fields and detaches the binder from the fragment. Calling unbind a second time throws.
 */
package com.renriza.translator.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renriza.translator.R;

public class DictionaryFragment_ViewBinding implements Unbinder {
  private DictionaryFragment target;

  @UiThread
  public DictionaryFragment_ViewBinding(DictionaryFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent from source or the view has a
    // different type, so the layout and the field types must agree.
    target.removeBtn = Utils.findRequiredViewAsType(source, R.id.removeBtn, "field 'removeBtn'", ImageView.class);
    target.editEt = Utils.findRequiredViewAsType(source, R.id.editEt, "field 'editEt'", EditText.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hintTv, "field 'hintTv'", TextView.class);
    target.transBtn = Utils.findRequiredViewAsType(source, R.id.transBtn, "field 'transBtn'", ImageView.class);
    target.transBar = Utils.findRequiredViewAsType(source, R.id.transBar, "field 'transBar'", ProgressBar.class);
    target.blankBg = Utils.findRequiredViewAsType(source, R.id.blankBg, "field 'blankBg'", ImageView.class);
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.resultLayout, "field 'resultLayout'", LinearLayout.class);
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.resultTv, "field 'resultTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.playBtn = Utils.findRequiredViewAsType(source, R.id.playBtn, "field 'playBtn'", ImageView.class);
    target.copyBtn = Utils.findRequiredViewAsType(source, R.id.copyBtn, "field 'copyBtn'", ImageView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageView.class);
    target.fullscreenBtn = Utils.findRequiredViewAsType(source, R.id.fullscreenBtn, "field 'fullscreenBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DictionaryFragment target = this.target;
    // target is cleared before the fields, so a second unbind call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the fragment holds no views; any handler that touches these fields
    // afterwards gets null.
    target.removeBtn = null;
    target.editEt = null;
    target.hintTv = null;
    target.transBtn = null;
    target.transBar = null;
    target.blankBg = null;
    target.resultLayout = null;
    target.resultTv = null;
    target.recyclerView = null;
    target.playBtn = null;
    target.copyBtn = null;
    target.shareBtn = null;
    target.fullscreenBtn = null;
  }
}

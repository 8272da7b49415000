/*
 * Links SpeakFragment's five @BindView fields to views in an inflated layout, and clears them
 * again on unbind. ButterKnife.bind in SpeakFragment.onCreateView creates this object and returns
 * it as the fragment's Unbinder.
 */
package com.renriza.translator.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renriza.translator.R;
import com.renriza.translator.view.KyButton;
import com.renriza.translator.view.VoiceLineView;

public class SpeakFragment_ViewBinding implements Unbinder {
  private SpeakFragment target;

  @UiThread
  public SpeakFragment_ViewBinding(SpeakFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from the layout or the view has a
    // different type. The quoted field name is used in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mLeftkyBtn = Utils.findRequiredViewAsType(source, R.id.speark_left, "field 'mLeftkyBtn'", KyButton.class);
    target.mRightKybtn = Utils.findRequiredViewAsType(source, R.id.speak_right, "field 'mRightKybtn'", KyButton.class);
    target.voiceLineView = Utils.findRequiredViewAsType(source, R.id.sineView, "field 'voiceLineView'", VoiceLineView.class);
    target.speak_blank = Utils.findRequiredViewAsType(source, R.id.speak_blank, "field 'speak_blank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeakFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so code that runs after onDestroyView must
    // not use them.
    target.recyclerView = null;
    target.mLeftkyBtn = null;
    target.mRightKybtn = null;
    target.voiceLineView = null;
    target.speak_blank = null;
  }
}

/*
 * Binds the six views of YoujiUpdateActivity by id, using ButterKnife, and then clears them again.
 * The constructors fill the target's fields from the given root view. unbind sets those fields to
 * null and can only run once.
 */
package com.renriza.translator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renriza.translator.R;

public class YoujiUpdateActivity_ViewBinding implements Unbinder {
  private YoujiUpdateActivity target;

  @UiThread
  public YoujiUpdateActivity_ViewBinding(YoujiUpdateActivity target) {
    // Uses the window's decor view as the root, so all ids in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoujiUpdateActivity_ViewBinding(YoujiUpdateActivity target, View source) {
    this.target = target;

    // A missing view, or a view of the wrong type, fails here with a message naming the field.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", ImageView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.titleEt, "field 'titleEt'", EditText.class);
    target.titleLength = Utils.findRequiredViewAsType(source, R.id.titleLength, "field 'titleLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoujiUpdateActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.previewBtn = null;
    target.submitBtn = null;
    target.layout = null;
    target.titleEt = null;
    target.titleLength = null;
  }
}

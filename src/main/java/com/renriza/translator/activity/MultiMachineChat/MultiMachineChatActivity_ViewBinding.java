/*
 * Binds the language-and-join screen's back button, two action buttons and language label to the
 * activity's fields, and clears them in unbind. Lookups search the decor view unless another root
 * is given. They throw, naming the field, if a view is missing or has the wrong type.
 */
package com.renriza.translator.activity.MultiMachineChat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renriza.translator.R;

public class MultiMachineChatActivity_ViewBinding implements Unbinder {
  private MultiMachineChatActivity target;

  @UiThread
  public MultiMachineChatActivity_ViewBinding(MultiMachineChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiMachineChatActivity_ViewBinding(MultiMachineChatActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.b_update_language = Utils.findRequiredViewAsType(source, R.id.b_update_language, "field 'b_update_language'", Button.class);
    target.b_join_chat = Utils.findRequiredViewAsType(source, R.id.b_join_chat, "field 'b_join_chat'", Button.class);
    target.tv_select_language = Utils.findRequiredViewAsType(source, R.id.tv_select_language, "field 'tv_select_language'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiMachineChatActivity target = this.target;
    // Nulling target before the fields makes a second unbind fail here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.b_update_language = null;
    target.b_join_chat = null;
    target.tv_select_language = null;
  }
}

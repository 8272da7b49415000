/*
 * Binds the chat room screen's seven views to fields of the activity and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any root it is given. A lookup throws an exception naming the field if its id is
 * missing or the view has the wrong type. unbind may run only once after binding, because a second
 * call throws.
 */
package com.renriza.translator.activity.MultiMachineChat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renriza.translator.R;
import com.renriza.translator.view.KyButton;
import com.renriza.translator.view.VoiceLineView;

public class ChatRoomActivity_ViewBinding implements Unbinder {
  private ChatRoomActivity target;

  @UiThread
  public ChatRoomActivity_ViewBinding(ChatRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomActivity_ViewBinding(ChatRoomActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type, so a view of the wrong type fails here
    // rather than at first use.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRightKybtn = Utils.findRequiredViewAsType(source, R.id.speak_right, "field 'mRightKybtn'", KyButton.class);
    target.voiceLineView = Utils.findRequiredViewAsType(source, R.id.sineView, "field 'voiceLineView'", VoiceLineView.class);
    target.speak_blank = Utils.findRequiredViewAsType(source, R.id.speak_blank, "field 'speak_blank'", LinearLayout.class);
    target.iv_exitRoom = Utils.findRequiredViewAsType(source, R.id.iv_exitRoom, "field 'iv_exitRoom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomActivity target = this.target;
    // Clearing target before the fields makes any second call stop at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.tv_title = null;
    target.recyclerView = null;
    target.mRightKybtn = null;
    target.voiceLineView = null;
    target.speak_blank = null;
    target.iv_exitRoom = null;
  }
}

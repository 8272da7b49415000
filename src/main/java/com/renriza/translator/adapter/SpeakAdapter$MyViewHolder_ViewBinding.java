/*
 * Wires a SpeakAdapter.MyViewHolder to the views of one inflated row, and undoes that wiring. The
 * constructor looks up each required id under source, casts the view and stores it in the holder's
 * field. For eleven of those views it also attaches a listener that forwards to a holder method:
 * long presses on the two row layouts, and debounced clicks on the nine buttons. Those eleven
 * views are kept in this object's own fields so unbind can detach their listeners later, and
 * unbind runs at most once per binding.
 */
package com.renriza.translator.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renriza.translator.R;

/**
 * Implements ButterKnife's Unbinder, so this is the binding that ButterKnife.bind creates for
 * MyViewHolder, and unbind is how it is released.
 */
public class SpeakAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; it is set to null by unbind, which is how a second unbind
   * is detected.
   */
  private SpeakAdapter.MyViewHolder target;

  /**
   * Only views that got a listener are kept here, and only so that unbind can clear that listener;
   * views bound without a listener are not saved.
   */
  private View leftLayoutView;
  private View leftEditView;
  private View ivLeftPlayView;
  private View leftPlayView;
  private View leftTanhaoView;
  private View rightLayoutView;
  private View rightEditView;
  private View sendAgainView;
  private View ivRightPlayView;
  private View rightPlayView;
  private View rightTanhaoView;

  @UiThread
  public SpeakAdapter$MyViewHolder_ViewBinding(SpeakAdapter.MyViewHolder target, View source) {
    // Stored so that unbind has the holder to clear. The listeners below capture the constructor
    // parameter, not this field.
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The description names both the
    // field and the handler method so the error says which binding failed. The cast is done as a
    // separate step because the same view also gets a listener.
    view = Utils.findRequiredView(source, R.id.left_layout, "field 'leftLayout' and method 'deleteLeft'");
    target.leftLayout = Utils.castView(view, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
    leftLayoutView = view;
    // The result comes straight from deleteLeft, which returns true, so the long press is
    // consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.deleteLeft(p0);
      }
    });
    // Views without a handler use findRequiredViewAsType, which finds and casts in one call and
    // leaves no saved reference here.
    target.tv_myHead = Utils.findRequiredViewAsType(source, R.id.tv_myHead, "field 'tv_myHead'", TextView.class);
    target.leftSrcLayout = Utils.findRequiredViewAsType(source, R.id.left_src_layout, "field 'leftSrcLayout'", LinearLayout.class);
    target.leftSrc = Utils.findRequiredViewAsType(source, R.id.left_src, "field 'leftSrc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_editBtn, "field 'leftEditBtn' and method 'editLeft'");
    target.leftEditBtn = Utils.castView(view, R.id.left_editBtn, "field 'leftEditBtn'", ImageView.class);
    leftEditView = view;
    // Clicks go through ButterKnife's debouncing listener into doClick. castParam casts the View
    // to the handler's ImageView parameter and throws, naming both methods, if the type does not
    // match.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editLeft(Utils.castParam(p0, "doClick", 0, "editLeft", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_leftPlayBtn, "field 'iv_leftPlayBtn' and method 'ivPlayLeft'");
    target.iv_leftPlayBtn = Utils.castView(view, R.id.iv_leftPlayBtn, "field 'iv_leftPlayBtn'", ImageView.class);
    ivLeftPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivPlayLeft(Utils.castParam(p0, "doClick", 0, "ivPlayLeft", 0));
      }
    });
    target.leftSrcProgress = Utils.findRequiredViewAsType(source, R.id.left_src_progress, "field 'leftSrcProgress'", ProgressBar.class);
    target.leftLine = Utils.findRequiredView(source, R.id.left_line, "field 'leftLine'");
    target.leftDestLayout = Utils.findRequiredViewAsType(source, R.id.left_dest_layout, "field 'leftDestLayout'", LinearLayout.class);
    target.leftDest = Utils.findRequiredViewAsType(source, R.id.left_dest, "field 'leftDest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_playBtn, "field 'leftPlayBtn' and method 'playLeft'");
    target.leftPlayBtn = Utils.castView(view, R.id.left_playBtn, "field 'leftPlayBtn'", ImageView.class);
    leftPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playLeft(Utils.castParam(p0, "doClick", 0, "playLeft", 0));
      }
    });
    target.leftDestProgress = Utils.findRequiredViewAsType(source, R.id.left_dest_progress, "field 'leftDestProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.left_tanhaoBtn, "field 'leftTanhaoBtn' and method 'tanhaoLeft'");
    target.leftTanhaoBtn = Utils.castView(view, R.id.left_tanhaoBtn, "field 'leftTanhaoBtn'", ImageView.class);
    leftTanhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tanhaoLeft(Utils.castParam(p0, "doClick", 0, "tanhaoLeft", 0));
      }
    });
    // The right half repeats the left half's pattern, field for field and handler for handler.
    view = Utils.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'deleteRight'");
    target.rightLayout = Utils.castView(view, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    rightLayoutView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.deleteRight(p0);
      }
    });
    target.tv_youHead = Utils.findRequiredViewAsType(source, R.id.tv_youHead, "field 'tv_youHead'", TextView.class);
    target.rightSrcLayout = Utils.findRequiredViewAsType(source, R.id.right_src_layout, "field 'rightSrcLayout'", LinearLayout.class);
    target.rightSrc = Utils.findRequiredViewAsType(source, R.id.right_src, "field 'rightSrc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_editBtn, "field 'rightEditBtn' and method 'editRight'");
    target.rightEditBtn = Utils.castView(view, R.id.right_editBtn, "field 'rightEditBtn'", ImageView.class);
    rightEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editRight(Utils.castParam(p0, "doClick", 0, "editRight", 0));
      }
    });
    // The resend button's handler, send_again, reads an Integer position from this view's tag
    // rather than a record.
    view = Utils.findRequiredView(source, R.id.iv_left_send_again, "field 'iv_left_send_again' and method 'send_again'");
    target.iv_left_send_again = Utils.castView(view, R.id.iv_left_send_again, "field 'iv_left_send_again'", ImageView.class);
    sendAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send_again(Utils.castParam(p0, "doClick", 0, "send_again", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rightPlayBtn, "field 'iv_rightPlayBtn' and method 'ivPlayRight'");
    target.iv_rightPlayBtn = Utils.castView(view, R.id.iv_rightPlayBtn, "field 'iv_rightPlayBtn'", ImageView.class);
    ivRightPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivPlayRight(Utils.castParam(p0, "doClick", 0, "ivPlayRight", 0));
      }
    });
    target.rightSrcProgress = Utils.findRequiredViewAsType(source, R.id.right_src_progress, "field 'rightSrcProgress'", ProgressBar.class);
    target.rightLine = Utils.findRequiredView(source, R.id.right_line, "field 'rightLine'");
    target.rightDestLayout = Utils.findRequiredViewAsType(source, R.id.right_dest_layout, "field 'rightDestLayout'", LinearLayout.class);
    target.rightDest = Utils.findRequiredViewAsType(source, R.id.right_dest, "field 'rightDest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_playBtn, "field 'rightPlayBtn' and method 'playRight'");
    target.rightPlayBtn = Utils.castView(view, R.id.right_playBtn, "field 'rightPlayBtn'", ImageView.class);
    rightPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playRight(Utils.castParam(p0, "doClick", 0, "playRight", 0));
      }
    });
    target.rightDestProgress = Utils.findRequiredViewAsType(source, R.id.right_dest_progress, "field 'rightDestProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.right_tanhaoBtn, "field 'rightTanhaoBtn' and method 'tanhaoRight'");
    target.rightTanhaoBtn = Utils.castView(view, R.id.right_tanhaoBtn, "field 'rightTanhaoBtn'", ImageView.class);
    rightTanhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tanhaoRight(Utils.castParam(p0, "doClick", 0, "tanhaoRight", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the holder's fields can still be reached
    // below.
    SpeakAdapter.MyViewHolder target = this.target;
    // A second call finds the field already null and throws, so the clearing steps cannot run
    // twice on one binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every holder field that the constructor set is nulled, in the same order, so the holder
    // keeps no views after release.
    target.leftLayout = null;
    target.tv_myHead = null;
    target.leftSrcLayout = null;
    target.leftSrc = null;
    target.leftEditBtn = null;
    target.iv_leftPlayBtn = null;
    target.leftSrcProgress = null;
    target.leftLine = null;
    target.leftDestLayout = null;
    target.leftDest = null;
    target.leftPlayBtn = null;
    target.leftDestProgress = null;
    target.leftTanhaoBtn = null;
    target.rightLayout = null;
    target.tv_youHead = null;
    target.rightSrcLayout = null;
    target.rightSrc = null;
    target.rightEditBtn = null;
    target.iv_left_send_again = null;
    target.iv_rightPlayBtn = null;
    target.rightSrcProgress = null;
    target.rightLine = null;
    target.rightDestLayout = null;
    target.rightDest = null;
    target.rightPlayBtn = null;
    target.rightDestProgress = null;
    target.rightTanhaoBtn = null;

    // Each listener is detached before its saved view is dropped. The anonymous listeners hold the
    // holder through the constructor parameter, so a view that kept its listener would keep the
    // holder reachable.
    leftLayoutView.setOnLongClickListener(null);
    leftLayoutView = null;
    leftEditView.setOnClickListener(null);
    leftEditView = null;
    ivLeftPlayView.setOnClickListener(null);
    ivLeftPlayView = null;
    leftPlayView.setOnClickListener(null);
    leftPlayView = null;
    leftTanhaoView.setOnClickListener(null);
    leftTanhaoView = null;
    rightLayoutView.setOnLongClickListener(null);
    rightLayoutView = null;
    rightEditView.setOnClickListener(null);
    rightEditView = null;
    sendAgainView.setOnClickListener(null);
    sendAgainView = null;
    ivRightPlayView.setOnClickListener(null);
    ivRightPlayView = null;
    rightPlayView.setOnClickListener(null);
    rightPlayView = null;
    rightTanhaoView.setOnClickListener(null);
    rightTanhaoView = null;
  }
}

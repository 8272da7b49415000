/*
 * Attaches a PhotoFragment to the views of its inflated layout and later detaches them. The
 * constructor finds nine views by resource id under the source view, checks that each has the
 * expected class, and stores each one in a field of the fragment. unbind sets the same fields to
 * null and drops the fragment reference, so it can succeed only once per binding.
 */
package com.renriza.translator.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renriza.translator.R;
import com.renriza.translator.view.KyButton;
import com.renriza.translator.view.ocr.DstView;
import com.renriza.translator.view.ocr.Guaguaka;
import com.renriza.translator.view.ocr.OcrDisplayView;

public class PhotoFragment_ViewBinding implements Unbinder {
  private PhotoFragment target;

  @UiThread
  public PhotoFragment_ViewBinding(PhotoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view has a
    // different class, and the quoted text names the field in that error.
    target.guaguaka = Utils.findRequiredViewAsType(source, R.id.guaguaka, "field 'guaguaka'", Guaguaka.class);
    target.dstView = Utils.findRequiredViewAsType(source, R.id.dstImage, "field 'dstView'", DstView.class);
    target.ocrDisplayView = Utils.findRequiredViewAsType(source, R.id.ocrDisplayView, "field 'ocrDisplayView'", OcrDisplayView.class);
    target.selectAllBtn = Utils.findRequiredViewAsType(source, R.id.selectAllBtn, "field 'selectAllBtn'", KyButton.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.okBtn, "field 'okBtn'", Button.class);
    target.reDaubBtn = Utils.findRequiredViewAsType(source, R.id.reDaubBtn, "field 'reDaubBtn'", KyButton.class);
    target.camera_preview = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'camera_preview'", FrameLayout.class);
    target.cameraBtn = Utils.findRequiredViewAsType(source, R.id.cameraBtn, "field 'cameraBtn'", ImageView.class);
    target.galleryBtn = Utils.findRequiredViewAsType(source, R.id.galleryBtn, "field 'galleryBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoFragment target = this.target;
    // A second call finds the reference already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field means the fragment no longer holds these views after its view is torn
    // down.
    target.guaguaka = null;
    target.dstView = null;
    target.ocrDisplayView = null;
    target.selectAllBtn = null;
    target.okBtn = null;
    target.reDaubBtn = null;
    target.camera_preview = null;
    target.cameraBtn = null;
    target.galleryBtn = null;
  }
}

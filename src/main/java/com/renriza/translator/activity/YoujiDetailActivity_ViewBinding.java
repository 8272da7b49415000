/*
 * Resolves two views by ID and stores them in the activity's fields: backBtn, which must be an
 * ImageView, and webview, which must be a WebView. unbind later drops both and its own reference
 * to the activity.
 */
package com.renriza.translator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renriza.translator.R;

/**
 * Binds the back button and the page view of YoujiDetailActivity by ID.
 */
public class YoujiDetailActivity_ViewBinding implements Unbinder {
  private YoujiDetailActivity target;

  @UiThread
  public YoujiDetailActivity_ViewBinding(YoujiDetailActivity target) {
    // Delegates with the decor view so the lookup sees every view in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoujiDetailActivity_ViewBinding(YoujiDetailActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    // A view with this ID that is not a WebView fails the type check and throws.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoujiDetailActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.webview = null;
  }
}

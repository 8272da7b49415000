/*
 * Butter Knife binding for YoujiActivity. The constructor finds the back and write buttons, the
 * tab indicator, the pager and the empty placeholder by id and stores them in the activity's
 * fields; unbind nulls them and fails if called a second time. The one-argument form looks them up
 * in the window's decor view.
 */
package com.renriza.translator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renriza.translator.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class YoujiActivity_ViewBinding implements Unbinder {
  private YoujiActivity target;

  @UiThread
  public YoujiActivity_ViewBinding(YoujiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoujiActivity_ViewBinding(YoujiActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    // The id is magic_indicator while the field is magicIndicator; the string passed here only
    // names the field in the error thrown when the view is missing or of another class.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.blank = Utils.findRequiredViewAsType(source, R.id.blank, "field 'blank'", RelativeLayout.class);
    target.writeBtn = Utils.findRequiredViewAsType(source, R.id.writeBtn, "field 'writeBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoujiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.magicIndicator = null;
    target.mViewpager = null;
    target.blank = null;
    target.writeBtn = null;
  }
}

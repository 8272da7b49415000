/*
 * Looks up the four views the activity annotates and stores each one in its matching field, then
 * clears them all again on unbind. A lookup fails with an error naming the field if the id is
 * missing or the view has another type.
 */
package com.renriza.translator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renriza.translator.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DailySentenceActivity_ViewBinding implements Unbinder {
  private DailySentenceActivity target;

  @UiThread
  public DailySentenceActivity_ViewBinding(DailySentenceActivity target) {
    // With no explicit root, the search covers the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailySentenceActivity_ViewBinding(DailySentenceActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailySentenceActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewpager = null;
    target.titleTv = null;
    target.backBtn = null;
  }
}

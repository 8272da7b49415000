/*
 * Connects MainActivity's annotated view fields to the inflated layout and releases them again.
 * The constructor looks up each id under the given root, checks the view's type and assigns it
 * straight into the activity's package-visible fields. unbind nulls those same fields and drops
 * the target. A binding can be cleared only once: a second unbind throws, because target is
 * already null.
 */
package com.renriza.translator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialmenu.MaterialMenuView;
import com.renriza.translator.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the binding as cleared.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, this searches the whole window through its decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so a layout mismatch shows up at bind time.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.materialMenuView = Utils.findRequiredViewAsType(source, R.id.materialMenuView, "field 'materialMenuView'", MaterialMenuView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mDrawlayout = Utils.findRequiredViewAsType(source, R.id.main_draw, "field 'mDrawlayout'", LinearLayout.class);
    target.mLan1Tv = Utils.findRequiredViewAsType(source, R.id.language_select_text01, "field 'mLan1Tv'", TextView.class);
    target.mLan2Tv = Utils.findRequiredViewAsType(source, R.id.language_select_text02, "field 'mLan2Tv'", TextView.class);
    target.iv_multi_machine_chat = Utils.findRequiredViewAsType(source, R.id.iv_multi_machine_chat, "field 'iv_multi_machine_chat'", ImageView.class);
    target.lang_layout = Utils.findRequiredViewAsType(source, R.id.lang_layout, "field 'lang_layout'", LinearLayout.class);
    target.tv_suji = Utils.findRequiredViewAsType(source, R.id.tv_suji, "field 'tv_suji'", TextView.class);
    target.tv_suji_add = Utils.findRequiredViewAsType(source, R.id.tv_suji_add, "field 'tv_suji_add'", TextView.class);
    target.multiMachineChatBtn = Utils.findRequiredViewAsType(source, R.id.multiMachineChatBtn, "field 'multiMachineChatBtn'", TextView.class);
    target.multiClockBtn = Utils.findRequiredViewAsType(source, R.id.multiClockBtn, "field 'multiClockBtn'", TextView.class);
    target.phoneNumberBtn = Utils.findRequiredViewAsType(source, R.id.phoneNumberBtn, "field 'phoneNumberBtn'", TextView.class);
    target.exRateBtn = Utils.findRequiredViewAsType(source, R.id.exRateBtn, "field 'exRateBtn'", TextView.class);
    target.menu_speed = Utils.findRequiredViewAsType(source, R.id.menu_speed, "field 'menu_speed'", SegmentedGroup.class);
    target.menu_voice_sex = Utils.findRequiredViewAsType(source, R.id.menu_voice_sex, "field 'menu_voice_sex'", SegmentedGroup.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that a repeated call hits the check above.
    this.target = null;

    // Nulling every bound field lets the views be collected while the activity lives on. Any use
    // of them afterwards throws NullPointerException.
    target.magicIndicator = null;
    target.mViewpager = null;
    target.materialMenuView = null;
    target.mDrawerLayout = null;
    target.mDrawlayout = null;
    target.mLan1Tv = null;
    target.mLan2Tv = null;
    target.iv_multi_machine_chat = null;
    target.lang_layout = null;
    target.tv_suji = null;
    target.tv_suji_add = null;
    target.multiMachineChatBtn = null;
    target.multiClockBtn = null;
    target.phoneNumberBtn = null;
    target.exRateBtn = null;
    target.menu_speed = null;
    target.menu_voice_sex = null;
    target.tv_code = null;
  }
}

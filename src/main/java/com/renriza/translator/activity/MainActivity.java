/*
 * Hosts the app's main screen: a five-tab pager of translation fragments under a tab strip, and a
 * side drawer with shortcuts to other screens and two speech settings. onCreate binds the views
 * first. initView then builds the tabs, fragments and adapter and restores the saved settings, and
 * only after that does bindEvent attach listeners, so the adapter exists before any click reaches
 * it. The language labels are handed to BaseFragment as shared static fields, and each fragment is
 * notified when it becomes the current page. An update check runs at the end of onCreate, and
 * leaving the screen ends the process.
 */
package com.renriza.translator.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.balysv.materialmenu.MaterialMenuView;
import com.renriza.translator.R;
import com.renriza.translator.activity.MultiMachineChat.MultiMachineChatActivity;
import com.renriza.translator.adapter.FragmentPageAdapter;
import com.renriza.translator.dialog.ConfirmDialog;
import com.renriza.translator.fragment.BaseFragment;
import com.renriza.translator.fragment.DictionaryFragment;
import com.renriza.translator.fragment.PhotoFragment;
import com.renriza.translator.fragment.SceneFragment;
import com.renriza.translator.fragment.SpeakFragment;
import com.renriza.translator.fragment.SujiFragment;
import com.renriza.translator.utils.ApkMd5Util;
import com.renriza.translator.utils.ToolUtils;
import com.renriza.translator.utils.config.ConfigInfo;
import com.renriza.translator.utils.config.ConfigInfoUtil;

import ezy.boost.update.b;
import ezy.boost.update.e;
import ezy.boost.update.h;
import ezy.boost.update.i;
import ezy.boost.update.k;
import ezy.boost.update.n;
import ezy.boost.update.o;
import ezy.boost.update.p;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.materialMenuView)
    MaterialMenuView materialMenuView;
    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.main_draw)
    LinearLayout mDrawlayout;

    @BindView(R.id.language_select_text01)
    TextView mLan1Tv;
    @BindView(R.id.language_select_text02)
    TextView mLan2Tv;
    @BindView(R.id.iv_multi_machine_chat)
    ImageView iv_multi_machine_chat;
    @BindView(R.id.lang_layout)
    LinearLayout lang_layout;
    @BindView(R.id.tv_suji)
    TextView tv_suji;
    @BindView(R.id.tv_suji_add)
    TextView tv_suji_add;

    /**
     * Tab titles. Their order must match the fragment list built in initView, because a click on
     * tab i moves the pager to page i.
     */
    private String[] indicators;
    /**
     * Created in initView. The listeners in bindEvent dereference it, so none of them may fire
     * before initView has run.
     */
    private FragmentPageAdapter adapter;

    @BindView(R.id.multiMachineChatBtn)
    TextView multiMachineChatBtn;

    @BindView(R.id.multiClockBtn)
    TextView multiClockBtn;

    @BindView(R.id.phoneNumberBtn)
    TextView phoneNumberBtn;

    @BindView(R.id.exRateBtn)
    TextView exRateBtn;

    @BindView(R.id.menu_speed)
    SegmentedGroup menu_speed;

    @BindView(R.id.menu_voice_sex)
    SegmentedGroup menu_voice_sex;


    @BindView(R.id.tv_code)
    TextView tv_code;
    private String TAG = "MainActivity";

    /**
     * Attaches every listener. It is called after initView because several handlers use the
     * adapter and pager contents set up there.
     */
    private void bindEvent(){
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            // Remembers the last settled drawer state so that onDrawerSlide can tell an opening
            // slide from a closing one.
            boolean isDrawerOpened;

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // While opening, the offset runs from 0 to 1. Once the drawer is open, closing
                // gives slideOffset from 1 down to 0, which 2-slideOffset maps to 1 up to 2, so
                // the icon keeps advancing instead of replaying backwards. Example: halfway
                // closed, 0.5 becomes 1.5.
                materialMenuView.setTransformationOffset(
                        MaterialMenuDrawable.AnimationState.BURGER_ARROW,isDrawerOpened? 2-slideOffset:slideOffset
                );

            }


            @Override
            public void onDrawerOpened(View drawerView) {
                isDrawerOpened = true;
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Nothing may hold focus, so the keyboard is hidden only when some view does;
                // otherwise it would stay on screen over the drawer.
                View focus = MainActivity.this.getCurrentFocus();
                if (focus != null) {
                    imm.hideSoftInputFromWindow(focus.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                isDrawerOpened = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                // When movement stops, the icon is snapped to its end state so it matches the
                // drawer even if the slide offsets stopped short of 0 or 1.
                if (newState == DrawerLayout.STATE_IDLE) {
                    if (isDrawerOpened) {
                        materialMenuView.setIconState(MaterialMenuDrawable.IconState.ARROW);
                    } else {
                        materialMenuView.setIconState(MaterialMenuDrawable.IconState.BURGER);
                    }

                }
            }

        });
        materialMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        mLan1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks whichever fragment is current to open language choice for the left label.
                // The right label does the same with RIGHT.
                adapter.getCurrentFragment(mViewpager).openChooseLanguagePage(BaseFragment.LEFT);
            }
        });
        mLan2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.getCurrentFragment(mViewpager).openChooseLanguagePage(BaseFragment.RIGHT);
            }
        });
        tv_suji_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, YoujiEditActivity.class));
            }
        });
        iv_multi_machine_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Intent intent = new Intent(MainActivity.this, MultiMachineChatActivity.class);
                    startActivity(intent);
            }
        });

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Notifies the newly current fragment, passing this activity. The starting page is
                // notified separately in initView, because this listener is only added afterwards.
                adapter.getCurrentFragment(mViewpager).onPageSelected(MainActivity.this);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        multiMachineChatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, MultiMachineChatActivity.class);
                startActivity(intent);
                // Each drawer shortcut starts its screen and then closes the drawer with
                // animation, so returning shows the pager rather than the open drawer.
                mDrawerLayout.closeDrawer(Gravity.START, true);
            }
        });

        multiClockBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, MultiClockActivity.class);
                startActivity(intent);
                mDrawerLayout.closeDrawer(Gravity.START, true);
            }
        });

        phoneNumberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PhoneNumberActivity.class);
                startActivity(intent);
                mDrawerLayout.closeDrawer(Gravity.START, true);
            }
        });

        exRateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ExRateActivity.class);
                startActivity(intent);
                mDrawerLayout.closeDrawer(Gravity.START, true);
            }
        });

        menu_speed.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each segment button's tag holds the value to store, so every button in the group
                // needs a tag. The value is set on the config returned by ConfigInfoUtil and
                // written back.
                String speed = findViewById(checkedId).getTag().toString();
                ConfigInfo configInfo = ConfigInfoUtil.getConfigInfo(MainActivity.this);
                configInfo.setSpeed(speed);
                ConfigInfoUtil.updateConfigInfo(MainActivity.this, configInfo);

            }
        });

        menu_voice_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same read-modify-write as the speed group, storing the tag as the voice setting.
                String voice_sex = findViewById(checkedId).getTag().toString();
                ConfigInfo configInfo = ConfigInfoUtil.getConfigInfo(MainActivity.this);
                configInfo.setVoice_sex(voice_sex);
                ConfigInfoUtil.updateConfigInfo(MainActivity.this, configInfo);
            }
        });
    }
    /**
     * Builds the tab strip and fragment pager, shares the language labels, and checks the setting
     * buttons from the saved config.
     */
    private void initView(){
        indicators = new String[]{"词典","场景", "对话", "拍译", "速记"};
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the five titles across the width of the strip instead of scrolling
        // them.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return indicators.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#ffffff"));
                // The white underline takes the width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(indicators[index]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#aaffffff"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffffff"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab click moves the pager. Index 4, the last tab, hides the language
                        // bar and chat icon and shows tv_suji and tv_suji_add; any other index
                        // reverses this.
                        mViewpager.setCurrentItem(index);
                        if (index == 4){
                            lang_layout.setVisibility(View.GONE);
                            tv_suji.setVisibility(View.VISIBLE);
                            iv_multi_machine_chat.setVisibility(View.GONE);
                            tv_suji_add.setVisibility(View.VISIBLE);
                        }else {
                            lang_layout.setVisibility(View.VISIBLE);
                            tv_suji.setVisibility(View.GONE);
                            iv_multi_machine_chat.setVisibility(View.VISIBLE);
                            tv_suji_add.setVisibility(View.GONE);
                        }
                    }
                });
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // The order of this list fixes the page indices: 0 DictionaryFragment, 1 SceneFragment, 2
        // SpeakFragment, 3 PhotoFragment, 4 SujiFragment.
        List<BaseFragment> fragments = new ArrayList<>();

        fragments.add(DictionaryFragment.newInstance());
        fragments.add(SceneFragment.newInstance(this));
        fragments.add(SpeakFragment.newInstance(mViewpager));
        fragments.add(PhotoFragment.newInstance(mViewpager));
        fragments.add(SujiFragment.newInstance());
        adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(adapter);
        // The call two lines below replaces this limit with 2. From the starting page 2, a limit
        // of 2 still reaches pages 0 to 4.
        mViewpager.setOffscreenPageLimit(fragments.size());
        ViewPagerHelper.bind(magicIndicator, mViewpager);
        // Starts on page 2, the SpeakFragment tab.
        mViewpager.setCurrentItem(2);
        mViewpager.setOffscreenPageLimit(2);
        // Set after the fragments exist but before the explicit notify below, which may read these
        // shared labels.
        BaseFragment.leftLanguageTv = mLan1Tv;
        BaseFragment.rightLanguageTv = mLan2Tv;

        // Needed because the page-change listener is not attached yet, so selecting page 2 above
        // notified no fragment.
        fragments.get(2).onPageSelected(this);

        ConfigInfo configInfo = ConfigInfoUtil.getConfigInfo(MainActivity.this);
        int speed;
        // Maps the stored speed to a segment index: moderate gives 1, quick gives 2 and any other
        // value 0. The segments must sit in that order in the layout. Example: quick checks child
        // 2.
        if (configInfo.getSpeed().equals("moderate")) {
            speed = 1;
        }  else if (configInfo.getSpeed().equals("quick")) {
            speed = 2;
        } else {
            speed = 0;
        }
        RadioButton speedButton = (RadioButton) menu_speed.getChildAt(speed);
        // Runs before bindEvent attaches the group listeners, so restoring the buttons does not
        // write the config back.
        speedButton.setChecked(true);

        int voice_sex;
        // female checks child 1; any other value checks child 0.
        if (configInfo.getVoice_sex().equals("female")) {
            voice_sex = 1;
        }  else {
            voice_sex = 0;
        }

        RadioButton voice_sexButton = (RadioButton) menu_voice_sex.getChildAt(voice_sex);
        voice_sexButton.setChecked(true);

        // Shows the installed version code after a label.
        tv_code.setText("版本：" + ToolUtils.getVersionCode(this));

    }

    private void versionUpdate(){
        String url = "https://api.update.example:6443/v1/version/app_android";
        // Chains setup calls on p and ends with a(). The calls pass the endpoint, a parser for the
        // server reply, a failure callback and a prompt callback.
        p.a(this)
                .a(url)
                .a(true)
                .a(998)
                .a(new h() {
                    @Override
                    public o parse(String server) {
                        // Parses the JSON reply. "ver" must be an integer string or parseInt
                        // throws. The flag is true only when the server version exceeds the
                        // installed code: ver 12 against 11 gives true, and 11 against 11 gives
                        // false.
                        JSONObject result = JSONObject.parseObject(server);
                        int ver = Integer.parseInt(result.getString("ver"));
                        int current = ToolUtils.getVersionCode(MainActivity.this);

                        o info = new o();
                        info.a = ver> current;      // 是否有新版本
                        info.g = ver;
                        info.h = ToolUtils.getVersionName(MainActivity.this);
                        info.j = result.getString("url");   //下载地址

                        // The md5 string is copied from the reply unchecked and logged as
                        // received.
                        info.k = result.getString("md5");
                        Log.e("zhuner.apk receive::", info.k);
                        info.l = 10149314L;
                        info.c = false;
                        info.e = true;      // 是否可忽略该版本
                        info.b = false;
                        return info;
                    }
                })
                .a(new k() {
                    @Override
                    public void onFailure(n error) {
                    }
                })
                .a(new i() {
                    @Override
                    public void prompt(e checker) {
                        // Skips the dialog when the activity is finishing, since showing a window
                        // for a closing activity can fail.
                        if(!isFinishing()){
                            Context context = MainActivity.this;
                            o info = checker.c();
                            AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
                            dialog.setTitle("应用更新");
                            // Neither back nor an outside tap dismisses the dialog, so only a
                            // button closes it.
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);

                            float density = context.getResources().getDisplayMetrics().density;

                            TextView view = new TextView(MainActivity.this);
                            view.setMovementMethod(new ScrollingMovementMethod());
                            view.setVerticalScrollBarEnabled(true);
                            view.setTextSize(14);
                            // Sizes are given in dp and scaled by density. At density 2 the text
                            // is capped at 500 px high and padded 50, 30, 50 and 0 px.
                            view.setMaxHeight((int) (250*density));
                            dialog.setView(view, (int) (25*density),(int)(15*density),(int)(25*density),0);
                            // One listener instance serves every button added below.
                            b listener = new b(checker, true);

                            view.setText("检测到应用有最新版本，是否立即更新?");

                            dialog.setButton(AlertDialog.BUTTON_POSITIVE , "立即更新", listener);
                            dialog.setButton(AlertDialog.BUTTON_NEGATIVE , "以后再说", listener);
                            // The third button is added only when field e of the parsed info is
                            // true, and parse above always sets it to true.
                            if(info.e){
                                dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "忽略该版", listener);
                            }
                            dialog.show();
                        }

                    }
                })
                .a();
    }
    @Override
    public void onBackPressed() {
        // Back shows a confirmation instead of leaving. Confirming kills this process and exits
        // the VM, rather than only finishing the activity.
        ConfirmDialog.ConfirmBuilder builder = new ConfirmDialog.ConfirmBuilder(this);
        builder.setOkButton("确认", new ConfirmDialog.ConfirmClickListener() {

            @Override
            public void onClick(ConfirmDialog confirmDialog) {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
        builder.setTitle("退出应用");
        builder.setMessage("确认要退出应用吗?").build().show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must follow setContentView, so that the views to look up already exist.
        ButterKnife.bind(this);

        initView();
        bindEvent();

        // Computes an MD5 of a fixed file under external storage; the result is only logged.
        String path = Environment.getExternalStorageDirectory() + "/" + "XiaoyiTrans" + "/" + "zhuner_1.2.1-2017-08-16.apk";
        File file = new File(path);
        String md5 = ApkMd5Util.md5(file);
        Log.e("zhuner_1.2.1-.apk::", md5);

        // The update check starts only once the screen is fully set up.
        versionUpdate();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // only when the app is left; a configuration change recreates the screen
        if (isFinishing()) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }
}

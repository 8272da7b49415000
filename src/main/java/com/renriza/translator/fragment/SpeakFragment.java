/*
 * Runs a two-sided push-to-talk speech screen with a RecyclerView of past records loaded from
 * SpeakRecordDb. Each side's button sets its own language as the ASR language and the other side's
 * as the TTS language. Pressing a button builds a fresh SpeakRecodingBean with its own
 * SpeakRecordingController, then plays a hint sound, and listening starts only when the sound
 * ends. The shared speakRecodingBean field and its status (2 while pressed, 6 after release, -1
 * after cancel) link the press, the hint callback and the release or cancel handlers. Side
 * languages are kept in ChooseLanInfo, and a choice made in ChooseLanActivity (request code 1001)
 * is written back there, after which the labels and buttons are refreshed.
 */
package com.renriza.translator.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.renriza.translator.R;
import com.renriza.translator.db.SpeakRecordDb;
import com.renriza.translator.activity.ChooseLanActivity;
import com.renriza.translator.adapter.SpeakAdapter;
import com.renriza.translator.bean.ChooseLanBean;
import com.renriza.translator.bean.Language;
import com.renriza.translator.bean.SpeakRecodingBean;
import com.renriza.translator.service.SpeakRecordingController;
import com.renriza.translator.utils.LanguageUtils;
import com.renriza.translator.utils.MediaPlayerUtil;
import com.renriza.translator.utils.config.ChooseLanInfo;
import com.renriza.translator.utils.config.ChooseLanInfoUtil;
import com.renriza.translator.view.KyButton;
import com.renriza.translator.view.VoiceLineView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 语音识别
 */
public class SpeakFragment extends BaseFragment {


    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to clear the injected
     * view fields.
     */
    private Unbinder unbinder; //视图注入

    /**
     * Static, so it is shared by every SpeakFragment instance, and the ViewPager from the latest
     * newInstance call is the one the button handlers use.
     */
    private static ViewPager viewPager; //主页对象

    private MediaPlayer mediaPlayer;  //播放器

    /*
     * recyclerView 历史聊天记录
     * mLeftkyBtn  左下角按钮
     * mRightKybtn 右下角按钮
     * voiceLineView 波动文本
     * speak_blank 空白界面
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The left button's language is used for recognition and the right button's language for TTS;
     * the right button does the reverse.
     */
    @BindView(R.id.speark_left)
    KyButton mLeftkyBtn;

    @BindView(R.id.speak_right)
    KyButton mRightKybtn;

    @BindView(R.id.sineView)
    VoiceLineView voiceLineView;

    @BindView(R.id.speak_blank)
    LinearLayout speak_blank;

    private String TAG = "SpeakFragment";

    //点击按钮时，新建一个对话实体
    public SpeakRecodingBean speakRecodingBean = new SpeakRecodingBean();


    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay even
     * though newInstance is the normal entry point.
     */
    public SpeakFragment() {

    }

    public static SpeakFragment newInstance(ViewPager vp) {
        SpeakFragment speakFragment = new SpeakFragment();
        // The pager goes into the static field and not into fragment arguments, so a fragment
        // recreated by the system keeps whatever pager was set last.
        viewPager = vp;
        return speakFragment;
    }


    //绑定页面数据
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_speak, container, false);
        // Binding must happen before initData, because initData uses recyclerView, voiceLineView
        // and speak_blank right away.
        unbinder = ButterKnife.bind(this, view);
        initData();
        // initView must follow initData: it casts recyclerView.getAdapter(), which is only set
        // inside initData.
        initView();
        bindEvent();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call every @BindView field is null, so no callback that outlives the view may
        // touch them.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //接受语种选择页面返回值
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {

            //获取Bundle
            Bundle bundle = data.getExtras();
            //获取语种
            String language = bundle.getString("english");
            // The side comes from the result's "flag" extra; any value other than LEFT updates the
            // right side.
            ChooseLanInfo config = ChooseLanInfoUtil.getConfigInfo(getActivity());
            int index = bundle.getInt("flag");
            if (index == LEFT) {
                config.setSpeakLeft(language);
            } else {
                config.setSpeakRight(language);
            }
            // The new choice is saved first, so that setLanguageSelect and setButtonSelect, which
            // both read the stored config again, see it.
            ChooseLanInfoUtil.updateConfigInfo(getActivity(), config);
            setLanguageSelect(getActivity());
            setButtonSelect();
        }
    }

    /*
     * 初始化设置
     */
    private void initData() {
        ChooseLanInfo config = ChooseLanInfoUtil.getConfigInfo(getActivity());
        String leftlan = config.getSpeakLeft();
        String rightlan = config.getSpeakRight();
        // Collapses the English variant codes to "en", so a stored "en_us" becomes "en" and
        // matches the "en" key in getButtonText. The stored values must be non-null here, because
        // equals is called on them.
        if (leftlan.equals("en_zh") || leftlan.equals("en_us") || leftlan.equals("en_gb") || leftlan.equals("en_au")) {
            config.setSpeakLeft("en");
        }

        if (rightlan.equals("en_zh") || rightlan.equals("en_us") || rightlan.equals("en_gb") || rightlan.equals("en_au")) {
            config.setSpeakRight("en");
        }
        // The normalized config is saved even when nothing was changed.
        ChooseLanInfoUtil.updateConfigInfo(getContext(), config);
        SpeakRecordDb speakRecordDb = new SpeakRecordDb(getActivity());
        // The list is shared with the adapter, and the loop below attaches a controller to each of
        // its beans.
        final List<SpeakRecodingBean> list = speakRecordDb.getAll(10);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        SpeakAdapter adapter = new SpeakAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);

        for (SpeakRecodingBean bean : list) {
            // Each history record gets its own controller, wired to the same wave view, list and
            // blank panel as a live recording.
            bean.setService(new SpeakRecordingController(getActivity(), voiceLineView, recyclerView, speak_blank, bean));
        }

    }

    /*
     * 设置显示的内容
     */
    private void initView() {
        // With at least one record the list is shown and the blank panel hidden; with none, the
        // layout's own visibility stays.
        if (((SpeakAdapter) recyclerView.getAdapter()).getRecords().size() != 0) {
            speak_blank.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    //绑定点击事件
    private void bindEvent() {
        mLeftkyBtn.setOnDownUpListener(new KyButton.OnDownUpListener() {
            @Override
            public void onDown(View view) {
                System.out.println("hhhhhhhh:onDown");
                // Stops the ViewPager from taking over the touch, so a horizontal move while
                // holding the button does not switch pages.
                viewPager.requestDisallowInterceptTouchEvent(true);
                // A new bean replaces the field on every press, so the hint callback and the
                // release and cancel handlers all act on the latest press.
                speakRecodingBean = new SpeakRecodingBean();
                speakRecodingBean.setAsrLan(leftLanguage);
                speakRecodingBean.setTtsLan(rightLanguage);
                speakRecodingBean.setOrientation("left");
                // Status 2 marks a press in progress; playHint's callback starts listening only
                // while the status is neither 6 nor -1.
                speakRecodingBean.setStatus(2);
                speakRecodingBean.setAsrText("正在识别中……");
                // The controller is built after the bean is filled in and is stored on it, so
                // stopListening and cancelListening reach the same controller later.
                speakRecodingBean.setService(new SpeakRecordingController(getActivity(), voiceLineView, recyclerView, speak_blank, speakRecodingBean));
                playHint();
            }

            @Override
            public void onUp(View view, float x, float y) {
                System.out.println("hhhhhhhh:onUp");
                // Stops a hint that is still playing. Status 6 then makes a late onEnd skip
                // startListening, so a quick tap that ends before the hint finishes never starts
                // recognition.
                cancelHint();

                speakRecodingBean.setStatus(6);
                voiceLineView.setVisibility(View.GONE);
                speakRecodingBean.getService().stopListening();
            }
        });

        mLeftkyBtn.setOnUpCancelListener(new KyButton.OnUpCancelListener() {
            @Override
            public void onCancel(View view) {
                toast("您取消了语音录入", Toast.LENGTH_SHORT);
                // Cancelling sets status -1 so a pending hint callback will not start listening.
                // The hint sound itself is not stopped here.
                speakRecodingBean.getService().cancelListening();
                speakRecodingBean.setStatus(-1);
            }
        });

        mRightKybtn.setOnDownUpListener(new KyButton.OnDownUpListener() {
            @Override
            public void onDown(View view) {
                //不让其他地方获取事件传递
                viewPager.requestDisallowInterceptTouchEvent(true);
                // Mirrors the left button with the two languages swapped and the orientation set
                // to "right".
                speakRecodingBean = new SpeakRecodingBean();
                speakRecodingBean.setAsrLan(rightLanguage);
                speakRecodingBean.setTtsLan(leftLanguage);
                speakRecodingBean.setOrientation("right");
                speakRecodingBean.setStatus(2);
                speakRecodingBean.setAsrText("正在识别中……");
                speakRecodingBean.setService(new SpeakRecordingController(getActivity(), voiceLineView, recyclerView, speak_blank, speakRecodingBean));
                playHint();
            }

            @Override
            public void onUp(View view, float x, float y) {
                System.out.println("hhhhhhhh:onUp");
                cancelHint();
                speakRecodingBean.setStatus(6);
                voiceLineView.setVisibility(View.GONE);
                speakRecodingBean.getService().stopListening();
            }
        });

        mRightKybtn.setOnUpCancelListener(new KyButton.OnUpCancelListener() {
            @Override
            public void onCancel(View view) {
                toast("您取消了语音录入", Toast.LENGTH_SHORT);
                speakRecodingBean.getService().cancelListening();
                speakRecodingBean.setStatus(-1);
            }
        });
    }

    //语音识别开始提示音
    private void playHint() {
        try {
            // startListening runs only from onEnd, after the hint has finished. If playAudio
            // throws, the exception is printed and listening never starts for that press.
            MediaPlayerUtil.playAudio(getActivity(), R.raw.shengxiao, new MediaPlayerUtil.OnPlayListener() {
                @Override
                public void onEnd() {
                    // Example: press, then release before the sound ends. onUp sets status 6, so
                    // when onEnd fires the wave view stays hidden and no recognition starts.
                    if (speakRecodingBean.getStatus() != -1 && speakRecodingBean.getStatus() != 6) {
                        voiceLineView.setVisibility(View.VISIBLE);
                        speakRecodingBean.getService().startListening();
                        toast("上滑取消", Toast.LENGTH_SHORT);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //语音识别提示音结束
    private void cancelHint() {
        // Stopping the hint and hiding the wave view happen together, so the wave view never stays
        // visible without a recording in progress.
        MediaPlayerUtil.cancel();
        voiceLineView.setVisibility(View.GONE);
    }


    /*
     * 翻译到主界面时调用
     * */
    @Override
    public void onPageSelected(Activity activity) {
        setLanguageSelect(activity);
    }

    //设置左右语言
    private void setLanguageSelect(Activity activity) {
        ChooseLanInfo config = ChooseLanInfoUtil.getConfigInfo(activity);
        // These fields are the values read by the button handlers and openChooseLanguagePage. They
        // change only here, so a new choice only takes effect for those handlers after this runs.
        leftLanguage = config.getSpeakLeft();
        rightLanguage = config.getSpeakRight();
        // Labels use Language.getChinese, while the buttons use the native names from
        // getButtonText.
        leftLanguageTv.setText(Language.getChinese(leftLanguage));
        rightLanguageTv.setText(Language.getChinese(rightLanguage));
    }

    /**
     * 设置按钮选择
     */
    private void setButtonSelect() {
        ChooseLanInfo config = ChooseLanInfoUtil.getConfigInfo(getActivity());
        mLeftkyBtn.setText(getButtonText(config.getSpeakLeft()));
        // A language that fails isAsrSupportedLanguage gets the same colour for normal and
        // pressed, grey text and setClickable(false). Example: a code that passes gets two
        // different colours, white text and clickable true.
        if (LanguageUtils.isAsrSupportedLanguage(config.getSpeakLeft())) {
            mLeftkyBtn.setNormalBgColor(0xff55d440);
            mLeftkyBtn.setPressedBgColor(0xff38c421);
            mLeftkyBtn.setNormalTextColor(0xffffffff);
            mLeftkyBtn.setClickable(true);
        } else {
            mLeftkyBtn.setNormalBgColor(0xff708090);
            mLeftkyBtn.setPressedBgColor(0xff708090);
            mLeftkyBtn.setNormalTextColor(0xff999999);
            mLeftkyBtn.setClickable(false);
        }

        mRightKybtn.setText(getButtonText(config.getSpeakRight()));
        if (LanguageUtils.isAsrSupportedLanguage(config.getSpeakRight())) {
            mRightKybtn.setNormalBgColor(0xff6496f5);
            mRightKybtn.setPressedBgColor(0xff4d88f7);
            mRightKybtn.setNormalTextColor(0xffffffff);
            mRightKybtn.setClickable(true);
        } else {
            mRightKybtn.setNormalBgColor(0xff708090);
            mRightKybtn.setPressedBgColor(0xff708090);
            mRightKybtn.setNormalTextColor(0xff999999);
            mRightKybtn.setClickable(false);
        }

    }

    //获取语种对应的按钮名称
    private String getButtonText(String language) {
        // The map is rebuilt on every call. A code with no entry returns null, for example "en_us"
        // before initData has changed it to "en".
        Map<String, String> map = new HashMap<>();
        map.put("zh", "中文");
        map.put("en", "English");
        map.put("jpn", "日本語");
        map.put("kor", "한국어");
        map.put("tha", "ภาษาไทย");
        map.put("rus", "Русский");
        map.put("por", "Português");
        map.put("fre", "Français");
        map.put("ger", "Deutsch");
        map.put("ita", "In Italiano");
        map.put("spa", "El español");
        map.put("ara", "عربي");
        map.put("el", "Ελληνική γλώσσα");
        map.put("nl", "De Nederlandse");
        map.put("pl", "w języku polskim");
        map.put("bul", "на български език");
        map.put("est", "eesti");
        map.put("dan", "dansk");
        map.put("fin", "suomen");
        map.put("cs", "česky");
        map.put("rom", "în limba română");
        map.put("slo", "slovenski jezik");
        map.put("swe", "svenska");
        map.put("hu", "magyar");
        map.put("vie", "Tiếng Việt");
        return map.get(language);
    }

    /**
     * 左侧按钮可选语种
     */
    private List<ChooseLanBean> getLeftSupportLanguages() {
        // The left side offers five codes (zh, en, jpn, kor, tha), each with two VISIBLE flags.
        List<ChooseLanBean> chooseLanBeanList = new ArrayList<>();
        chooseLanBeanList.add(new ChooseLanBean("zh", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        chooseLanBeanList.add(new ChooseLanBean("en", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        chooseLanBeanList.add(new ChooseLanBean("jpn", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        chooseLanBeanList.add(new ChooseLanBean("kor", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        chooseLanBeanList.add(new ChooseLanBean("tha", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));


        return chooseLanBeanList;
    }


    /**
     * 右边按钮可选语种
     */
    private List<ChooseLanBean> getRightSupportLanguages() {
        List<ChooseLanBean> chooseLanBeanList = new ArrayList<>();

        // Entries here have a leading letter argument. The first five use an empty string, and
        // some codes (zh, en, jpn, kor, tha) come back later under a letter. Only the entries
        // passed VISIBLE, not DISABLED, differ in state from the rest.
        chooseLanBeanList.add(new ChooseLanBean("", "zh", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));

        chooseLanBeanList.add(new ChooseLanBean("", "en", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));

        chooseLanBeanList.add(new ChooseLanBean("", "jpn", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));

        chooseLanBeanList.add(new ChooseLanBean("", "kor", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));

        chooseLanBeanList.add(new ChooseLanBean("", "tha", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));

        chooseLanBeanList.add(new ChooseLanBean("A", "ara", ChooseLanBean.DISABLED, ChooseLanBean.DISABLED));

        chooseLanBeanList.add(new ChooseLanBean("A", "est", ChooseLanBean.DISABLED, ChooseLanBean.DISABLED));

        chooseLanBeanList.add(new ChooseLanBean("B", "bul", ChooseLanBean.DISABLED, ChooseLanBean.DISABLED));

        chooseLanBeanList.add(new ChooseLanBean("B", "pl", ChooseLanBean.DISABLED, ChooseLanBean.DISABLED));

        chooseLanBeanList.add(new ChooseLanBean("D", "dan", ChooseLanBean.DISABLED, ChooseLanBean.DISABLED));

        chooseLanBeanList.add(new ChooseLanBean("D", "ger", ChooseLanBean.DISABLED, ChooseLanBean.DISABLED));

        chooseLanBeanList.add(new ChooseLanBean("E", "rus", ChooseLanBean.DISABLED, ChooseLanBean.DISABLED));

        chooseLanBeanList.add(new ChooseLanBean("F", "fre", ChooseLanBean.DISABLED, ChooseLanBean.DISABLED));

        chooseLanBeanList.add(new ChooseLanBean("F", "fin", ChooseLanBean.DISABLED, ChooseLanBean.DISABLED));

        chooseLanBeanList.add(new ChooseLanBean("H", "kor", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));

        chooseLanBeanList.add(new ChooseLanBean("H", "nl", ChooseLanBean.DISABLED, ChooseLanBean.DISABLED));

        chooseLanBeanList.add(new ChooseLanBean("J", "cs", ChooseLanBean.DISABLED, ChooseLanBean.DISABLED));

        chooseLanBeanList.add(new ChooseLanBean("L", "rom", ChooseLanBean.DISABLED, ChooseLanBean.DISABLED));


        chooseLanBeanList.add(new ChooseLanBean("P", "por", ChooseLanBean.DISABLED, ChooseLanBean.DISABLED));

        chooseLanBeanList.add(new ChooseLanBean("R", "jpn", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));

        chooseLanBeanList.add(new ChooseLanBean("R", "swe", ChooseLanBean.DISABLED, ChooseLanBean.DISABLED));

        chooseLanBeanList.add(new ChooseLanBean("S", "slo", ChooseLanBean.DISABLED, ChooseLanBean.DISABLED));

        chooseLanBeanList.add(new ChooseLanBean("T", "tha", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));

        chooseLanBeanList.add(new ChooseLanBean("X", "spa", ChooseLanBean.DISABLED, ChooseLanBean.DISABLED));

        chooseLanBeanList.add(new ChooseLanBean("X", "el", ChooseLanBean.DISABLED, ChooseLanBean.DISABLED));

        chooseLanBeanList.add(new ChooseLanBean("X", "hu", ChooseLanBean.DISABLED, ChooseLanBean.DISABLED));

        chooseLanBeanList.add(new ChooseLanBean("Y", "ita", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));

        chooseLanBeanList.add(new ChooseLanBean("Y", "vie", ChooseLanBean.DISABLED, ChooseLanBean.DISABLED));

        chooseLanBeanList.add(new ChooseLanBean("Y", "en", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));

        chooseLanBeanList.add(new ChooseLanBean("Z", "zh", ChooseLanBean.VISIBLE, ChooseLanBean.VISIBLE));
        return chooseLanBeanList;
    }

    @Override
    public void openChooseLanguagePage(int flag) {
        System.out.println("dfdfdfdfdf:openChooseLanguagePage=" + this);
        Intent intent = new Intent(getContext(), ChooseLanActivity.class);
        Bundle data = new Bundle();
        getLeftSupportLanguages();
        //mLeftKyBtn语种设置
        if (flag == LEFT) {
            // String.valueOf turns a null language into the text "null" and does not throw.
            data.putString("language", String.valueOf(leftLanguage));
            // The list of choices is sent as a JSON string built by fastjson, not as Parcelable
            // objects. Only the left side also sends hasHeader false.
            data.putString("languages", JSONArray.toJSONString(getLeftSupportLanguages()));
            data.putBoolean("hasHeader", false);

        } //mRightKyBtn语种设置
        else {
            data.putString("language", String.valueOf(rightLanguage));
            data.putString("languages", JSONArray.toJSONString(getRightSupportLanguages()));
        }
        data.putInt("flag", flag);
        intent.putExtras(data);
        // Request code 1001 must match the check in onActivityResult, or the choice made there is
        // ignored.
        startActivityForResult(intent, 1001);
    }

    //从语种选择页返回时，设置主页下方按钮选项
    @Override
    public void onResume() {
        super.onResume();
        System.out.println("dfdfdfdfdf:onResume=" + this);
        // Refreshes button text, colour and clickable state on every resume, not only on the first
        // display.
        setButtonSelect();
    }

}

/*
 * Hosts a page with a button and two clickable panels, each starting a different activity.
 * Creating the view embeds YoujiFragment in the f_youji container. Each onResume shows either
 * f_youji or the youji panel, depending on a stored boolean. When the page is selected, the suji
 * language pair is read from ChooseLanInfo, and any blank side is filled in with "zh" and saved.
 */
package com.renriza.translator.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renriza.translator.R;
import com.renriza.translator.activity.NewSuji.SucaiSelectActivity;
import com.renriza.translator.activity.NewSuji.YoujiFragment;
import com.renriza.translator.activity.SucaiActivity;
import com.renriza.translator.activity.YoujiActivity;
import com.renriza.translator.bean.Language;
import com.renriza.translator.utils.SharePrefUtil;
import com.renriza.translator.utils.config.ChooseLanInfo;
import com.renriza.translator.utils.config.ChooseLanInfoUtil;

import org.apache.commons.lang3.StringUtils;

public class SujiFragment extends BaseFragment {
    private Unbinder unbinder;
    //字段注入，注入字段为R资源文件中的id值
    @BindView(R.id.b_sucai)
    Button b_sucai;

    @BindView(R.id.f_youji)
    FrameLayout f_youji;

    @BindView(R.id.sucai)
    LinearLayout sucai;

    @BindView(R.id.youji)
    LinearLayout youji;

    /**
     * Android needs a public no-argument constructor to recreate the fragment.
     */
    public SujiFragment() {
    }


    public static SujiFragment newInstance() {
        SujiFragment sujiFragment = new SujiFragment();
        return sujiFragment;
    }


    //绑定页面数据
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so no container is given for the root view's layout
        // parameters.
        View view = inflater.inflate(R.layout.fragment_suji, null);
        unbinder = ButterKnife.bind(this, view);
        // Listeners are attached after binding, because bindEvent uses the injected views.
        bindEvent();
        // f_youji shows the published notes
        getChildFragmentManager().beginTransaction().replace(R.id.f_youji, YoujiFragment.newInstance()).commit();

        return view;
    }


    /**
     * Results delivered to this fragment are not acted on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    //绑定点击事件
    private void bindEvent() {
        //打开 SucaiSelectActivity
        b_sucai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses startActivity with no request code, so nothing comes back to
                // onActivityResult.
                Intent intent = new Intent(getActivity(), SucaiSelectActivity.class);
                startActivity(intent);
            }
        });

        sucai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SucaiActivity.class));
            }
        });

        youji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), YoujiActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 翻译到主界面时调用，设置当前语种
     */
    @Override
    public void onPageSelected(Activity activity) {
        setLanguageSelect(activity);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The default is true, so with nothing stored under "havaData" the embedded f_youji
        // container is shown and the youji panel is hidden.
        boolean isHave = SharePrefUtil.getBoolean(getActivity(), "sujiData", "havaData", true);

        //如果有数据显示
        if (isHave) {
            f_youji.setVisibility(View.VISIBLE);
            youji.setVisibility(View.GONE);
        } else {
            f_youji.setVisibility(View.GONE);
            youji.setVisibility(View.VISIBLE);
        }
    }

    //设置当前语种
    private void setLanguageSelect(Activity activity) {
        // Example: stored left "en" and right blank. The first branch keeps "en", sets the right
        // side to "zh", saves both, and later calls take the else branch.
        ChooseLanInfo config = ChooseLanInfoUtil.getConfigInfo(activity);
        //如果语种存储没有数据时设置为中文
        if (StringUtils.isBlank(config.getSujiLeft()) || StringUtils.isBlank(config.getSujiRigth())) {
            // a side that is stored is kept; only a blank one gets its default
            leftLanguage = config.getSujiLeft();
            rightLanguage = config.getSujiRigth();
            if (StringUtils.isBlank(config.getSujiLeft())) {
                leftLanguage = "zh";
                config.setSujiLeft(leftLanguage);
            }
            if (StringUtils.isBlank(config.getSujiRigth())) {
                rightLanguage = "zh";
                config.setSujiRigth(rightLanguage);
            }
            // Saving the defaults means the next call finds both sides filled and takes the
            // read-only branch.
            ChooseLanInfoUtil.updateConfigInfo(activity, config);
            leftLanguageTv.setText(Language.getChinese(leftLanguage));
            rightLanguageTv.setText(Language.getChinese(rightLanguage));
        } else {
            // Both sides are already filled here, so nothing is written back to the config.
            leftLanguage = config.getSujiLeft();
            rightLanguage = config.getSujiRigth();
            leftLanguageTv.setText(Language.getChinese(leftLanguage));
            rightLanguageTv.setText(Language.getChinese(rightLanguage));
        }

    }
}

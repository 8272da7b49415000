/*
 * Runs the dictionary tab: the user types a phrase, Translator converts it between the stored left
 * and right language codes, and the result can be spoken, copied, shared or opened full screen.
 * Each successful lookup is saved to DictionaryHistoryDb and listed in a RecyclerView.
 * onCreateView binds the views, then initView loads the history and builds the adapter, then
 * bindEvent attaches the listeners; bindEvent needs the adapter that initView creates.
 * setLanguageSelect reads the language codes from ChooseLanInfoUtil whenever the page is selected
 * or ChooseLanActivity returns under request code 1001. The handlers toggle blankBg, resultLayout
 * and recyclerView, which share one area.
 */
package com.renriza.translator.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSONArray;
import com.renriza.translator.R;
import com.renriza.translator.db.DictionaryHistoryDb;
import com.renriza.translator.activity.ChooseLanActivity;
import com.renriza.translator.activity.FullscreenActivity;
import com.renriza.translator.adapter.DictionaryAdapter;
import com.renriza.translator.dialog.MessageDialog;
import com.renriza.translator.bean.ChooseLanBean;
import com.renriza.translator.bean.DictionaryHistoryBean;
import com.renriza.translator.bean.Language;
import com.renriza.translator.translate.TranslateCallback;
import com.renriza.translator.translate.Translator;
import com.renriza.translator.speech.TtsEngine;
import com.renriza.translator.speech.TtsCallback;
import com.renriza.translator.utils.HttpUtils;
import com.renriza.translator.utils.LanguageUtils;
import com.renriza.translator.utils.config.ChooseLanInfo;
import com.renriza.translator.utils.config.ChooseLanInfoUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DictionaryFragment extends BaseFragment {

	@BindView(R.id.removeBtn)
	ImageView removeBtn;
	@BindView(R.id.editEt)
	EditText editEt;
	@BindView(R.id.hintTv)
	TextView hintTv;
	@BindView(R.id.transBtn)
	ImageView transBtn;
	@BindView(R.id.transBar)
	ProgressBar transBar;
	@BindView(R.id.blankBg)
	ImageView blankBg;
	@BindView(R.id.resultLayout)
	LinearLayout resultLayout;
	@BindView(R.id.resultTv)
	TextView resultTv;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	/**
	 * Created in initView over the same list object as datas, so changing datas in place and then
	 * calling notifyDataSetChanged refreshes the rows.
	 */
	private DictionaryAdapter adapter;
	/**
	 * History rows from DictionaryHistoryDb. removeBtn refills this list in place rather than
	 * replacing it, because the adapter holds this same reference.
	 */
	private List<DictionaryHistoryBean> datas;

	@BindView(R.id.playBtn)
	ImageView playBtn;
	@BindView(R.id.copyBtn)
	ImageView copyBtn;
	@BindView(R.id.shareBtn)
	ImageView shareBtn;
	@BindView(R.id.fullscreenBtn)
	ImageView fullscreenBtn;

	/**
	 * Attaches every click and text listener. It must run after ButterKnife.bind and initView,
	 * because it dereferences the bound views and the adapter.
	 */
	private void bindEvent() {
		// Tapping the hint swaps it for the editable field, focuses the field and forces the soft
		// keyboard open.
		hintTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				view.setVisibility(View.GONE);
				editEt.setVisibility(View.VISIBLE);
				editEt.setFocusable(true);
				editEt.requestFocus();
				InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(editEt,InputMethodManager.SHOW_FORCED);
			}
		});
		editEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				System.out.println("adfdfdfdf:beforeTextChanged=" + charSequence);
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				System.out.println("adfdfdfdf:onTextChanged=" + charSequence);
				// Whitespace-only input counts as empty, so "  " hides the clear and translate
				// buttons; any non-blank character shows them.
				if (!charSequence.toString().trim().equals("")) {
					removeBtn.setVisibility(View.VISIBLE);
					transBtn.setVisibility(View.VISIBLE);
				} else {
					removeBtn.setVisibility(View.GONE);
					transBtn.setVisibility(View.GONE);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {
				System.out.println("adfdfdfdf:afterTextChanged");
			}
		});
		removeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clearing the text also fires the watcher above, which hides removeBtn and
				// transBtn.
				editEt.setText("");

				// Reloads history from the database so that lookups saved since initView appear;
				// after initView, this is the only place the list is refreshed.
				List<DictionaryHistoryBean> tempDatas = new DictionaryHistoryDb(getActivity()).getAll();
				datas.clear();
				datas.addAll(tempDatas);
				adapter.notifyDataSetChanged();

				blankBg.setVisibility(View.GONE);
				resultLayout.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
				hideSoftInput();
			}
		});
		transBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The button is swapped for the progress bar until transText restores it, either
				// on the offline path or in the translation callback.
				transBtn.setVisibility(View.GONE);
				transBar.setVisibility(View.VISIBLE);
				hideSoftInput();
				transText(editEt.getText().toString().trim());
			}
		});
		adapter.setOnItemClickListener(new DictionaryAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View v, DictionaryHistoryBean bean) {
				editEt.setVisibility(View.VISIBLE);
				hintTv.setVisibility(View.GONE);
				// Setting the text runs the watcher, so the translate button appears; picking a
				// row does not translate by itself.
				editEt.setText(bean.getSrc());
			}
		});
		playBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Play, copy and full screen all act on the trimmed result text and do nothing
				// when it is empty.
				String dst = resultTv.getText().toString().trim();
				if (!dst.equals("")) {
					startTts(dst);
				}
			}
		});
		copyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String dst = resultTv.getText().toString().trim();
				if (!dst.equals("")) {
					Context context = getActivity();
					ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setPrimaryClip(ClipData.newPlainText(null, dst));
					Toast.makeText(context, "文字已复制到剪切板了", Toast.LENGTH_SHORT).show();
				}
			}
		});
		fullscreenBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String dst = resultTv.getText().toString().trim();
				if (!dst.equals("")) {
					// The button stays unclickable until onActivityResult sees request code 1002,
					// so repeated taps cannot open several full-screen pages.
					v.setClickable(false);
					Intent intent = new Intent(getActivity(), FullscreenActivity.class);
					intent.putExtra("text", dst);
					startActivityForResult(intent, 1002);
				}
			}
		});
		shareBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The shared text is the input and the result joined by "---", for example
				// "hello---你好". It is built even when the result is empty.
				OnekeyShare oks = new OnekeyShare();
				//关闭sso授权
				oks.disableSSOWhenAuthorize();
				// text是分享文本
				oks.setText(editEt.getText().toString() + "---" + resultTv.getText().toString());
				// 启动分享GUI
				oks.show(getActivity());
			}
		});
	}

	/**
	 * Source-side codes, sent as JSON to ChooseLanActivity and checked by isSupport. The first
	 * five have an empty first field, and some codes appear twice, for example "kor" under "" and
	 * under "H".
	 */
	private List<ChooseLanBean> getLeftSupportLanguages() {
		List<ChooseLanBean> list = new ArrayList<>();
		list.add(new ChooseLanBean("", "zh"));
		list.add(new ChooseLanBean("", "en"));
		list.add(new ChooseLanBean("", "jpn"));
		list.add(new ChooseLanBean("", "kor"));
		list.add(new ChooseLanBean("", "tha"));

		list.add(new ChooseLanBean("A", "ara"));
		list.add(new ChooseLanBean("A", "est"));
		list.add(new ChooseLanBean("B", "bul"));
		list.add(new ChooseLanBean("B", "pl"));
		list.add(new ChooseLanBean("D", "dan"));
		list.add(new ChooseLanBean("D", "ger"));
		list.add(new ChooseLanBean("E", "rus"));
		list.add(new ChooseLanBean("F", "fre"));
		list.add(new ChooseLanBean("F", "fin"));
		list.add(new ChooseLanBean("H", "kor"));
		list.add(new ChooseLanBean("H", "nl"));
		list.add(new ChooseLanBean("J", "cs"));
		list.add(new ChooseLanBean("L", "rom"));
		list.add(new ChooseLanBean("P", "por"));
		list.add(new ChooseLanBean("R", "jpn"));
		list.add(new ChooseLanBean("R", "swe"));
		list.add(new ChooseLanBean("S", "slo"));
		list.add(new ChooseLanBean("T", "tha"));
		list.add(new ChooseLanBean("X", "spa"));
		list.add(new ChooseLanBean("X", "el"));
		list.add(new ChooseLanBean("X", "hu"));
		list.add(new ChooseLanBean("Y", "en"));
		list.add(new ChooseLanBean("Y", "ita"));
		list.add(new ChooseLanBean("Y", "vie"));
		list.add(new ChooseLanBean("Z", "zh"));
		return list;
	}

	/**
	 * Same codes in the same order as the left list. The horn is VISIBLE for zh, en, jpn, kor and
	 * tha wherever they appear, and DISABLED for every other code.
	 */
	private List<ChooseLanBean> getRightSupportLanguages() {
		List<ChooseLanBean> list = new ArrayList<>();
		list.add(new ChooseLanBean("", "zh", ChooseLanBean.VISIBLE));
		list.add(new ChooseLanBean("", "en", ChooseLanBean.VISIBLE));
		list.add(new ChooseLanBean("", "jpn", ChooseLanBean.VISIBLE));
		list.add(new ChooseLanBean("", "kor", ChooseLanBean.VISIBLE));
		list.add(new ChooseLanBean("", "tha", ChooseLanBean.VISIBLE));

		list.add(new ChooseLanBean("A", "ara", ChooseLanBean.DISABLED));
		list.add(new ChooseLanBean("A", "est", ChooseLanBean.DISABLED));
		list.add(new ChooseLanBean("B", "bul", ChooseLanBean.DISABLED));
		list.add(new ChooseLanBean("B", "pl", ChooseLanBean.DISABLED));
		list.add(new ChooseLanBean("D", "dan", ChooseLanBean.DISABLED));
		list.add(new ChooseLanBean("D", "ger", ChooseLanBean.DISABLED));
		list.add(new ChooseLanBean("E", "rus", ChooseLanBean.DISABLED));
		list.add(new ChooseLanBean("F", "fre", ChooseLanBean.DISABLED));
		list.add(new ChooseLanBean("F", "fin", ChooseLanBean.DISABLED));
		list.add(new ChooseLanBean("H", "kor", ChooseLanBean.VISIBLE));
		list.add(new ChooseLanBean("H", "nl", ChooseLanBean.DISABLED));
		list.add(new ChooseLanBean("J", "cs", ChooseLanBean.DISABLED));
		list.add(new ChooseLanBean("L", "rom", ChooseLanBean.DISABLED));
		list.add(new ChooseLanBean("P", "por", ChooseLanBean.DISABLED));
		list.add(new ChooseLanBean("R", "jpn", ChooseLanBean.VISIBLE));
		list.add(new ChooseLanBean("R", "swe", ChooseLanBean.DISABLED));
		list.add(new ChooseLanBean("S", "slo", ChooseLanBean.DISABLED));
		list.add(new ChooseLanBean("T", "tha", ChooseLanBean.VISIBLE));
		list.add(new ChooseLanBean("X", "spa", ChooseLanBean.DISABLED));
		list.add(new ChooseLanBean("X", "el", ChooseLanBean.DISABLED));
		list.add(new ChooseLanBean("X", "hu", ChooseLanBean.DISABLED));
		list.add(new ChooseLanBean("Y", "en", ChooseLanBean.VISIBLE));
		list.add(new ChooseLanBean("Y", "ita", ChooseLanBean.DISABLED));
		list.add(new ChooseLanBean("Y", "vie", ChooseLanBean.DISABLED));
		list.add(new ChooseLanBean("Z", "zh", ChooseLanBean.VISIBLE));
		return list;
	}

	/**
	 * The null check lets this run when no activity is attached, for example from
	 * setUserVisibleHint.
	 */
	private void hideSoftInput() {
		if (getActivity() != null) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editEt.getWindowToken(), 0);
		}
	}

	/**
	 * Shows the history list when saved entries exist and the blank background otherwise.
	 */
	private void initView() {
		datas = new DictionaryHistoryDb(getActivity()).getAll();
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		adapter = new DictionaryAdapter(getActivity(), datas);
		recyclerView.setAdapter(adapter);
		if (datas.size() != 0) {
			recyclerView.setVisibility(View.VISIBLE);
		} else {
			blankBg.setVisibility(View.VISIBLE);
		}
		resultTv.getPaint().setFakeBoldText(true);
	}

	/**
	 * Linear scan that returns true when any bean's getEnglish() equals language exactly. The
	 * match is case-sensitive, so "ZH" does not match "zh".
	 */
	private boolean isSupport(String language, List<ChooseLanBean> languages) {
		for (ChooseLanBean bean : languages) {
			if (bean.getEnglish().equals(language)) {
				return true;
			}
		}
		return false;
	}

	public static DictionaryFragment newInstance() {
		return new DictionaryFragment();
	}

	/**
	 * 设置语言
	 */
	private void setLanguageSelect(Activity activity) {
		// When both dictionary codes are stored, the else branch uses them unchanged.
		ChooseLanInfo info = ChooseLanInfoUtil.getConfigInfo(activity);
		if (StringUtils.isBlank(info.getDicLeft()) || StringUtils.isBlank(info.getDicRight())) {
			// a side that is stored is kept; only a blank one gets its default
			leftLanguage = info.getDicLeft();
			rightLanguage = info.getDicRight();
			if (StringUtils.isBlank(info.getDicLeft())) {
				// A blank side borrows the speak-page code. If speakLeft is "fre", it is in the
				// left list and is kept; if it is not in the list, the left side becomes "zh".
				leftLanguage = info.getSpeakLeft();
				if (!isSupport(leftLanguage, getLeftSupportLanguages())) {
					leftLanguage = "zh";
				}
				info.setDicLeft(leftLanguage);
			}
			if (StringUtils.isBlank(info.getDicRight())) {
				rightLanguage = info.getSpeakRight();
				if (!isSupport(rightLanguage, getRightSupportLanguages())) {
					rightLanguage = "en";
				}
				info.setDicRight(rightLanguage);
			}
			// Writes the filled-in codes back, so later calls take the else branch.
			ChooseLanInfoUtil.updateConfigInfo(activity, info);
			leftLanguageTv.setText(Language.getChinese(leftLanguage));
			rightLanguageTv.setText(Language.getChinese(rightLanguage));
		} else {
			leftLanguage = info.getDicLeft();
			rightLanguage = info.getDicRight();
			leftLanguageTv.setText(Language.getChinese(leftLanguage));
			rightLanguageTv.setText(Language.getChinese(rightLanguage));
		}
	}

	/**
	 * Checks connectivity before calling Translator. When offline, it undoes transBtn's swap by
	 * showing the button again and hiding the bar.
	 */
	private void transText(final String text) {
		final Context context = getActivity();
		if (!HttpUtils.isNetworkConnected(context)) {
			transBtn.setVisibility(View.VISIBLE);
			transBar.setVisibility(View.GONE);
			toast("未连接网络或网络状态不佳");
			return;
		}
		Translator.translate(2, context, text, leftLanguage, rightLanguage, new TranslateCallback() {
			@Override
			public void onResult(final int status, String fromLanguage, String fromText, String toLanguage, final String dst) {
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						System.out.println("cidian:" + status);
						// Every status restores the button and hides the bar. Status 0 shows a
						// dialog, -1 shows a toast, and 1 with a non-null dst shows and saves the
						// result; any other status only restores the button.
						transBtn.setVisibility(View.VISIBLE);
						transBar.setVisibility(View.GONE);
						if(status == 0){
							new MessageDialog(context, "翻译失败，请重新操作。", "确定", 1).show();
						}else if(status == -1){
							toast("当前网络状况不佳");
						}else if(status == 1){
							if(dst!=null){
								blankBg.setVisibility(View.GONE);
								resultLayout.setVisibility(View.VISIBLE);
								recyclerView.setVisibility(View.GONE);
								resultTv.setText(dst);

								// Saves the trimmed input, the result and the current time. The
								// visible history list is not reloaded here.
								new DictionaryHistoryDb(getActivity()).save(
										new DictionaryHistoryBean(text, dst, System.currentTimeMillis())
								);
							}
						}
					}
				});
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For request 1002 the button is re-enabled on any result code, including cancel.
		if (requestCode == 1002) {
			fullscreenBtn.setClickable(true);
		}
		// For request 1001, only RESULT_OK is handled. A flag equal to LEFT sets dicLeft and any
		// other value sets dicRight; setLanguageSelect then reloads both codes and their labels.
		if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
			Bundle bundle = data.getExtras();
			String english = bundle.getString("english");
			int flag = bundle.getInt("flag");
			ChooseLanInfo info = ChooseLanInfoUtil.getConfigInfo(getActivity());
			if (flag == LEFT) {
				info.setDicLeft(english);
			} else {
				info.setDicRight(english);
			}
			ChooseLanInfoUtil.updateConfigInfo(getActivity(), info);
			setLanguageSelect(getActivity());
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Views must be bound before initView and bindEvent dereference them.
		View root = inflater.inflate(R.layout.fragment_dictionary, null);
		ButterKnife.bind(this, root);

		initView();
		bindEvent();
		return root;
	}

	@Override
	public void onPageSelected(Activity activity) {
		// Rereads the stored codes each time this page is selected, so a choice saved elsewhere
		// shows up here.
		setLanguageSelect(activity);
	}

	@Override
	public void openChooseLanguagePage(int flag) {
		// Sends the current code, that side's list as JSON, and the flag, which onActivityResult
		// reads back under request 1001. String.valueOf turns a null code into "null".
		Intent intent = new Intent(getContext(), ChooseLanActivity.class);
		Bundle bundle = new Bundle();
		if(flag == LEFT){
			bundle.putString("language", String.valueOf(leftLanguage));
			bundle.putString("languages", JSONArray.toJSONString(getLeftSupportLanguages()));
		}else{
			bundle.putString("language", String.valueOf(rightLanguage));
			bundle.putString("languages", JSONArray.toJSONString(getRightSupportLanguages()));
		}
		bundle.putInt("flag", flag);
		intent.putExtras(bundle);
		startActivityForResult(intent, 1001);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Hides the keyboard when the tab stops being visible.
		if (!isVisibleToUser) { //fragment被隐藏了
			hideSoftInput();
		}
	}

	// 合成语音
	public void startTts(String content) {
		try {
			System.out.println("dfdfdfdfdf:" + content);
			// Speech uses rightLanguage because the result text is in the target language. The
			// five accepted codes are exactly those marked VISIBLE in getRightSupportLanguages.
			String language = rightLanguage;
			if (!language.equals("zh")  && !language.equals("en")
					&& !language.equals("jpn") && !language.equals("kor")
					&& !language.equals("tha")) {
				toast("暂不支持该语言合成", Toast.LENGTH_LONG);
				return;
			}
			TtsEngine platform = LanguageUtils.getTtsPlatform(rightLanguage, getActivity());
			if (platform == null) {
				toast("暂不支持该语言", Toast.LENGTH_LONG);
				return;
			}
			// Tapping play while speaking stops playback instead of restarting it, so the button
			// works as a toggle.
			if (platform.isSpeaking()) {
				platform.stop();
			} else {
				platform.speak(rightLanguage, true, content, new TtsCallback() {
					@Override
					public void onResult(String msg, int code) {
						// Non-negative codes are ignored. -1 reports a network problem and any
						// other negative code reports a general error; the inner catch keeps a
						// failing toast from escaping the callback.
						if(code < 0){
							try{
								if(code == -1){
									Toast.makeText(getActivity(), "当前网络状况不佳, 语音合成出错", Toast.LENGTH_SHORT).show();
								}else{
									Toast.makeText(getActivity(), "语音合成出错！", Toast.LENGTH_SHORT).show();
								}
							}catch(Exception e){
								e.printStackTrace();
							}
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

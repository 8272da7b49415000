/*
 * Speaks text through the SDK's cloud synthesizer. The constructor registers the app utility; each
 * speak creates a fresh synthesizer, chooses the voice from language and voice_sex, sets speed,
 * volume, format, timeout and save path, and starts speaking with an anonymous listener. That
 * listener maps begin to 2, success to 1 and errors to -1 or -100 on the stored callback. Because
 * the synthesizer field is static, every instance shares it: a stop on one instance destroys the
 * synthesizer another started, and isSpeaking then reports false.
 */
package com.renriza.translator.speech.iflytek;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.renriza.translator.speech.TtsCallback;
import com.renriza.translator.speech.TtsEngine;
import com.renriza.translator.utils.config.ConfigInfo;
import com.renriza.translator.utils.config.ConfigInfoUtil;

public class IflytekTtsEngine implements TtsEngine {

	private String tag = "FlytekTts";
	private Context context;
	private static SpeechSynthesizer synthesizer;
	private TtsCallback callback;
	/**
	 * Kept as a String because setParameter takes string values.
	 */
	private final String timeout = String.valueOf(20000);

	public IflytekTtsEngine(Context context) {
		this.context = context;
		// 设置你申请的应用appid
		SpeechUtility.createUtility(context, "appid=" + "YOUR_APP_ID");
	}

	/**
	 * Any language code not listed here returns null, whatever voice_sex is set to. zh_en (Chinese
	 * mixed with English) takes the Chinese voices, which read both.
	 */
	private String selectVoice(String language) {
		String voice_sex = ConfigInfoUtil.getConfigInfo(context)
				.getVoice_sex();
		// A male setting with a code missing from its lists falls through to the female lists,
		// which hold the same codes, so it still returns null; for example male with "zh" gives
		// xiaoyu, and female with "en_gb" gives catherine.
		if (voice_sex.equals("male")) {
			if (language.equals("en_zh") || language.equals("en")
					|| language.equals("en_us") || language.equals("en_gb")
					|| language.equals("en_au")) {
				return "henry";
			} else if (language.equals("en_ch") || language.equals("en_en")
					|| language.equals("en_usa") || language.equals("en_au")
					|| language.equals("en_au")) {
				return "henry";
			} else if (language.equals("zh") || language.equals("ch_ch") || language.equals("zh_en")) {
				return "xiaoyu";
			}
		}
		if (language.equals("en_zh") || language.equals("en")
				|| language.equals("en_us") || language.equals("en_gb")
				|| language.equals("en_au")) {
			return "catherine";
		} else if (language.equals("en_ch") || language.equals("en_en")
				|| language.equals("en_usa") || language.equals("en_au")
				|| language.equals("en_au")) {
			return "catherine";
		} else if (language.equals("zh") || language.equals("ch_ch") || language.equals("zh_en")) {
			return "xiaoyan";
		}

		return null;
	}

	private String speedParam() {
		ConfigInfo configInfo = ConfigInfoUtil.getConfigInfo(context);
		// "slow" gives "30", "moderate" gives "50", and any other value gives "90".
		return configInfo.getSpeed().equals("slow") ? "30" : configInfo
				.getSpeed().equals("moderate") ? "50" : "90";
	}

	@Override
	public void speak(String language, boolean flush, String text,
			TtsCallback callback) {
		Log.e(tag, text);
		this.callback = callback;

		// Built anew for each speak; it reads the callback through IflytekTtsEngine.this when an
		// event fires, so an earlier utterance's events reach the latest callback.
		SynthesizerListener listen = new SynthesizerListener() {

			@Override
			public void onSpeakPaused() {
				Log.e(tag, "onSpeakPaused");
			}

			@Override
			public void onSpeakResumed() {
				Log.e(tag, "onSpeakResumed");
			}

			@Override
			public void onSpeakProgress(int percent, int beginPos, int endPos) {
			}

			@Override
			public void onSpeakBegin() {
				IflytekTtsEngine.this.callback
						.onResult(
								"",
								2);
				Log.e(tag, "onSpeakBegin");
			}

			@Override
			public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
				Log.e(tag, "");
			}

			@Override
			public void onCompleted(SpeechError speechError) {
				Log.e(tag, "onCompleted SpeechError=" + speechError + " code:"
						+ (speechError == null ? "" : speechError.getErrorCode()));

				// A null error means normal completion and reports 1; 10114 and 20002 report -1,
				// and every other code reports -100.
				if (speechError != null) {

					int code = -100;
					if(speechError.getErrorCode() == 10114 || speechError.getErrorCode() == 20002)
					    code =  -1;
					
					IflytekTtsEngine.this.callback.onResult("", code);
				} else {
					// 正常结束
					IflytekTtsEngine.this.callback
							.onResult(
									"",
									1);
				}
			}

			@Override
			public void onBufferProgress(int percent, int beginPos, int endPos,
					String info) {
				Log.e(tag, "onBufferProgress");
			}

		};

		// A new synthesizer is created on every call and replaces the static reference.
		synthesizer = SpeechSynthesizer.createSynthesizer(context, null);

		String voiceName = selectVoice(language);
		Log.e("123", voiceName);
		synthesizer.setParameter("voice_name", voiceName);
		// Read on each speak, so a changed speed setting applies to the next utterance.
		synthesizer.setParameter("speed", speedParam());
		synthesizer.setParameter("volume", "100");
		synthesizer
				.setParameter("engine_type", "cloud");

		synthesizer.setParameter("audio_format", "wav");
		synthesizer.setParameter("sample_rate", "8000");
		synthesizer.setParameter("timeout", timeout);

		// 设置合成音频保存路径
		synthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/"
				+ "XiaoyiTrans/tts.wav");

		// Playback progress and the final status arrive later through listen, not through this
		// call.
		synthesizer.startSpeaking(text, listen);
	}

	@Override
	public boolean isSpeaking() {
		// Null before the first speak and after stop.
		if (synthesizer == null) {
			Log.e(tag, "speechSynthesizer=" + synthesizer);
			return false;
		}
		Log.e(tag, "isSpeaking_=" + synthesizer.isSpeaking());
		return synthesizer.isSpeaking();
	}

	@Override
	public void stop() {
		if (synthesizer != null) {
			// Destroyed rather than paused, so the next speak works only because it always creates
			// a new synthesizer.
			synthesizer.destroy();
			synthesizer = null;
		}
	}

}

package com.renriza.translator.asr.iflytek;

import android.content.Context;
import android.util.Log;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.renriza.translator.speech.asr.AsrCallback;
import com.renriza.translator.speech.asr.AsrEngine;

/**
 * Recognition of Chinese and English on iFlytek's cloud recognizer. Partial text is reported with
 * code 1, the whole text with code 2 ("" when nothing was heard).
 */
public class IflytekAsr implements AsrEngine {

	private String tag = "FlytekAsr";
	private Context context;
	private SpeechRecognizer recognizer;

	public IflytekAsr(Context context) {
		this.context = context;
		// 设置你申请的应用appid
		SpeechUtility.createUtility(context, "appid=" + "YOUR_APP_ID");
	}

	/**
	 * zh and ch_ch are Mandarin; every other code this engine gets is English.
	 */
	private String selectLanguage(String language) {
		return language.equals("zh") || language.equals("ch_ch") ? "zh_cn" : "en_us";
	}

	@Override
	public void startAsr(String language, final AsrCallback callback) {
		recognizer = SpeechRecognizer.createRecognizer(context, null);
		recognizer.setParameter("language", selectLanguage(language));
		recognizer.setParameter("engine_type", "cloud");
		recognizer.setParameter("result_type", "plain");

		recognizer.startListening(new RecognizerListener() {
			private StringBuilder text = new StringBuilder();

			@Override
			public void onVolumeChanged(int volume, byte[] data) {
				// The SDK reports 0-30.
				callback.onVolumeChanged(Math.min(100, volume * 100 / 30));
			}

			@Override
			public void onResult(RecognizerResult result, boolean isLast) {
				text.append(result.getResultString());
				callback.onResult(isLast ? 2 : 1, text.toString());
			}

			@Override
			public void onError(SpeechError error) {
				Log.e(tag, "onError code:" + error.getErrorCode());
				// As for synthesis, these two SDK codes are network failures.
				int code = error.getErrorCode() == 10114 || error.getErrorCode() == 20002 ? -1 : -100;
				callback.onResult(code, error.getErrorDescription());
			}
		});
	}

	@Override
	public void stopAsr() {
		if (recognizer != null) {
			recognizer.stopListening();
		}
	}

	@Override
	public void cancelAsr() {
		if (recognizer != null) {
			recognizer.cancel();
		}
	}
}

/*
 * Speaks text through the SDK's mixed-mode synthesizer. Construction first copies the model and
 * license assets to external storage, on first run only. It then configures the synthesizer with
 * those paths and with the speaker and speed from ConfigInfo, authenticates, initialises and loads
 * the English models. speak stores the callback and forwards the text; the listener methods below
 * then report 2 on start, 1 on finish and -1 or -100 on error to whichever callback was stored
 * last.
 */
package com.renriza.translator.speech.baidu;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.SynthesizerTool;
import com.baidu.tts.client.TtsMode;
import com.renriza.translator.speech.TtsCallback;
import com.renriza.translator.speech.TtsEngine;
import com.renriza.translator.utils.SharePrefUtil;
import com.renriza.translator.utils.config.ConfigInfo;
import com.renriza.translator.utils.config.ConfigInfoUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BaiduTtsEngine implements SpeechSynthesizerListener, TtsEngine {

	private Context context;

	private SpeechSynthesizer synthesizer;

	/**
	 * Set by speakText and returned by isSpeaking; it is not cleared on finish, stop or error.
	 */
	private boolean started = false;
	/**
	 * Null until the first speak, yet every listener method calls it directly, so it must be set
	 * before any synthesizer event arrives.
	 */
	private TtsCallback callback;
	/**
	 * Filled by initModelFiles and read by initSynthesizer, so the constructor must call them in
	 * that order; otherwise every model path would start with "null/".
	 */
	private String modelDir;

	public BaiduTtsEngine(Context context) {
		this.context = context;
		initModelFiles();
		initSynthesizer();
	}

	/**
	 * mkdirs also creates missing parents; its boolean result is ignored, so a failure only shows
	 * later as failed copies.
	 */
	private void ensureDir(String dirPath) {
		File file = new File(dirPath);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	/**
	 * With isCover false an existing dest is kept and true overwrites it. The copy goes in
	 * 1024-byte chunks, and exceptions are printed and swallowed, so a failed copy leaves a
	 * missing or partial file without telling the caller.
	 */
	private void copyAsset(boolean isCover, String source, String dest) {
		File file = new File(dest);
		// The condition reduces to isCover || !file.exists().
		if (isCover || (!isCover && !file.exists())) {

			InputStream is = null;
			FileOutputStream fos = null;
			try {
				is = context.getResources().getAssets().open(source);
				fos = new FileOutputStream(dest);
				byte[] buffer = new byte[1024];
				int size = 0;
				// read returns -1 at end of stream, which ends the loop; a 0-byte read just writes
				// nothing and reads again.
				while ((size = is.read(buffer, 0, 1024)) >= 0) {
					fos.write(buffer, 0, size);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Each stream is closed in its own try so a failing close of one still lets the
				// other close.
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * A null or empty text speaks nothing and is reported as finished. A negative speak result is
	 * logged and reported to the callback as an error (-100).
	 */
	private void speakText(String text) {
		// Set before the empty check, so even an empty text marks the engine as started.
		started = true;
		if (TextUtils.isEmpty(text)) {
			// Empty text skips the synthesizer entirely and reports status 1 (finished) straight
			// away.
			callback.onResult("", 1);
			return;
		}

		// A non-negative result only means the request was accepted; start, finish and errors
		// arrive later through the listener methods.
		int result = synthesizer.speak(text);
		if (result < 0) {
			log("error,please look up error code in doc or URL:http://yuyin.baidu.com/docs/tts/122 ");
			callback.onResult("", -100);
		}
	}

	/**
	 * "male" maps to "1" and any other value to "0"; a null voice_sex throws, since equals is
	 * called on it.
	 */
	private String speakerParam() {
		String voice_sex = ConfigInfoUtil.getConfigInfo(context)
				.getVoice_sex();
		return voice_sex.equals("male") ? "1" : "0";
	}

	/**
	 * Empty body, so every log(...) call in this class produces no output.
	 */
	private void log(String message) {
	}

	/**
	 * "slow" gives "3", "moderate" gives "5", and any other value gives "9".
	 */
	private String speedParam() {
		ConfigInfo configInfo = ConfigInfoUtil.getConfigInfo(context);
		return configInfo.getSpeed().equals("slow") ? "3"
				: configInfo.getSpeed().equals("moderate") ? "5" : "9";
	}

	private void initModelFiles() {
		// 模型目录在每次启动时都需要，不只在首次拷贝时
		if (modelDir == null) {
			modelDir = Environment.getExternalStorageDirectory().toString()
					+ "/baiduTTS";
		}
		// The flag defaults to true, so a fresh install copies the assets; once saved as false,
		// later starts skip copying even if the files were removed.
		boolean isFirst = SharePrefUtil.getBoolean(context, "config",
				"isFirst", true);
		if (isFirst) {
			// copy
			ensureDir(modelDir);
			copyAsset(false, "bd_etts_speech_female.dat", modelDir
					+ "/bd_etts_speech_female.dat");
			copyAsset(false, "bd_etts_speech_male.dat", modelDir
					+ "/bd_etts_speech_male.dat");
			copyAsset(false, "bd_etts_text.dat", modelDir + "/bd_etts_text.dat");
			copyAsset(false, "temp_license", modelDir + "/temp_license");

			copyAsset(false, "english/" + "bd_etts_speech_female_en.dat",
					modelDir + "/bd_etts_speech_female_en.dat");
			copyAsset(false, "english/" + "bd_etts_speech_male_en.dat",
					modelDir + "/bd_etts_speech_male_en.dat");
			copyAsset(false, "english/" + "bd_etts_text_en.dat", modelDir
					+ "/bd_etts_text_en.dat");
			// Saved whether or not the copies succeeded, because copyAsset swallows its errors.
			SharePrefUtil
					.saveBoolean(context, "config", "isFirst", false);
		}
	}

	private void initSynthesizer() {
		synthesizer = SpeechSynthesizer.getInstance();
		synthesizer.setContext(context);
		synthesizer.setSpeechSynthesizerListener(this);
		// 文本模型文件路径
		synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE,
				modelDir + "/bd_etts_text.dat");
		// 声学模型文件路径
		synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE,
				modelDir + "/bd_etts_speech_female.dat");
		// 临时授权文件路径
		synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_LICENCE_FILE,
				modelDir + "/temp_license");

		synthesizer.setAppId("YOUR_APP_ID");
		synthesizer.setApiKey("YOUR_API_KEY",
				"YOUR_SECRET_KEY");

		// 发音人，1 为男声，0 为女声
		synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, speakerParam());
		// 语速
		synthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, speedParam());

		synthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE,
				SpeechSynthesizer.MIX_MODE_DEFAULT);

		// The auth result is only logged; initTts below runs whether it succeeded or not.
		AuthInfo auth = synthesizer.auth(TtsMode.MIX);
		if (auth.isSuccess()) {

			log("auth success");
		} else {
			String errorMsg = auth.getTtsError().getDetailMessage();
			log("auth failed errorMsg=" + errorMsg);
		}

		// 初始化tts
		synthesizer.initTts(TtsMode.MIX);
		// The result code is only logged; a failed load does not stop construction.
		int result = synthesizer.loadEnglishModel(modelDir
				+ "/bd_etts_text_en.dat", modelDir
				+ "/bd_etts_speech_female_en.dat");
		log("loadEnglishModel result=" + result);
		// 打印引擎信息和model基本信息
		logVersionInfo();
	}

	/**
	 * 打印引擎信息和model基本信息。
	 */
	private void logVersionInfo() {

		log("EngineVersioin=" + SynthesizerTool.getEngineVersion());
		log("EngineInfo=" + SynthesizerTool.getEngineInfo());

		log("textModelInfo="
				+ SynthesizerTool.getModelInfo(modelDir + "/bd_etts_text.dat"));
		log("speechModelInfo="
				+ SynthesizerTool.getModelInfo(modelDir
						+ "/bd_etts_speech_female.dat"));
	}

	private void release() {
		synthesizer.release();
	}

	@Override
	public void speak(String language, boolean flush, String text,
			TtsCallback callback) {
		// Replaced before speaking, so the listener events for this text, and any still pending
		// from earlier text, go to this callback.
		this.callback = callback;
		speakText(text);
	}

	@Override
	public boolean isSpeaking() {
		return started;
	}

	/**
	 * Stops what is being spoken; the synthesizer stays ready for the next speak.
	 */
	@Override
	public void stop() {
		synthesizer.stop();
	}

	/**
	 * SDK codes -6 and -107 map to status -1 and every other code maps to -100, the two error
	 * values TtsCallback accepts.
	 */
	@Override
	public void onError(String utteranceId, SpeechError code) {
		log("onError error=(" + code.code + ")" + code.description
				+ "--utteranceId=" + utteranceId);
		int errorCode = -100;
			if(code.code == -6 || code.code == -107)
				errorCode = -1;
		this.callback.onResult("", errorCode);
	}

	@Override
	public void onSpeechFinish(String utteranceId) {
		log("onSpeechFinish utteranceId=" + utteranceId);
		callback.onResult("", 1);
	}

	@Override
	public void onSpeechProgressChanged(String utteranceId, int progress) {
	}

	@Override
	public void onSpeechStart(String utteranceId) {
		log("onSpeechStart utteranceId=" + utteranceId);
		callback.onResult("", 2);
	}

	@Override
	public void onSynthesizeDataArrived(String utteranceId, byte[] data,
			int progress) {
	}

	@Override
	public void onSynthesizeFinish(String utteranceId) {
		log("onSynthesizeFinish utteranceId=" + utteranceId);
	}

	@Override
	public void onSynthesizeStart(String utteranceId) {
		// The one listener method that logs through android.util.Log directly; the others go
		// through the empty log().
		Log.d("SSH AI Sdk2Api Tts", "onSynthesizeStart utteranceId="
				+ utteranceId);
	}
}

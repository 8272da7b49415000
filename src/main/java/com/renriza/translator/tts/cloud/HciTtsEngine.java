package com.renriza.translator.tts.cloud;

import android.content.Context;

import com.renriza.translator.speech.TtsCallback;
import com.renriza.translator.speech.TtsEngine;
import com.sinovoice.hcicloud.HciCloudTts;

/**
 * Synthesis of the languages iFlytek lacks, on SinoVoice's HCI cloud. As in IflytekTtsEngine the
 * player is static, so a new instance can tell whether speech is playing and stop it.
 */
public class HciTtsEngine implements TtsEngine {
	private static HciCloudTts player;
	private Context context;

	public HciTtsEngine(Context context) {
		this.context = context;
	}

	@Override
	public void speak(String language, boolean flush, String text, final TtsCallback callback) {
		stop();
		player = new HciCloudTts(context);
		player.play(language, text, new HciCloudTts.Listener() {
			@Override
			public void onStart() {
				callback.onResult("", 2);
			}

			@Override
			public void onEnd() {
				callback.onResult("", 1);
			}
		});
	}

	@Override
	public boolean isSpeaking() {
		return player != null && player.isPlaying();
	}

	@Override
	public void stop() {
		if (player != null) {
			player.stop();
			player = null;
		}
	}
}

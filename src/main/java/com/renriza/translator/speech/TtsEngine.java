/*
 * Shared contract for speech engines: speak text for a language, report status through
 * TtsCallback, query or stop playback.
 */
package com.renriza.translator.speech;

public interface TtsEngine {
	/**
	 * 朗读 text，language 用于选择发音人，结果通过 callback 返回
	 */
	public abstract void speak(String language, boolean flush,
			String text, TtsCallback callback);

	public abstract boolean isSpeaking();

	public abstract void stop();
}

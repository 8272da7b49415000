package com.renriza.translator.speech;

/**
 * Both engines shown here always pass an empty string as text.
 */
public interface TtsCallback {
	/**
	 * @param text
	 *            结果文本
	 * @param status
	 *            1 为播放结束，2 为开始播放，-1 和 -100 为错误
	 */
	public void onResult(String text, int status);
}

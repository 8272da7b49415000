package com.baidu.tts.client;

/**
 * Stand-in for the Baidu TTS SDK's listener (not served by any registry).
 */
public interface SpeechSynthesizerListener {
    void onError(String utteranceId, SpeechError error);

    void onSpeechFinish(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechStart(String utteranceId);

    void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress);

    void onSynthesizeFinish(String utteranceId);

    void onSynthesizeStart(String utteranceId);
}

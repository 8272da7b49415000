package com.baidu.tts.client;

import android.content.Context;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.auth.AuthInfo;

/**
 * Stand-in for the Baidu TTS SDK's synthesizer (not served by any registry). Its licence server can't
 * be had: auth() always refuses, and an engine without a licence speaks nothing (speak() returns -1).
 */
public class SpeechSynthesizer {
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String PARAM_TTS_LICENCE_FILE = "tts_licence_file";
    public static final String PARAM_SPEAKER = "spk";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_DEFAULT = "DEFAULT";

    private static final SpeechSynthesizer instance = new SpeechSynthesizer();

    public static SpeechSynthesizer getInstance() {
        return instance;
    }

    public void setContext(Context context) {
    }

    /**
     * The listener is dropped, so onSpeechStart and onSpeechFinish never reach it, unlike the SDK,
     * which reports each utterance through its listener.
     */
    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
    }

    public int setParam(String key, String value) {
        return 0;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo(new TtsError("the licence server refused this app"));
    }

    public int initTts(TtsMode mode) {
        return -1;
    }

    public int loadEnglishModel(String textModelFile, String speechModelFile) {
        return -1;
    }

    public int speak(String text) {
        return -1;
    }

    public int stop() {
        return 0;
    }

    public int release() {
        return 0;
    }
}

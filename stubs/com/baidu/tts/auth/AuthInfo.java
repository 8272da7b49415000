package com.baidu.tts.auth;

import com.baidu.tts.aop.tts.TtsError;

/**
 * Stand-in for the Baidu TTS SDK's licence answer (not served by any registry).
 */
public class AuthInfo {
    private final TtsError ttsError;

    public AuthInfo(TtsError ttsError) {
        this.ttsError = ttsError;
    }

    public boolean isSuccess() {
        return ttsError == null;
    }

    public TtsError getTtsError() {
        return ttsError;
    }
}

package com.baidu.tts.aop.tts;

/**
 * Stand-in for the Baidu TTS SDK's error (not served by any registry).
 */
public class TtsError {
    private final String detailMessage;

    public TtsError(String detailMessage) {
        this.detailMessage = detailMessage;
    }

    public String getDetailMessage() {
        return detailMessage;
    }
}

package com.baidu.tts.f;

/**
 * Stand-in for a Baidu TTS SDK internal (not served by any registry): the names of the engine's
 * session parameters, as com.baidu.tts.h.b.b keys them.
 */
public enum g {
    CTP("ctp"),
    VERSION("version");

    private final String key;

    g(String key) {
        this.key = key;
    }

    public String a() {
        return key;
    }
}

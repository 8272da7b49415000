package com.baidu.tts.f;

/**
 * Stand-in for a Baidu TTS SDK internal (not served by any registry): the synthesis language.
 */
public enum h {
    ZH("zh"),
    EN("en");

    private final String code;

    h(String code) {
        this.code = code;
    }

    /** The language of a code, Chinese for an unknown one. */
    public static h a(String code) {
        for (h language : values()) {
            if (language.code.equals(code)) {
                return language;
            }
        }
        return ZH;
    }

    public String a() {
        return code;
    }
}

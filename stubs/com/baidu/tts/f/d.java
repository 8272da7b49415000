package com.baidu.tts.f;

/**
 * Stand-in for a Baidu TTS SDK internal (not served by any registry): the text encoding, as the
 * engine's request parameter (a()) and as a Java charset name (b()).
 */
public enum d {
    GB18030("0", "GB18030"),
    BIG5("1", "BIG5"),
    UTF8("2", "UTF-8");

    private final String param;
    private final String charset;

    d(String param, String charset) {
        this.param = param;
        this.charset = charset;
    }

    public String a() {
        return param;
    }

    public String b() {
        return charset;
    }
}

package com.baidu.tts.m;

/**
 * TTS基础参数配置
 *
 */
public class d<T> extends com.baidu.tts.n.a_2<T> {

    /**
     * Speed, pitch and volume are kept as strings, default "5", and are parsed only when read.
     */
    private String a = "5"; // 语速

    private String b_3 = "5"; // 音调

    private String c_3 = "5"; // 音量

    private com.baidu.tts.f.h d_3 = com.baidu.tts.f.h.ZH; // 语言
    private com.baidu.tts.f.d e = com.baidu.tts.f.d.UTF8; // 编码

    private String f = "0";

    public void a(com.baidu.tts.f.d charset) {
        this.e = charset;
    }

    /**
     * 语言，默认zh
     *
     * @param language
     */
    public void i(String language) {
        this.d_3 = com.baidu.tts.f.h.a(language);
    }

    public void j(String delay) {
        this.f = delay;
    }

    public void k(String speed) {
        this.a = speed;
    }

    /**
     * 音调
     *
     * @param pitch
     */
    public void l(String pitch) {
        this.b_3 = pitch;
    }

    /**
     * 音量
     *
     * @param volume
     */
    public void m(String volume) {
        this.c_3 = volume;
    }

    public String q() {
        return e.a();
    }

    public String r() {
        return e.b();
    }

    public String s() {
        return d_3.a();
    }

    public String t() {
        return f;
    }

    public long u() {
        long delayLong = 0;
        try {
            // Parsed on every call. A non-numeric delay yields 0 instead of throwing.
            delayLong = Long.parseLong(f);
        } catch (Exception e) {
        }
        return delayLong;
    }

    public String v() {
        return a;
    }

    public String w() {
        return b_3;
    }

    /**
     * Unlike u(), this and y() and z() let NumberFormatException through for a non-numeric value.
     */
    public long A() {
        return Long.parseLong(b_3);
    }

    public String x() {
        return c_3;
    }

    public long y() {
        return Long.parseLong(c_3);
    }

    public long z() {
        return Long.parseLong(a);
    }

}

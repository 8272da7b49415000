/*
 * Holds text-to-speech settings as strings plus a language and charset enum, with speed, pitch and
 * volume defaulting to "5", delay to "0", language to ZH and charset to UTF8. Setters store values
 * unchecked, and getters return them raw or parsed to long.
 */
package com.baidu.tts.m;

/**
 * TTS基础参数配置
 *
 */
public class d<T> extends com.baidu.tts.n.a_2<T> {

    private String speed = "5"; // 语速

    private String pitch = "5"; // 音调

    private String volume = "5"; // 音量

    private com.baidu.tts.f.h language = com.baidu.tts.f.h.ZH; // 语言
    private com.baidu.tts.f.d charset = com.baidu.tts.f.d.UTF8; // 编码

    private String delay = "0";

    public void a(com.baidu.tts.f.d charset) {
        this.charset = charset;
    }

    /**
     * 语言，默认zh
     *
     * @param language
     */
    public void i(String language) {
        this.language = com.baidu.tts.f.h.a(language);
    }

    public void j(String delay) {
        this.delay = delay;
    }

    public void k(String speed) {
        this.speed = speed;
    }

    /**
     * 音调
     *
     * @param pitch
     */
    public void l(String pitch) {
        this.pitch = pitch;
    }

    /**
     * 音量
     *
     * @param volume
     */
    public void m(String volume) {
        this.volume = volume;
    }

    public String q() {
        return charset.a();
    }

    public String r() {
        return charset.b();
    }

    public String s() {
        return language.a();
    }

    public String t() {
        return delay;
    }

    public long u() {
        long delayLong = 0;
        try {
            // A delay that is null or not an integer, for example "1.5", falls back to 0 instead
            // of throwing.
            delayLong = Long.parseLong(delay);
        } catch (Exception e) {
        }
        return delayLong;
    }

    public String v() {
        return speed;
    }

    public String w() {
        return pitch;
    }

    public long A() {
        // Unlike u(), this parse is unguarded: "5" gives 5, but a non-numeric pitch set through
        // l() throws NumberFormatException; y() and z() behave the same way.
        return Long.parseLong(pitch);
    }

    public String x() {
        return volume;
    }

    public long y() {
        return Long.parseLong(volume);
    }

    public long z() {
        return Long.parseLong(speed);
    }

}

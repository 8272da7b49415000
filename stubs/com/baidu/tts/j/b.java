package com.baidu.tts.j;

import com.baidu.tts.aop.tts.TtsError;

/**
 * Stand-in for a Baidu TTS SDK internal (not served by any registry): the life cycle of an engine
 * part (b() reports its error, f() releases it).
 */
public interface b {
    TtsError b();

    void c();

    void d();

    void e();

    void f();
}

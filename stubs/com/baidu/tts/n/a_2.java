package com.baidu.tts.n;

/**
 * Stand-in for a Baidu TTS SDK internal (not served by any registry): the base of the engine's
 * parameter holders.
 */
public abstract class a_2<T> {
}

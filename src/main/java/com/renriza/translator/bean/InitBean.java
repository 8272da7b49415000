/*
 * Shared static state with no instance fields: per-direction speech recognition and TTS engines,
 * null until assigned elsewhere, an ishttp flag starting at 0, and a ConcurrentLinkedQueue of
 * texts awaiting translation that several threads can offer to and poll without locking.
 */
package com.renriza.translator.bean;

import com.renriza.translator.speech.asr.AsrEngine;
import com.renriza.translator.placeholder.EmptyHolder;
import com.renriza.translator.speech.TtsEngine;

import java.util.concurrent.ConcurrentLinkedQueue;

public class InitBean {

    public static int ishttp = 0;
    // 左边语音识别
    public static AsrEngine leftToRightAsr = null;
    // 右边语音识别
    public static AsrEngine rightToLeftAsr = null;
    // 左边tts播放
    public static TtsEngine leftToRightPlayTTS = null;
    // 右边tts播放
    public static TtsEngine rightToLeftPlayTTS = null;
    //添加队列
    public static ConcurrentLinkedQueue<String> mNeedTransTextLink = new ConcurrentLinkedQueue<>();
    public static EmptyHolder speex;

    public InitBean() {
    }

}

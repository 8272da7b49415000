package com.baidu.tts.client;

/**
 * Stand-in for the Baidu TTS SDK's error (not served by any registry).
 */
public class SpeechError {
    public int code;
    public String description;
}

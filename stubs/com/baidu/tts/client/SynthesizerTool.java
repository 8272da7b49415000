package com.baidu.tts.client;

/**
 * Stand-in for the Baidu TTS SDK's engine information (not served by any registry).
 */
public class SynthesizerTool {
    public static String getEngineVersion() {
        return "stand-in";
    }

    public static String getEngineInfo() {
        return "stand-in for the Baidu TTS engine";
    }

    public static String getModelInfo(String modelFile) {
        return "no model: " + modelFile;
    }
}

package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import standin.Speaker;

/**
 * Stand-in for the iFlytek MSC SDK's cloud synthesizer (not served by any registry): it speaks
 * through the speaker stand-in, in the voice set as "voice_name" and at the "speed" set, if any.
 */
public class SpeechSynthesizer {
    private final Map<String, String> parameters = new HashMap<>();
    private final Speaker speaker = new Speaker();

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        String speed = parameters.get("speed");
        speaker.speak(parameters.get("voice_name") + (speed == null ? "" : ", speed " + speed), text, new Speaker.Mouth() {
            @Override
            public void started() {
                listener.onSpeakBegin();
            }

            @Override
            public void finished() {
                listener.onCompleted(null);
            }
        });
        return 0;
    }

    public boolean isSpeaking() {
        return speaker.isSpeaking();
    }

    public boolean destroy() {
        speaker.stop();
        return true;
    }
}

package com.sinovoice.hcicloud;

import android.content.Context;

import standin.Speaker;

/**
 * Stand-in for SinoVoice's HCI cloud synthesis (not served by any registry), with only what
 * HciTtsEngine calls: it speaks through the speaker stand-in, in the language it is given.
 */
public class HciCloudTts {
    public interface Listener {
        void onStart();

        void onEnd();
    }

    private final Speaker speaker = new Speaker();

    public HciCloudTts(Context context) {
    }

    public void play(String language, String text, final Listener listener) {
        speaker.speak(language, text, new Speaker.Mouth() {
            @Override
            public void started() {
                listener.onStart();
            }

            @Override
            public void finished() {
                listener.onEnd();
            }
        });
    }

    public boolean isPlaying() {
        return speaker.isSpeaking();
    }

    public void stop() {
        speaker.stop();
    }
}

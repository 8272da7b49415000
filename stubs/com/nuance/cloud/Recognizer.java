package com.nuance.cloud;

import android.content.Context;

import standin.Microphone;

/**
 * Stand-in for Nuance's cloud recognizer (not served by any registry), with only what NuanceAsr
 * calls: it hears through the microphone stand-in, in any language it is given.
 */
public class Recognizer {
    public interface Listener {
        void onVolume(int level);

        void onPartial(String text);

        void onResult(String text);
    }

    private final Microphone microphone = new Microphone();

    public Recognizer(Context context, String language) {
    }

    public void start(final Listener listener) {
        microphone.listen(new Microphone.Ears() {
            @Override
            public void volume(int level) {
                listener.onVolume(level);
            }

            @Override
            public void partial(String text) {
                listener.onPartial(text);
            }

            @Override
            public void heard(String text) {
                listener.onResult(text);
            }
        });
    }

    public void stop() {
        microphone.stop();
    }

    public void cancel() {
        microphone.cancel();
    }
}

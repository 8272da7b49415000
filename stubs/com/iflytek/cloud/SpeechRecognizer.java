package com.iflytek.cloud;

import android.content.Context;

import standin.Microphone;

/**
 * Stand-in for the iFlytek MSC SDK's cloud recognizer (not served by any registry): it hears through
 * the microphone stand-in and reports volume 0-30, as the SDK does.
 */
public class SpeechRecognizer {
    private final Microphone microphone = new Microphone();

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        microphone.listen(new Microphone.Ears() {
            private String given = "";

            @Override
            public void volume(int level) {
                listener.onVolumeChanged(level * 30 / 100, new byte[0]);
            }

            @Override
            public void partial(String text) {
                given = text;
                listener.onResult(new RecognizerResult(text), false);
            }

            @Override
            public void heard(String text) {
                listener.onResult(new RecognizerResult(text.substring(given.length())), true);
            }
        });
        return 0;
    }

    public void stopListening() {
        microphone.stop();
    }

    public void cancel() {
        microphone.cancel();
    }
}

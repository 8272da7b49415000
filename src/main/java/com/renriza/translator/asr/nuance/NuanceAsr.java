/*
 * Adapts Nuance's cloud Recognizer to the app's AsrEngine. startAsr makes a fresh recognizer for
 * the given language and forwards volume, partial text (code 1) and final text (code 2) to the
 * callback. stopAsr and cancelAsr act on the last recognizer started and do nothing before the
 * first start.
 */
package com.renriza.translator.asr.nuance;

import android.content.Context;

import com.nuance.cloud.Recognizer;
import com.renriza.translator.speech.asr.AsrCallback;
import com.renriza.translator.speech.asr.AsrEngine;

/**
 * Recognition of the languages iFlytek lacks (jpn, kor, tha, rus, ita, ger, fra_*, spa_*, por_*,
 * ch_yy) on Nuance's cloud recognizer.
 */
public class NuanceAsr implements AsrEngine {
    private Context context;
    private Recognizer recognizer;

    public NuanceAsr(Context context) {
        this.context = context;
    }

    @Override
    public void startAsr(String language, final AsrCallback callback) {
        // Each start replaces the field, so stop and cancel reach only the latest session.
        recognizer = new Recognizer(context, language);
        recognizer.start(new Recognizer.Listener() {
            @Override
            public void onVolume(int level) {
                // The level is passed on as given, without the 0-30 rescaling the iFlytek engine
                // applies.
                callback.onVolumeChanged(level);
            }

            @Override
            public void onPartial(String text) {
                callback.onResult(1, text);
            }

            @Override
            public void onResult(String text) {
                // Code 2 marks the final text, matching the iFlytek engine's use of the same
                // codes.
                callback.onResult(2, text);
            }
        });
    }

    @Override
    public void stopAsr() {
        if (recognizer != null) {
            recognizer.stop();
        }
    }

    @Override
    public void cancelAsr() {
        if (recognizer != null) {
            recognizer.cancel();
        }
    }
}

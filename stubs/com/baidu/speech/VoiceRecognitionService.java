package com.baidu.speech;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

import standin.Microphone;

/**
 * Stand-in for the Baidu ASR SDK's recognition service (not served by any registry), hearing through
 * the microphone stand-in.
 */
public class VoiceRecognitionService extends RecognitionService {
    private final Microphone microphone = new Microphone();

    @Override
    protected void onStartListening(Intent intent, final Callback callback) {
        microphone.listen(new Microphone.Ears() {
            @Override
            public void volume(int level) {
                try {
                    callback.rmsChanged(level * 30 / 100f);
                } catch (RemoteException ignored) {
                }
            }

            // Partial text is not passed on: this stub calls only rmsChanged and results on the
            // callback, never partialResults.
            @Override
            public void partial(String text) {
            }

            @Override
            public void heard(String text) {
                Bundle results = new Bundle();
                ArrayList<String> texts = new ArrayList<>();
                texts.add(text);
                results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, texts);
                try {
                    callback.results(results);
                } catch (RemoteException ignored) {
                }
            }
        });
    }

    @Override
    protected void onStopListening(Callback callback) {
        microphone.stop();
    }

    @Override
    protected void onCancel(Callback callback) {
        microphone.cancel();
    }
}

package com.renriza.translator.utils;

import android.content.Context;
import android.os.Looper;

import com.renriza.translator.asr.iflytek.IflytekAsr;
import com.renriza.translator.asr.nuance.NuanceAsr;
import com.renriza.translator.speech.TtsCallback;
import com.renriza.translator.speech.TtsEngine;
import com.renriza.translator.speech.asr.AsrCallback;
import com.renriza.translator.speech.asr.AsrEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.Microphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanguageUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();
    /**
     * Highest volume progress seen. It stays 0 if onVolumeChanged never fires.
     */
    private int loudest;

    private final AsrCallback callback = new AsrCallback() {
        @Override
        public void onResult(int code, String text) {
            results.add(code + ":" + text);
        }

        @Override
        public void onVolumeChanged(int progress) {
            loudest = Math.max(loudest, progress);
        }
    };

    private static void waitMillis(long millis) {
        // Runs the main looper's queued tasks while moving its clock forward, so callbacks due
        // within that time are delivered on this thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void chineseRecognitionGivesPartialThenFinalText() {
        AsrEngine asr = LanguageUtils.getAsrPlatform("zh", context);
        asr.startAsr("zh", callback);
        Microphone.say("洗手间在哪里");
        waitMillis(300);
        asr.stopAsr();
        waitMillis(100);
        // Expects exactly one partial result with the start of the phrase, then the final result
        // with all of it.
        assertEquals("[1:洗手间, 2:洗手间在哪里]", results.toString());
        assertTrue(loudest > 50);
    }

    @Test
    public void silenceGivesAnEmptyResultAndCancelGivesNone() {
        AsrEngine asr = LanguageUtils.getAsrPlatform("en_us", context);
        asr.startAsr("en_us", callback);
        waitMillis(300);
        asr.stopAsr();
        waitMillis(100);
        // With nothing said, stopping still yields a final result, with empty text.
        assertEquals("[2:]", results.toString());

        results.clear();
        asr.startAsr("en_us", callback);
        Microphone.say("hello");
        waitMillis(300);
        asr.cancelAsr();
        waitMillis(300);
        // Cancel keeps the partial already delivered, but no final result follows, even after
        // another 300 ms.
        assertEquals("[1:hel]", results.toString());
    }

    @Test
    public void languagesGoToTheirRecognizers() {
        assertTrue(LanguageUtils.getAsrPlatform("jpn", context) instanceof NuanceAsr);
        assertTrue(LanguageUtils.getAsrPlatform("en_au", context) instanceof IflytekAsr);
        // A language with no recognizer gives null instead of an engine, so callers must check
        // before calling startAsr.
        assertEquals(null, LanguageUtils.getAsrPlatform("ara", context));
    }

    @Test
    public void koreanSpeechReportsStartThenEnd() {
        final List<Integer> statuses = new ArrayList<>();
        LanguageUtils.getTtsPlatform("kor", context).speak("kor", true, "감사합니다", new TtsCallback() {
            @Override
            public void onResult(String text, int status) {
                statuses.add(status);
            }
        });
        waitMillis(60);
        // A second engine, fetched while the first is speaking, must report speaking, so the
        // speaking state is expected to be shared between engine instances.
        TtsEngine fresh = LanguageUtils.getTtsPlatform("kor", context);
        assertTrue("a fresh engine sees the speech", fresh.isSpeaking());
        waitMillis(1000);
        // Status 2 arrives when speech starts and 1 when it ends, in that order.
        assertEquals("[2, 1]", statuses.toString());
        assertFalse(fresh.isSpeaking());
    }
}

/*
 * Tests Translator.translate against the test API server. Its callback is caught through a queue,
 * and the tests check for status 1 with the English text on success, 0 for a refused language pair
 * or blank text, and -1 when the server is down.
 */
package com.renriza.translator.translate;

import com.renriza.translator.WithApiServer;

import org.junit.Test;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class TranslatorTest extends WithApiServer {
    /** status and text of the one callback */
    private static Object[] translate(String text, String from, String to) throws InterruptedException {
        // Room for two answers lets a second, unwanted callback still be queued, since add on a
        // full queue would throw instead. That way the assertNull below can report it.
        final BlockingQueue<Object[]> answers = new ArrayBlockingQueue<>(2);
        Translator.translate(2, null, text, from, to, new TranslateCallback() {
            @Override
            public void onResult(int status, String fromLanguage, String fromText, String toLanguage, String toText) {
                answers.add(new Object[]{status, toText});
            }
        });
        // Waits up to 15 seconds for the first callback. If none comes, answer is null.
        Object[] answer = answers.poll(15, TimeUnit.SECONDS);
        // The pause gives a duplicate callback time to arrive before the queue is checked for one.
        Thread.sleep(200);
        assertNull("called back once", answers.poll());
        return answer;
    }

    @Test
    public void translatesThroughTheServerWithTheAppsLanguageCodes() throws Exception {
        Object[] answer = translate("洗手间在哪里？", "ch_ch", "en_us");
        assertEquals(1, answer[0]);
        assertEquals("where is the toilet", answer[1]);
    }

    @Test
    public void aRefusedRequestGivesZero() throws Exception {
        assertEquals(0, translate("你好", "zh", "rus")[0]);
        assertEquals(0, translate("  ", "zh", "en")[0]);
    }

    @Test
    public void anUnreachableServerGivesMinusOne() throws Exception {
        server.stop(0);
        try {
            assertEquals(-1, translate("你好", "zh", "en")[0]);
        } finally {
            // Restarted in finally so later tests find a server even if this one fails.
            server = standin.ApiServer.start();
        }
    }
}

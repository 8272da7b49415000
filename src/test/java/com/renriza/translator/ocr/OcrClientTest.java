/*
 * Checks that OcrClient posts a JPEG made by printed() to the test API server and passes the HTTP
 * status and JSON reply to its callback, and that a stopped server gives -1.
 */
package com.renriza.translator.ocr;

import com.alibaba.fastjson.JSONObject;
import com.renriza.translator.WithApiServer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OcrClientTest extends WithApiServer {
    private int code;
    private String reply;

    /**
     * The callback copies status and reply into fields that each test reads right after recognize
     * returns, so these tests rely on the callback having run by then.
     */
    private void recognize(byte[] jpeg) {
        new OcrClient().recognize(jpeg, "en_us", new OcrCallback() {
            @Override
            public void onResult(int code, String dst) {
                OcrClientTest.this.code = code;
                reply = dst;
            }
        });
    }

    @Test
    public void printedTextComesBackAsWordsWithTheirBox() throws Exception {
        recognize(printed("Thank you", 500));
        assertEquals(200, code);
        JSONObject json = JSONObject.parseObject(reply);
        assertEquals(1, json.getIntValue("words_result_num"));
        JSONObject line = json.getJSONArray("words_result").getJSONObject(0);
        assertEquals("Thank you", line.getString("words"));
        JSONObject box = line.getJSONObject("location");
        assertTrue(box.getIntValue("left") >= 20 && box.getIntValue("left") < 40);
        assertTrue(box.getIntValue("top") > 30 && box.getIntValue("top") + box.getIntValue("height") < 90);
    }

    @Test
    public void aServerThatIsDownGivesMinusOne() throws Exception {
        server.stop(0);
        try {
            recognize(printed("Thank you", 500));
            assertEquals(-1, code);
        } finally {
            // Restarting in finally puts a running server back in the inherited field even when
            // the assertion fails, so later tests can still reach it.
            server = standin.ApiServer.start();
        }
    }
}

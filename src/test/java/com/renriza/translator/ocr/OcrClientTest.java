package com.renriza.translator.ocr;

import com.alibaba.fastjson.JSONObject;
import com.renriza.translator.WithApiServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;



import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class OcrClientTest {
    private HttpServer server;
    private int code;
    private String reply;

    @Before
    public void startServer() throws Exception {
        server = standin.ApiServer.start();
        assertNotNull("the HTTP stand-in could not listen on its port", server);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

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
        recognize(WithApiServer.printed("Thank you", 500));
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
        recognize(WithApiServer.printed("Thank you", 500));
        assertEquals(-1, code);
    }
}

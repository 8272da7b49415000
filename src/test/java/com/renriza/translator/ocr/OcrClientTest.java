package com.renriza.translator.ocr;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OcrClientTest {
    private HttpServer server;
    private int code;
    private String reply;

    @Before
    public void startServer() throws Exception {
        server = standin.ApiServer.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static byte[] printed(String line) throws Exception {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(500, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 500, 120);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 40));
        g.drawString(line, 30, 75);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        return jpeg.toByteArray();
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
        recognize(printed("Thank you"));
        assertEquals(200, code);
        JSONObject json = JSONObject.parseObject(reply);
        assertEquals(1, json.getIntValue("words_result_num"));
        JSONObject line = json.getJSONArray("words_result").getJSONObject(0);
        assertEquals("Thank you", line.getString("words"));
        JSONObject box = line.getJSONObject("location");
        assertTrue(box.getIntValue("left") >= 25 && box.getIntValue("left") < 40);
        assertTrue(box.getIntValue("top") > 30 && box.getIntValue("top") + box.getIntValue("height") < 90);
    }

    @Test
    public void aServerThatIsDownGivesMinusOne() throws Exception {
        server.stop(0);
        recognize(printed("Thank you"));
        assertEquals(-1, code);
    }
}

/*
 * Plain JUnit tests of the BackService framing helpers and of TcpHandler and TcpManager talking to
 * a ChatServer started for each test. A frame is a 4-byte length, a type byte and a UTF-8 JSON
 * payload. frames() turns received bytes back into "type payload" strings so the tests can compare
 * exact server replies. The room test runs two members through join, notice and quit: one uses the
 * static TcpManager and the other its own TcpHandler.
 */
package com.renriza.translator.activity.MultiMachineChat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.ChatServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class TcpChatTest {
    private ChatServer server;
    private TcpHandler other;

    @Before
    public void startServer() throws Exception {
        server = ChatServer.start();
        assertNotNull("the chat stand-in could not listen on its port", server);
    }

    @After
    public void stop() throws Exception {
        if (server != null) {
            server.stop();
        }
        // TcpManager's connection is static, so it is closed after every test.
        TcpManager.close();
        if (other != null) {
            other.close();
        }
    }

    /** A frame as ChatRoomActivity builds it: length of type + payload, type, payload. */
    private static byte[] frame(int type, String json) {
        byte[] payload = json.getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[payload.length + 5];
        System.arraycopy(BackService.intToBytes2(payload.length + 1), 0, frame, 0, 4);
        frame[4] = (byte) type;
        System.arraycopy(payload, 0, frame, 5, payload.length);
        return frame;
    }

    /** Each received frame as "type payload". */
    private static OnReceiveListener frames(final BlockingQueue<String> into) {
        return new OnReceiveListener() {
            @Override
            public void onReceive(byte[] data) {
                // One receive may hold several frames. The loop walks them while a header and type
                // byte remain. It reads the length at the current offset, takes length - 1 payload
                // bytes after the type, and steps 4 + length: a 10-byte payload has length 11, so
                // the next frame starts 15 bytes later.
                for (int at = 0; at + 5 <= data.length; ) {
                    int length = BackService.byteToInt2(data, at);
                    // toHexString of the type byte prints 0x42 as 42; a type of 0x80 or above
                    // would be sign-extended to eight hex digits.
                    into.add(Integer.toHexString(data[at + 4]) + " " + new String(data, at + 5, length - 1, StandardCharsets.UTF_8));
                    at += 4 + length;
                }
            }
        };
    }

    @Test
    public void theLengthHeaderIsFourBytesAndReadsBack() {
        byte[] header = BackService.intToBytes2(70000);
        // 70000 is 0x00011170, written big-endian as 0, 1, 0x11, 0x70.
        assertArrayEquals(new byte[]{0, 1, 0x11, 0x70}, header);
        // The reader takes an offset: with a leading 9 at index 0, reading from index 1 gives
        // 70000 back.
        assertEquals(70000, BackService.byteToInt2(new byte[]{9, 0, 1, 0x11, 0x70}, 1));
    }

    @Test
    public void closingEndsTheConnection() throws Exception {
        // Port 0 picks a free loopback port, and a backlog of 1 is enough for the single
        // connection accepted below.
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            other = new TcpHandler();
            other.start("localhost", listener.getLocalPort());
            try (Socket connection = listener.accept()) {
                // The 5 s timeout turns a connection that stays open into a failure instead of a
                // hang.
                connection.setSoTimeout(5000);
                other.close();
                // Reading -1 shows that close() ended the stream from the handler's side.
                assertEquals(-1, connection.getInputStream().read());
            }
        }
    }

    @Test
    public void aMessageReachesTheOtherMemberInItsLanguageUntilItQuits() throws Exception {
        BlockingQueue<String> zh = new LinkedBlockingQueue<>();
        BlockingQueue<String> en = new LinkedBlockingQueue<>();
        TcpManager.open(BackService.HOST, BackService.PORT);
        TcpManager.addListener(frames(zh));
        other = new TcpHandler();
        other.start("hk.server.example", BackService.PORT);
        other.addListener(frames(en));

        TcpManager.send(frame(0x43, "{\"cmd\":\"join\",\"id\":\"1234\",\"dev\":\"A\",\"lan\":\"ch_ch\"}"));
        other.send(frame(0x43, "{\"cmd\":\"join\",\"id\":\"1234\",\"dev\":\"B\",\"lan\":\"en_en\"}"));
        // Each join is answered with type 0x42 and status j_success, sent only to the member that
        // joined.
        assertEquals("42 {\"status\":\"j_success\"}", zh.poll(10, TimeUnit.SECONDS));
        assertEquals("42 {\"status\":\"j_success\"}", en.poll(10, TimeUnit.SECONDS));

        TcpManager.send(frame(0x40, "{\"cmd\":\"notice\",\"id\":\"1234\",\"dev\":\"A\",\"lan\":\"ch_ch\",\"info\":\"谢谢\"}"));
        assertEquals("42 {\"status\":\"n_success\"}", zh.poll(10, TimeUnit.SECONDS));
        // The sender gets n_success, while the en_en member gets type 0x43 with the sender named
        // 用户A and the text translated.
        assertEquals("43 {\"uname\":\"用户A\",\"info\":\"thank you\"}", en.poll(10, TimeUnit.SECONDS));

        other.send(frame(0x45, "{\"cmd\":\"quit\",\"id\":\"1234\",\"dev\":\"B\"}"));
        assertEquals("42 {\"status\":\"q_success\"}", en.poll(10, TimeUnit.SECONDS));
        TcpManager.send(frame(0x40, "{\"cmd\":\"notice\",\"id\":\"1234\",\"dev\":\"A\",\"lan\":\"ch_ch\",\"info\":\"再见\"}"));
        assertEquals("42 {\"status\":\"n_success\"}", zh.poll(10, TimeUnit.SECONDS));
        // After B quits, A's next notice still succeeds but nothing reaches B within 3 s.
        assertNull(en.poll(3, TimeUnit.SECONDS));
    }
}

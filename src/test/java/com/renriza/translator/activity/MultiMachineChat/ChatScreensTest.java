/*
 * Robolectric tests of the multi-machine chat screens against a ChatServer started before each
 * test, with a second room member on its own TcpHandler connection. The entry-screen test goes
 * through the language picker, the QR scanner and the keypad. Each child activity's result is fed
 * back into the entry screen, and the test checks the room intent it starts. The chat-room test
 * joins the second member, speaks through Microphone, checks what that member hears, sends two
 * notices back and quits through the confirm dialog. Frames are built by frame(), and socket
 * traffic is awaited by waitFor(), which also advances the main looper.
 */
package com.renriza.translator.activity.MultiMachineChat;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renriza.translator.AppHost;
import com.renriza.translator.R;
import com.renriza.translator.bean.SpeakRecodingBean;
import com.renriza.translator.dialog.ConfirmDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.ChatServer;
import standin.Microphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat screens against the chat stand-in, with a second member in the room over its own connection. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppHost.CameraStandIn.class)
public class ChatScreensTest {
    /**
     * Started for each test in start() and stopped in stop(); it stays null only if
     * ChatServer.start() returned null, which the assertion in start() reports.
     */
    private ChatServer server;
    /**
     * Created only by otherMember(), so stop() closes it only in tests that used it.
     */
    private TcpHandler other;
    /**
     * Each entry is a whole received byte array, length header and type byte included, decoded as
     * UTF-8, so checks look for substrings instead of comparing whole strings.
     */
    private final BlockingQueue<String> heard = new LinkedBlockingQueue<>();

    @Before
    public void start() throws Exception {
        server = ChatServer.start();
        assertNotNull("the chat stand-in could not listen on its port", server);
        // Granting microphone, storage and camera up front keeps runtime permission requests out
        // of the flows under test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Every media source reports a 200 ms duration and no preparation delay, so spoken replies
        // end quickly and the speech queue can drain.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // One camera is registered so the QR scanner has a device to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
    }

    @After
    public void stop() throws Exception {
        if (server != null) {
            server.stop();
        }
        // TcpManager holds the app's connection statically, so it is closed after every test to
        // keep it from carrying into the next one.
        TcpManager.close();
        if (other != null) {
            other.close();
        }
    }

    /**
     * Polls up to 400 rounds. Each round sleeps 30 ms of real time for the socket threads and
     * advances the main looper by 50 ms of fake time, for at most about 12 s of real waiting. The
     * last call checks again and fails with "in time" if the condition never held.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("in time", done.call());
    }

    private static void frame(TcpHandler to, int type, String json) {
        byte[] payload = json.getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[payload.length + 5];
        // The 4-byte header counts the payload plus the type byte: a 10-byte payload gets a header
        // of 11 and a 15-byte frame.
        System.arraycopy(BackService.intToBytes2(payload.length + 1), 0, frame, 0, 4);
        frame[4] = (byte) type;
        System.arraycopy(payload, 0, frame, 5, payload.length);
        to.send(frame);
    }

    /** The other member, speaking Chinese, in room 1234. */
    private void otherMember() throws Exception {
        other = new TcpHandler();
        other.start(BackService.HOST, BackService.PORT);
        other.addListener(new OnReceiveListener() {
            @Override
            public void onReceive(byte[] data) {
                heard.add(new String(data, StandardCharsets.UTF_8));
            }
        });
        // The member joins room 1234 as device B0042 with language ch_ch, using the same 0x43 type
        // that TcpChatTest uses for join.
        frame(other, 0x43, "{\"cmd\":\"join\",\"id\":\"1234\",\"dev\":\"B0042\",\"lan\":\"ch_ch\"}");
        // Blocks up to 10 s for the join reply, which must contain j_success before the test goes
        // on.
        String joined = heard.poll(10, TimeUnit.SECONDS);
        assertTrue(joined, joined.contains("j_success"));
    }

    /**
     * Encodes the text as a 200x200 QR matrix and paints set modules opaque black and the rest
     * opaque white, giving a bitmap that AppHost.CameraStandIn.show can present to the scanner.
     */
    private static Bitmap qrCode(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                picture.setPixel(x, y, code.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        return picture;
    }

    @Test
    public void theEntryScreenTakesTheRoomFromTheScannerOrTheKeypad() throws Exception {
        MultiMachineChatActivity entry = Robolectric.setupActivity(MultiMachineChatActivity.class);
        entry.findViewById(R.id.b_update_language).performClick();
        Intent choose = shadowOf(entry).getNextStartedActivity();
        // -1 is Activity.RESULT_OK; the picker's result carries the chosen code under the key
        // english, and the entry screen is expected to show it as 英语.
        shadowOf(entry).receiveResult(choose, -1, new Intent().putExtra("english", "en_en"));
        assertEquals("英语", ((TextView) entry.findViewById(R.id.tv_select_language)).getText().toString());

        // the scanner reads a room's QR code through the camera
        entry.findViewById(R.id.b_join_chat).performClick();
        Intent scan = shadowOf(entry).getNextStartedActivity();
        QrCodeActivity scanner = Robolectric.buildActivity(QrCodeActivity.class, scan).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // a code that is not a room's is turned down, and the scanner goes on
        AppHost.CameraStandIn.show(qrCode("hello"));
        // A code that is not room JSON only raises this toast; the scanner keeps running for the
        // next frame.
        waitFor(() -> "请扫描会话房间的二维码".equals(ShadowToast.getTextOfLatestToast()));
        AppHost.CameraStandIn.show(qrCode("{\"id\":\"1234\"}"));
        // A JSON code with an id ends the scanner, whose recorded result is fed back to the entry
        // screen below.
        waitFor(scanner::isFinishing);
        // a scanner result with no room opens no chat room
        shadowOf(entry).receiveResult(scan, -1, new Intent());
        // An OK result without a room id must start no activity.
        assertEquals(null, shadowOf(entry).getNextStartedActivity());
        // The scanner's own result code and intent are replayed, as the system would deliver them.
        shadowOf(entry).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Intent room = shadowOf(entry).getNextStartedActivity();
        assertEquals("1234", room.getStringExtra("roomid"));
        // The room intent carries both the scanned id and the language chosen earlier.
        assertEquals("en_en", room.getStringExtra("language"));

        // the keypad gives a room the same way
        entry.findViewById(R.id.b_enter_room).performClick();
        Intent enter = shadowOf(entry).getNextStartedActivity();
        ManuallyEnterActivity keypad = Robolectric.buildActivity(ManuallyEnterActivity.class, enter).setup().get();
        for (String key : new String[]{"5", "6", "7", "8"}) {
            // Each digit key is found by its view tag and tapped in typing order.
            keypad.findViewById(R.id.keyboard_view).findViewWithTag(key).performClick();
        }
        keypad.findViewById(R.id.tv_btn).performClick();
        // The keypad's result goes back through the same receiveResult path the scanner's result
        // used.
        shadowOf(entry).receiveResult(enter, shadowOf(keypad).getResultCode(), shadowOf(keypad).getResultIntent());
        assertEquals("5678", shadowOf(entry).getNextStartedActivity().getStringExtra("roomid"));
    }

    @Test
    public void theRoomSendsWhatIsSaidAndSpeaksWhatComesInOneAfterAnother() throws Exception {
        otherMember();
        Intent intent = new Intent().putExtra("roomid", "1234").putExtra("language", "en_en");
        ActivityController<ChatRoomActivity> controller = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup();
        final ChatRoomActivity room = controller.get();
        assertEquals("Multi machine dialogue", ((TextView) room.findViewById(R.id.tv_title)).getText().toString());
        // The join reply arrives on a socket thread, so the toast is awaited rather than read at
        // once.
        waitFor(() -> "加入会话成功".equals(ShadowToast.getTextOfLatestToast()));

        // hold the talk button, speak, let go: the words go to the other member, translated
        View talk = room.findViewById(R.id.speak_right);
        // The press at (10,10) starts recording. The looper is advanced before and after
        // Microphone.say so the phrase is spoken while the button is held.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Microphone.say("i am lost");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        final List<SpeakRecodingBean> rows = room.speakAdapter.getRecords();
        // Waits for exactly one row whose send status is 1.
        waitFor(() -> rows.size() == 1 && rows.get(0).getSendStatus() == 1);
        assertEquals("i am lost", rows.get(0).getAsrText());
        String got = heard.poll(10, TimeUnit.SECONDS);
        // The other member receives the speaker's words in its own language, 我迷路了, under a uname
        // that begins with 用户.
        assertTrue(got, got.contains("{\"uname\":\"用户") && got.contains("\"info\":\"我迷路了\""));

        // two messages come in: each is shown in English and spoken, one after the other
        frame(other, 0x40, "{\"cmd\":\"notice\",\"id\":\"1234\",\"dev\":\"B0042\",\"lan\":\"ch_ch\",\"info\":\"谢谢\"}");
        frame(other, 0x40, "{\"cmd\":\"notice\",\"id\":\"1234\",\"dev\":\"B0042\",\"lan\":\"ch_ch\",\"info\":\"洗手间在哪里\"}");
        waitFor(() -> rows.size() == 3);
        assertEquals("thank you", rows.get(1).getTtsText());
        assertEquals("where is the toilet", rows.get(2).getTtsText());
        // The row's sender name is built from the device code B0042 as 用户0042.
        assertEquals("用户0042", rows.get(1).getUserName());
        // receiveNeedTts is a static queue on ChatRoomActivity; it is empty once both incoming
        // texts have been spoken in turn.
        waitFor(() -> ChatRoomActivity.receiveNeedTts.isEmpty());

        // the exit icon asks, quits the room and returns
        room.findViewById(R.id.iv_exitRoom).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.okBtn).performClick();
        // Quitting goes through the server, so the test waits for the activity to finish before
        // checking the toast.
        waitFor(room::isFinishing);
        assertEquals("退出会话成功", ShadowToast.getTextOfLatestToast());
    }
}

package com.renriza.translator.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renriza.translator.AppHost;
import com.renriza.translator.R;
import com.renriza.translator.WithApiServer;
import com.renriza.translator.bean.SpeakRecodingBean;
import com.renriza.translator.db.SpeakRecordDb;
import com.renriza.translator.utils.config.ChooseLanInfoUtil;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;


import standin.Microphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen and its four pages, as the app joins them, with the stand-in servers running. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {AppHost.CameraStandIn.class, AppHost.MediaStandIn.class}, qualifiers = "w360dp-h640dp")
public class MainActivityTest extends WithApiServer {

    // Runs before every test. It grants audio, storage and camera permissions so no permission
    // prompt blocks the flow. It gives every media data source 200 ms of media info so players can
    // be prepared. It registers a back camera at id 0 for the photo page.
    @Before
    public void phone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
        Camera.CameraInfo back = new Camera.CameraInfo();
        ShadowCamera.addCameraInfo(0, back);
    }

    // Builds a new activity through create, start, resume and visible. A second call in the same
    // test stands for a fresh start of the app.
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Time passes on the main looper and the screen is drawn, as on a phone. */
    private static void frames(View screen, int count) {
        // Each step idles 50 ms of main-looper time, then draws the whole root view into a 360x640
        // bitmap that matches the configured screen, so layout and draw callbacks run.
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen.getRootView().draw(new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)));
        }
    }

    private static void waitFor(View screen, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(30);
            frames(screen, 1);
        }
        assertTrue("in time", done.call());
    }

    // Every synthetic event lands at (10, 10) with zero times and no meta state; only the action
    // differs.
    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    /** Shows the page with this title, as a tap on it does, and returns its view. */
    private static View page(MainActivity main, String title) {
        // The title TextViews sit in the first child of the first child of the indicator's first
        // child. Every title equal to the one asked for is clicked. Twenty frames then let the
        // pager settle before the adapter is asked for the fragment now current.
        ViewGroup titles = (ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.magic_indicator)).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < ((ViewGroup) titles.getChildAt(0)).getChildCount(); i++) {
            TextView t = (TextView) ((ViewGroup) titles.getChildAt(0)).getChildAt(i);
            if (t.getText().toString().equals(title)) {
                t.performClick();
            }
        }
        ViewPager pager = main.findViewById(R.id.viewpager);
        frames(pager, 20);
        return ((com.renriza.translator.adapter.FragmentPageAdapter) pager.getAdapter()).getCurrentFragment(pager).getView();
    }

    private static View shown(View root, int id) {
        // Depth-first, pre-order search that returns the first view with this id for which isShown
        // holds. Copies of the same id on hidden pages are therefore skipped, and null comes back
        // when no copy is shown.
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        View view = shown(root, id);
        // Null means no shown view has this id. A shown view is assumed to be a TextView.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private static Intent next(MainActivity main) {
        return shadowOf(main).getNextStartedActivity();
    }

    // A separate instance is recreated first to check that a configuration change leaves the app
    // running. The fresh screen must open on pager item 2 with version label 1. After the drawer
    // opens, each of the four entries must start an activity whose class name ends with the
    // matching name, in that order. The back key must then show the exit confirmation.
    @Test
    public void opensOnTheSpeakPageAndItsDrawerLeadsToTheTools() {
        // a configuration change recreates the screen and leaves the app running
        Robolectric.buildActivity(MainActivity.class).setup().recreate();
        MainActivity main = start();
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("版本：1", ((TextView) main.findViewById(R.id.tv_code)).getText().toString());
        main.findViewById(R.id.materialMenuView).performClick();
        frames(pager, 20);
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawerLayout)).isDrawerOpen(Gravity.START));
        int[] entries = {R.id.multiMachineChatBtn, R.id.multiClockBtn, R.id.phoneNumberBtn, R.id.exRateBtn};
        String[] screens = {"MultiMachineChatActivity", "MultiClockActivity", "PhoneNumberActivity", "ExRateActivity"};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertTrue(next(main).getComponent().getClassName().endsWith(screens[i]));
        }

        main.onBackPressed();
        assertEquals("确认要退出应用吗?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
    }

    // The slow speed and female voice chosen on one instance must appear checked on the next
    // start.
    @Test
    public void speechSettingsComeBackOnTheNextStartAndTheTranslationIsSpokenAtThatSpeed() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.speed_slow).performClick();
        main.findViewById(R.id.voice_female).performClick();
        MainActivity again = start();
        assertTrue(((RadioButton) again.findViewById(R.id.speed_slow)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.voice_female)).isChecked());

        // What is spoken is looked for on standard output. System.out is redirected into a UTF-8
        // buffer, and the wait looks for the speaker line with speed 30 and the translation. The
        // finally block restores the original stream even when the wait fails.
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream heard = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(heard, true, "UTF-8"));
        try {
            speak(again, R.id.speak_right, "thank you");
            waitFor(again.findViewById(R.id.viewpager), () -> heard.toString("UTF-8").contains("speaker (xiaoyan, speed 30): 谢谢"));
        } finally {
            System.setOut(out);
        }
    }

    @Test
    public void aNewerVersionIsOfferedUntilItIsIgnored() throws Exception {
        // While this property is set to "2", the first start must show the update prompt. It is
        // cleared in finally so later tests start without it.
        System.setProperty("standin.update.ver", "2");
        try {
            final MainActivity main = start();
            waitFor(main.getWindow().getDecorView(), () -> ShadowDialog.getLatestDialog() != null);
            android.support.v7.app.AlertDialog prompt = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("立即更新", prompt.getButton(Dialog.BUTTON_POSITIVE).getText().toString());
            // The neutral button declines the update, and two frames let that choice take effect
            // before the next start.
            prompt.getButton(Dialog.BUTTON_NEUTRAL).performClick();
            frames(main.getWindow().getDecorView(), 2);

            // Clearing the latest dialog makes the later assertNull depend only on the second
            // start. About 30 polls with frames give that start time to show a prompt if it were
            // going to.
            ShadowDialog.reset();
            MainActivity again = start();
            for (int i = 0; i < 30; i++) {
                Thread.sleep(30);
                frames(again.getWindow().getDecorView(), 1);
            }
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            System.clearProperty("standin.update.ver");
        }
    }

    // Tapping the hint reveals the edit box, and the translate button sends the text. The wait
    // lasts until the shown result reads "thank you".
    @Test
    public void theDictionaryTranslatesKeepsHistoryAndHandsTheResultOn() throws Exception {
        final MainActivity main = start();
        final View screen = page(main, "词典");
        shown(screen, R.id.hintTv).performClick();
        ((TextView) shown(screen, R.id.editEt)).setText("谢谢");
        shown(screen, R.id.transBtn).performClick();
        waitFor(screen, () -> "thank you".equals(text(screen, R.id.resultTv)));

        // Copy puts the result on the clipboard. Full screen starts an activity with it in the
        // "text" extra. Share starts a chooser whose EXTRA_INTENT carries "source---result".
        shown(screen, R.id.copyBtn).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("thank you", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        shown(screen, R.id.fullscreenBtn).performClick();
        assertEquals("thank you", next(main).getStringExtra("text"));
        shown(screen, R.id.shareBtn).performClick();
        Intent share = next(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("谢谢---thank you", share.getStringExtra(Intent.EXTRA_TEXT));

        // the next start shows the history; a row fills the box
        MainActivity again = start();
        View history = page(again, "词典");
        RecyclerView list = (RecyclerView) shown(history, R.id.recyclerView);
        assertEquals("thank you", text(list, R.id.dstTv));
        list.getChildAt(0).performClick();
        assertEquals("谢谢", text(history, R.id.editEt));
    }

    @Test
    public void withoutANetworkTheDictionarySaysSo() {
        MainActivity main = start();
        View screen = page(main, "词典");
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info makes the app see no connection. The toast must appear within
        // two frames, and the translate button must still be shown.
        shadowOf(network).setActiveNetworkInfo(null);
        shown(screen, R.id.hintTv).performClick();
        ((TextView) shown(screen, R.id.editEt)).setText("谢谢");
        shown(screen, R.id.transBtn).performClick();
        frames(screen, 2);
        assertEquals("未连接网络或网络状态不佳", ShadowToast.getTextOfLatestToast());
        assertNotNull(shown(screen, R.id.transBtn));
    }

    // The right-hand language label opens the chooser with "en" as the current language, and the
    // English row must carry the check icon. Only rows already laid out after two frames are
    // searched for Japanese. The chooser's result is delivered by hand, and the label must read
    // Japanese with "jpn" saved as the right-hand speak language.
    @Test
    public void theChosenLanguageComesBackToThePageAndIsSaved() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.language_select_text02).performClick();
        Intent ask = next(main);
        assertEquals("en", ask.getStringExtra("language"));
        ChooseLanActivity chooser = Robolectric.buildActivity(ChooseLanActivity.class, ask).setup().get();
        RecyclerView list = chooser.findViewById(R.id.recyclerView);
        frames(list, 2);
        View japanese = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("日语".equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                japanese = row;
            }
            if ("英语".equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                assertEquals(View.VISIBLE, row.findViewById(R.id.checkIcon).getVisibility());
            }
        }
        japanese.performClick();
        shadowOf(main).receiveResult(ask, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("日语", ((TextView) main.findViewById(R.id.language_select_text02)).getText().toString());
        assertEquals("jpn", ChooseLanInfoUtil.getConfigInfo(main).getSpeakRight());
    }

    // Grid position 1 must open the airport scene. Its sentence screen must show the English
    // sentence. Clicking the row that holds the sentence, two parents up, must start the static
    // player in MediaPlayerUtil, read here by reflection.
    @Test
    public void aSceneShowsItsSentencesInTheRightHandLanguage() throws Exception {
        MainActivity main = start();
        GridView grid = (GridView) shown(page(main, "场景"), R.id.gridView);
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        Intent scene = next(main);
        assertEquals("机场", scene.getStringExtra("name"));
        DailySentenceActivity sentences = Robolectric.buildActivity(DailySentenceActivity.class, scene).setup().get();
        frames(sentences.findViewById(R.id.viewpager), 10);
        View screen = sentences.findViewById(R.id.viewpager);
        assertEquals("I'd like to check in", text(screen, R.id.original_text));
        ((View) shown(screen, R.id.original_text).getParent().getParent()).performClick();
        java.lang.reflect.Field player = com.renriza.translator.utils.MediaPlayerUtil.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        assertTrue("the sentence's sound plays", ((android.media.MediaPlayer) player.get(null)).isPlaying());
    }

    private SpeakRecodingBean speak(MainActivity main, int button, String words) throws Exception {
        final View screen = main.findViewById(R.id.viewpager);
        View talk = main.findViewById(button);
        touch(talk, MotionEvent.ACTION_DOWN);
        frames(screen, 6);
        Microphone.say(words);
        frames(screen, 6);
        touch(talk, MotionEvent.ACTION_UP);
        final RecyclerView list = (RecyclerView) shown(screen, R.id.recyclerView);
        final SpeakRecordDb db = new SpeakRecordDb(main);
        waitFor(screen, () -> !db.getAll(10).isEmpty() && db.getAll(10).get(db.getAll(10).size() - 1).getStatus() != 3);
        List<SpeakRecodingBean> saved = db.getAll(10);
        return saved.get(saved.size() - 1);
    }

    // A completed right-hand recording must be saved with the recognised text, the translation and
    // status 4. The next start must show it again.
    @Test
    public void spokenWordsAreTranslatedKeptEditedAndDeleted() throws Exception {
        MainActivity main = start();
        SpeakRecodingBean said = speak(main, R.id.speak_right, "thank you");
        assertEquals("thank you", said.getAsrText());
        assertEquals("谢谢", said.getTtsText());
        assertEquals(4, said.getStatus());

        // the rows come back on the next start
        MainActivity again = start();
        View screen = again.findViewById(R.id.viewpager);
        frames(screen, 4);
        assertEquals("谢谢", text(screen, R.id.right_dest));

        // edit the recognised text and translate again
        shown(screen, R.id.right_editBtn).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.editdialog_edit)).setText("where is the toilet");
        edit.findViewById(R.id.editdialog_sure).performClick();
        waitFor(screen, () -> "洗手间在哪里".equals(text(screen, R.id.right_dest)));

        // a long press deletes the row, once confirmed
        shown(screen, R.id.right_layout).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        assertTrue(new SpeakRecordDb(again).getAll(10).isEmpty());
    }

    @Test
    public void slidingUpCancelsTheRecording() throws Exception {
        MainActivity main = start();
        View screen = main.findViewById(R.id.viewpager);
        View talk = main.findViewById(R.id.speark_left);
        touch(talk, MotionEvent.ACTION_DOWN);
        frames(screen, 6);
        // Moving to y = -300 and releasing there must cancel the recording. The cancel toast
        // appears and no left-hand result is shown.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, -300, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, -300, 0));
        frames(screen, 10);
        assertEquals("您取消了语音录入", ShadowToast.getTextOfLatestToast());
        assertNull(text(screen, R.id.left_dest));
    }

    @Test
    public void aFailedTranslationIsRetried() throws Exception {
        // With the server stopped, the recording is saved as failed with status -2 and the failure
        // text.
        server.stop(0);
        MainActivity main = start();
        SpeakRecodingBean failed = speak(main, R.id.speark_left, "谢谢");
        assertEquals(-2, failed.getStatus());
        assertEquals("翻译失败", failed.getTtsText());

        // The new server is stored in the static field so the class teardown stops this instance.
        // Tapping the warning button on the row must retry and show the translation.
        server = standin.ApiServer.start();
        final View screen = main.findViewById(R.id.viewpager);
        shown(screen, R.id.left_tanhaoBtn).performClick();
        waitFor(screen, () -> "thank you".equals(text(screen, R.id.left_dest)));
    }

    @Test
    public void eachPageStartsWithItsOwnLanguages() {
        // The language labels must swap for the photo page and return to Chinese then English on
        // the dictionary page.
        MainActivity main = start();
        TextView left = main.findViewById(R.id.language_select_text01);
        TextView right = main.findViewById(R.id.language_select_text02);
        assertEquals("中文 英文", left.getText() + " " + right.getText());
        page(main, "拍译");
        assertEquals("英文 中文", left.getText() + " " + right.getText());
        page(main, "词典");
        assertEquals("中文 英文", left.getText() + " " + right.getText());
    }

    private static Bitmap printed(String line) throws Exception {
        byte[] jpeg = WithApiServer.printed(line, 360);
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    @Test
    public void aPhotographedSignIsReadAndTranslatedOverThePicture() throws Exception {
        MainActivity main = start();
        final View screen = page(main, "拍译");
        AppHost.CameraStandIn.show(printed("Thank you"));
        shown(screen, R.id.cameraBtn).performClick();
        frames(screen, 4);
        shown(screen, R.id.selectAllBtn).performClick();
        shown(screen, R.id.okBtn).performClick();
        waitFor(screen, () -> shown(screen, R.id.ocrDisplayView) != null && ShadowDialog.getLatestDialog() != null
                && !ShadowDialog.getLatestDialog().isShowing());
        waitFor(screen, () -> "谢谢".equals(drawnText(screen)));

        // a picture with no text says so; the camera button goes back to the preview
        shown(screen, R.id.reDaubBtn).performClick();
        shown(screen, R.id.cameraBtn).performClick();
        AppHost.CameraStandIn.show(printed(""));
        shown(screen, R.id.cameraBtn).performClick();
        frames(screen, 4);
        shown(screen, R.id.selectAllBtn).performClick();
        shown(screen, R.id.okBtn).performClick();
        waitFor(screen, () -> "没有翻译结果".equals(ShadowToast.getTextOfLatestToast()));
        shown(screen, R.id.cameraBtn).performClick();
        assertNotNull(shown(screen, R.id.camera_preview));
        assertFalse(shown(screen, R.id.okBtn) != null);

        // a picture from the gallery, cropped whole, is read from its file the same way
        java.io.File picked = new java.io.File(main.getCacheDir(), "picked.jpg");
        java.nio.file.Files.write(picked.toPath(), WithApiServer.printed("Call the police", 480));
        shown(screen, R.id.galleryBtn).performClick();
        shadowOf(main).receiveResult(next(main), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = next(main);
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        java.nio.file.Files.copy(picked.toPath(), new java.io.File(cropped.getPath()).toPath());
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        frames(screen, 4);
        shown(screen, R.id.selectAllBtn).performClick();
        shown(screen, R.id.okBtn).performClick();
        waitFor(screen, () -> "叫警察".equals(drawnText(screen)));
    }

    /** The one translated block drawn over the photo, or null. */
    private static String drawnText(View screen) throws Exception {
        // Reads the private blocks list of OcrDisplayView by reflection. Null comes back when the
        // view is not shown, the list is null, or it does not hold exactly one block.
        java.lang.reflect.Field blocks = com.renriza.translator.view.ocr.OcrDisplayView.class.getDeclaredField("blocks");
        blocks.setAccessible(true);
        View display = shown(screen, R.id.ocrDisplayView);
        List<?> drawn = display == null ? null : (List<?>) blocks.get(display);
        return drawn == null || drawn.size() != 1 ? null : ((com.renriza.translator.view.ocr.TextBlock) drawn.get(0)).getText();
    }
}

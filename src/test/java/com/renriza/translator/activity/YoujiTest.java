/*
 * Robolectric tests of travel notes, building on WithApiServer. In the first test a note is
 * written in YoujiEditActivity and previewed, then saved as a draft with the submit dialog's
 * cancel button. It is reopened from the drafts tab in YoujiUpdateActivity, published with the ok
 * button, and fetched back as HTML from its published URL. The second test adds, finds and updates
 * drafts directly through YoujiDraftInfoUtil, then corrupts the draft file and checks that saving
 * fails and leaves the file as it was. Child activities are built from the intents the editor
 * starts, and their results are fed back with receiveResult.
 */
package com.renriza.translator.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renriza.translator.R;
import com.renriza.translator.WithApiServer;
import com.renriza.translator.utils.config.youji_draft.YoujiDraftInfo;
import com.renriza.translator.utils.config.youji_draft.YoujiDraftInfoUtil;
import com.renriza.translator.utils.config.youji_draft.YoujiDraftItem;
import com.renriza.translator.utils.config.youji_publish.YoujiPublishInfo;
import com.renriza.translator.utils.config.youji_publish.YoujiPublishInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Travel notes: write, keep as a draft, change it, publish it to the stand-in, read it back. */
@RunWith(RobolectricTestRunner.class)
public class YoujiTest extends WithApiServer {

    @Before
    public void storage() {
        // The draft file lives under external storage, so write permission is granted before each
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static TextView text(View block) {
        return (TextView) block.findViewById(R.id.txt);
    }

    /** The editor's blocks, "+" first: the second one becomes a text block with these words. */
    private static void write(android.app.Activity editor, String title, String words) {
        ((TextView) editor.findViewById(R.id.titleEt)).setText(title);
        LinearLayout blocks = editor.findViewById(R.id.layout);
        // plusBtn on the first block shows its add buttons, and addTxtBtn puts a new text block at
        // index 1.
        blocks.getChildAt(0).findViewById(R.id.plusBtn).performClick();
        blocks.getChildAt(0).findViewById(R.id.addTxtBtn).performClick();
        View block = blocks.getChildAt(1);
        // Tapping a text block starts YoujiTxtEditActivity. Its result is fed back so the block
        // shows the typed words.
        text(block).performClick();
        Intent ask = shadowOf(editor).getNextStartedActivity();
        YoujiTxtEditActivity edit = Robolectric.buildActivity(YoujiTxtEditActivity.class, ask).setup().get();
        ((TextView) edit.findViewById(R.id.editEt)).setText(words);
        edit.findViewById(R.id.tv_btn).performClick();
        shadowOf(editor).receiveResult(ask, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals(words, text(blocks.getChildAt(1)).getText().toString());
    }

    @Test
    public void aNoteIsKeptAsADraftChangedAndPublished() throws Exception {
        YoujiEditActivity editor = Robolectric.setupActivity(YoujiEditActivity.class);
        // Submitting with an empty title is turned down with a toast.
        editor.findViewById(R.id.submitBtn).performClick();
        assertEquals("请填写游记标题", ShadowToast.getTextOfLatestToast());
        write(editor, "东京一日", "早上去了浅草寺");

        editor.findViewById(R.id.previewBtn).performClick();
        YoujiEditPreviewActivity preview = Robolectric.buildActivity(YoujiEditPreviewActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        LinearLayout page = preview.findViewById(R.id.layout);
        assertEquals("早上去了浅草寺", ((TextView) page.getChildAt(1)).getText().toString());

        editor.findViewById(R.id.submitBtn).performClick();
        // In the submit dialog, cancel keeps the note as a draft; the ok button, used later,
        // publishes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
        List<YoujiDraftInfo> drafts = YoujiDraftInfoUtil.getAll(editor);
        assertEquals("东京一日", drafts.get(0).getTitle());

        // the drafts tab opens the draft; it is changed and published
        YoujiActivity notes = Robolectric.setupActivity(YoujiActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The drafts list is the viewpager's second child.
        RecyclerView draftList = (RecyclerView) ((ViewGroup) notes.findViewById(R.id.viewpager)).getChildAt(1);
        // The list is measured and laid out by hand so its first row exists to be clicked.
        draftList.measure(0, 0);
        draftList.layout(0, 0, 320, 400);
        draftList.getChildAt(0).performClick();
        Intent open = shadowOf(notes).getNextStartedActivity();
        // The draft is opened by its id; 0 is only the fallback when the extra is absent.
        assertEquals(drafts.get(0).getId(), open.getLongExtra("id", 0));
        YoujiUpdateActivity update = Robolectric.buildActivity(YoujiUpdateActivity.class, open).setup().get();
        assertEquals("东京一日", ((TextView) update.findViewById(R.id.titleEt)).getText().toString());
        ((TextView) update.findViewById(R.id.titleEt)).setText("东京两日");
        update.findViewById(R.id.submitBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        // Publishing finishes off the main thread, so the test polls up to 100 times at 50 ms,
        // about 5 s, until a published entry is stored.
        for (int i = 0; i < 100 && YoujiPublishInfoUtil.getAll(update).isEmpty(); i++) {
            Thread.sleep(50);
        }
        YoujiPublishInfo published = YoujiPublishInfoUtil.getAll(update).get(0);
        assertEquals("东京两日", published.getTitle());
        try (Scanner served = new Scanner(new java.net.URL(published.getUrl()).openStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole response as one token.
            String html = served.useDelimiter("\\A").next();
            assertTrue(html, html.contains("东京两日") && html.contains("早上去了浅草寺"));
        }
    }

    @Test
    public void draftsAreFoundByIdAndUpdatedInPlace() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Two drafts with ids 1 and 2 are added, with dates of 1 ms and 2 ms after the epoch.
        for (long id : new long[]{1, 2}) {
            YoujiDraftInfo draft = new YoujiDraftInfo();
            draft.setId(id);
            draft.setTitle("note " + id);
            draft.setDate(new Date(id));
            draft.setItems(Arrays.asList(new YoujiDraftItem(7, "text " + id, null, 3)));
            assertTrue(YoujiDraftInfoUtil.add(context, draft));
        }
        YoujiDraftInfo first = YoujiDraftInfoUtil.getById(context, 1);
        assertEquals("text 1", first.getItems().get(0).getText());
        first.setTitle("changed");
        YoujiDraftInfoUtil.update(context, first);
        List<YoujiDraftInfo> all = YoujiDraftInfoUtil.getAll(context);
        assertEquals(2, all.size());
        // getAll lists note 2 ahead of note 1, and update changed draft 1 in place, so the count
        // stays at two.
        assertEquals("note 2", all.get(0).getTitle());
        assertEquals("changed", YoujiDraftInfoUtil.getById(context, 1).getTitle());

        // a draft file that can't be read is not written over: saving says it failed
        File file = new File(Environment.getExternalStorageDirectory(), "XiaoYiTranslator/youji/draft.txt");
        // The file is cut off partway through an object, so it can't be parsed as a JSON array.
        Files.write(file.toPath(), "[{\"id\":1,".getBytes(StandardCharsets.UTF_8));
        YoujiEditActivity editor = Robolectric.setupActivity(YoujiEditActivity.class);
        write(editor, "东京一日", "早上去了浅草寺");
        editor.findViewById(R.id.submitBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        // The failed save left the same truncated bytes in the file.
        assertEquals("[{\"id\":1,", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}

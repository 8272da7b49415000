/*
 * Drives a ContentList of three word actions through two send-and-accept rounds while the test
 * holds the lock object given to the list. It then lets the list's worker finish and checks what
 * is still left to send. The ContentManager subclass turns onSyncDone into a latch, so the test
 * waits for that callback instead of sleeping, and FileManager works inside a JUnit temporary
 * folder.
 */
package com.ixnotec.dragon.toolkit.grammar.content;

import com.ixnotec.dragon.toolkit.core.Word;
import com.ixnotec.dragon.toolkit.core.WordAction;
import com.ixnotec.dragon.toolkit.core.WordList;
import com.ixnotec.dragon.toolkit.oem.api.FileManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A vocabulary sent in parts: accepted parts are not sent again, also while their saving is still pending. */
public class ContentListTest {
    /**
     * TemporaryFolder makes a fresh directory before each test and deletes it afterwards, so saved
     * files never carry over to another test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static final WordAction A = new WordAction(new Word("机场"), true);
    private static final WordAction B = new WordAction(new Word("酒店"), true);
    private static final WordAction C = new WordAction(new Word("taxi"), true);

    /**
     * Calls acceptChanges after a single next(), so in the assertions below only that one action
     * counts as accepted.
     */
    private static List<WordAction> sendFirst(WordList.WordIterator it) {
        List<WordAction> sent = new ArrayList<>();
        sent.add(it.next());
        it.acceptChanges();
        return sent;
    }

    /**
     * Drains the iterator, collecting everything it still hands out.
     */
    private static List<WordAction> rest(WordList.WordIterator it) {
        List<WordAction> left = new ArrayList<>();
        while (it.hasNext()) {
            left.add(it.next());
        }
        return left;
    }

    @Test
    public void twoAcceptsBeforeTheWorkerRunsAreBothKept() throws Exception {
        // The lock shared with the ContentList; the synchronized block below holds it.
        Object sync = new Object();
        // Counted down once, when the manager's onSyncDone runs.
        final CountDownLatch workerDone = new CountDownLatch(1);
        ContentManager manager = new ContentManager() {
            @Override
            void onSyncDone() {
                workerDone.countDown();
            }
        };
        List<WordAction> full = Arrays.asList(A, B, C);
        ContentList list = new ContentList(manager, new FileManager(folder.getRoot()), "words", false, sync);
        // Starts from the full three-action list, so the first iterator begins with A.
        list.initialize(full, "travel", true);

        synchronized (sync) { // the worker waits until both accepts are made
            assertEquals(Arrays.asList(A), sendFirst(list.getModifiedIterator()));
            // what is left to send is the full list less what was accepted
            WordList.WordIterator second = list.getModifiedIterator();
            // Expects only B and C to remain: A was accepted even though its saving is still
            // pending behind the lock.
            assertEquals(2, second.getCount());
            assertEquals(Arrays.asList(B), sendFirst(second));
        }
        // Runs outside the lock, so the worker can go on; the same full list is passed again.
        list.updateFullList(full, manager);
        // Fails instead of hanging if onSyncDone does not come within 5 seconds.
        assertTrue(workerDone.await(5, TimeUnit.SECONDS));
        // Both accepts must outlast the worker's run, leaving only C.
        assertEquals(Arrays.asList(C), rest(list.getModifiedIterator()));
    }
}

/*
 * Keeps three lists of word actions for a consumer that receives words in batches: the full list
 * to deliver, the accepted list the consumer has confirmed, and the change list that turns the
 * accepted list into the full list. initialize must run first, and it seeds the accepted list from
 * a saved file when the file's list id matches; the public queries block on _initSync until then.
 * A caller takes a full or modified iterator, walks it, and calls acceptChanges or discardChanges.
 * An accept with changes is installed and written to the file by a task on the worker thread.
 * Every list field is read and written under the shared _syncObj lock.
 */
package com.ixnotec.dragon.toolkit.grammar.content;

import com.ixnotec.dragon.toolkit.core.WordAction;
import com.ixnotec.dragon.toolkit.core.WordList;
import com.ixnotec.dragon.toolkit.oem.api.FileManager;
import com.ixnotec.dragon.toolkit.oem.api.Logger;
import com.ixnotec.dragon.toolkit.oem.api.internal.AsyncTaskHandler;
import com.ixnotec.dragon.toolkit.oem.api.internal.Checker;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import junit.framework.Assert;

import org.pcollections.TreePVector;

/**
 * Manages content list production/accept process in a thread-safe way.
 */
class ContentList extends WordList {

    private static final int FILE_VERSION = 1;
    /**
     * True from the start of an accept with changes until its worker task installs the new
     * accepted list; meanwhile new iterators and fullUpdateRequired use the 4It snapshots instead
     * of _acceptedList and _changeList.
     */
    private boolean _accepting;
    private TreePVector<WordAction> _acceptedList;
    /**
     * Accepted list and matching change list captured when an accept starts, so an iterator
     * requested before the worker task runs begins from the just-accepted state.
     */
    private TreePVector<WordAction> _acceptedList4It;
    /**
     * Reported by getAcceptedChecksum; set from the finishing iterator's checksum when an accept
     * with changes starts, or loaded from the file by initialize.
     */
    private int _acceptedChecksum;
    private List<WordAction> _changeList4It;
    private List<WordAction> _changeList;
    /**
     * Only the most recently created iterator may accept; creating a new iterator or finishing
     * this one makes older iterators stale.
     */
    private WordIteratorBase _curIt;
    private final FileManager _fileManager;
    private final String _fileName;
    private String _fullListId;
    private List<WordAction> _fullList;
    private boolean _initializeComplete;
    /**
     * Guards _initializing and _initializeComplete and is the monitor waitForInitialization waits
     * on; it is separate from _syncObj, so a waiting thread does not hold the list lock.
     */
    private final Object _initSync = new Object();
    private boolean _initializing;
    private final boolean _startFromScratch;
    private final AsyncTaskHandler _workerThreadHandler;
    /**
     * Lock supplied by the caller; it guards the lists, the checksum and the reads and writes of
     * the saved file.
     */
    private final Object _syncObj;

    /**
     * Snapshot of what the file stores: the accepted list, its checksum and the id of the full
     * list it was accepted against.
     */
    private static class AcceptedState {
        final String fullListId;
        final TreePVector<WordAction> acceptedList;
        final int acceptedChecksum;

        AcceptedState(TreePVector<WordAction> acceptedList, int acceptedChecksum, String fullListId) {
            this.acceptedList = acceptedList;
            this.acceptedChecksum = acceptedChecksum;
            this.fullListId = fullListId;
        }
    }

    /**
     * Starts in the initializing state, so any query made before initialize runs waits instead of
     * returning at once.
     */
    ContentList(ContentManager mgr, FileManager fileManager, String fileName, boolean startFromScratch, Object syncObj) {
        _fileManager = fileManager;
        _fileName = fileName;
        _startFromScratch = startFromScratch;
        _workerThreadHandler = new AsyncTaskHandler();
        _syncObj = syncObj;
        synchronized (_initSync) {
            _initializing = true;
        }
    }

    private void accept(WordIterator wordIterator, final List<WordAction> lastAccepted,
            final TreePVector<WordAction> acceptedListNow, final int checksum) {
        // Called by an iterator's finish; a null acceptedListNow means nothing is committed. Both
        // paths clear _curIt, so the caller must request a new iterator before sending again.
        synchronized (_syncObj) {
            if (wordIterator != _curIt) {
                Logger.error(this, "Can't accept changes on old iterator");
                return;
            }

            _curIt = null;
            if (acceptedListNow != null) {
                Logger.debug(this, "Storing temporary list while accept finishes");
                _accepting = true;
                _acceptedList4It = acceptedListNow;
                // Example: a full list holding adds of A, B and C against an accepted list now
                // holding A and B gives a change list of just the add of C for the next modified
                // iterator.
                _changeList4It = findChangeList(_fullList, acceptedListNow);
                // until the background update runs, iterators use _acceptedList4It
                _acceptedChecksum = checksum;

                // update the accepted list on the worker thread and save it to the file
                _workerThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (_syncObj) {
                            // Guards against the accepting flag having been cleared before this
                            // task ran.
                            if (!_accepting) {
                                Logger.error(ContentList.this, "Accepting unexpectedly interrupted");
                                return;
                            }
                            _acceptedList = acceptedListNow;

                            // now that we have a new accepted list the change list
                            // should be recalculated
                            _changeList = findChangeList(_fullList, _acceptedList);

                            // a later accept that is still pending keeps its temporary lists and
                            // checksum, and ends the accepting when its own task runs
                            if (_acceptedList4It == acceptedListNow) {
                                _acceptedChecksum = checksum;
                                _acceptedList4It = null;
                                _changeList4It = null;
                                _accepting = false;
                            }
                            Logger.debug(this, "Updated accepted list");
                        }

                        // Called outside the block, but saveFile takes _syncObj again, so the
                        // write does not overlap other list updates; it saves acceptedListNow even
                        // if a newer accept has since begun.
                        saveFile(new AcceptedState(acceptedListNow, checksum, _fullListId));
                    }
                });
            }
        }
    }

    /**
     * Runs its body once; later calls find _initializeComplete set and do nothing. notifyAll wakes
     * every thread blocked in waitForInitialization.
     */
    private void completeInitialization() {
        synchronized (_initSync) {
            if (!_initializeComplete) {
                _initializing = false;
                _initializeComplete = true;
                _initSync.notifyAll();
            }
        }
    }

    /**
     * Returns the actions that turn base into modified; with an empty base it returns modified
     * itself, not a copy. Matching uses WordAction equality, so both word and action must match,
     * and each match consumes one entry of the copy, so duplicates pair one for one. Example:
     * modified [add A, add B] and base [add A, add C] give [add B, remove C].
     */
    private List<WordAction> findChangeList(List<WordAction> modified, List<WordAction> base) {
        List<WordAction> changeList = modified;

        if (!base.isEmpty()) {
            changeList = new ArrayList<WordAction>();

            // words of the modified list that are not in the base list need to be sent;
            // matching ones are taken out of the copy of the base list.
            List<WordAction> fullListClone = new ArrayList<WordAction>(base);

            for (WordAction word : modified) {
                if (fullListClone.contains(word))
                    fullListClone.remove(word);
                else
                    changeList.add(word);
            }

            // the remaining word actions were in the base list but not the
            // modified list, so they need to be deleted
            for (WordAction word : fullListClone)
                changeList.add(new WordAction(word.getWord(), false));
        }
        return changeList;
    }

    /**
     * Walks a change list while building, on a persistent copy of the accepted list, what the
     * accepted list would become; shared state changes only when acceptChanges or discardChanges
     * hands the result to accept.
     */
    private class WordIteratorBase implements WordIterator {
        private boolean _finished;
        /**
         * Starts at zero for each iterator and sums the hash codes of words added minus those
         * removed during this walk. Example: adding words hashing to 10 and 7, then removing the
         * 10, leaves 7.
         */
        private int _checksum;
        private final int _count;
        private TreePVector<WordAction> _newAccepted;
        private final TreePVector<WordAction> _oldAccepted;
        /**
         * Counts next calls; acceptChanges commits only when the count is above zero.
         */
        private int _numAccepted;
        private final List<WordAction> _changeList;
        private final Iterator<WordAction> _it;

        WordIteratorBase(TreePVector<WordAction> accepted, List<WordAction> toSend) {
            Assert.assertNotNull(toSend);
            Assert.assertNotNull(accepted);

            _changeList = toSend;
            _oldAccepted = accepted;
            _newAccepted = _oldAccepted;
            _numAccepted = 0;

            _it = _changeList.iterator();
            _count = _changeList.size();
        }

        /**
         * A second finish on the same iterator fails the state check.
         */
        private void finish(boolean commit) {
            Checker.checkState(this, !_finished);
            _finished = true;
            accept(this, _oldAccepted, commit ? _newAccepted : null, getChecksum());
        }

        @Override
        public void acceptChanges() {
            // With no item taken, the accept carries null, so the iterator is released and no
            // accept starts.
            finish(_numAccepted > 0);
        }

        @Override
        public void discardChanges() {
            finish(false);
        }

        @Override
        public int getChecksum() {
            return _checksum;
        }

        @Override
        public int getCount() {
            return _count;
        }

        @Override
        public boolean hasNext() {
            return _it.hasNext();
        }

        @Override
        public WordAction next() {
            WordAction item = _it.next();
            _numAccepted++;

            // Adds and updates are both stored in the accepted list in their ADD form, whatever
            // the incoming action.
            if (item.getAction() == WordAction.ADD || item.getAction() == WordAction.UPDATE) {
                WordAction toAdd = new WordAction(item.getWord(), true);
                _checksum += item.getWord().hashCode();
                _newAccepted = _newAccepted.plus(toAdd);
            }
            else {
                // A removal is looked up by the ADD form the word was accepted under; a word
                // missing from the accepted list fails the assertion.
                WordAction toRemove = new WordAction(item.getWord(), true);
                if (_newAccepted.contains(toRemove)) {
                    _newAccepted = _newAccepted.minus(toRemove);
                    _checksum -= item.getWord().hashCode();
                }
                else {
                    Assert.assertTrue(false);
                }
            }
            return item;
        }

        /**
         * Removal through the iterator has no effect.
         */
        @Override
        public void remove() {
        }
    }

    /**
     * Answers false while an accept is pending, true when nothing is accepted yet but the full
     * list has words, and otherwise true only when the change list holds more actions than the
     * full list. Example: a full list of 3 words whose accepted list holds 5 other words gives 3
     * adds plus 5 removes, and 8 > 3 requires a full update.
     */
    @Override
    public boolean fullUpdateRequired() {
        boolean requireFullUpdate = false;
        waitForInitialization();
        synchronized (_syncObj) {
            if (_accepting) {
                Logger.debug(this, "Full update NOT required, the list is currently being accepted.");
            }
            else if (_acceptedList.isEmpty() && !_fullList.isEmpty()) {
                Logger.debug(this, "Full update required, the accepted list is empty.");
                requireFullUpdate = true;
            }
            else {
                int changeListSize = _changeList.size();
                int fullListSize = _fullList.size();
                if (changeListSize > fullListSize) {
                    Logger.debug(this, "Full update required, the change list is bigger than the full list.");
                    requireFullUpdate = true;
                }
                else {
                    Logger.debug(this, "Full update NOT required.");
                }

            }
            return requireFullUpdate;
        }
    }

    @Override
    public int getAcceptedChecksum() {
        // Waits first so that a checksum loaded from the file is the one returned.
        waitForInitialization();
        synchronized (_syncObj) {
            return _acceptedChecksum;
        }
    }

    /**
     * A full iterator starts from an empty accepted list, so accepting it replaces the accepted
     * list with the full list; with an empty full list the request falls through to a modified
     * iterator. Each call replaces _curIt, so no earlier iterator can accept.
     */
    private WordIterator getIterator(boolean trySendAll) {
        waitForInitialization();
        synchronized (_syncObj) {
            if (trySendAll && !_fullList.isEmpty()) {
                TreePVector<WordAction> noneAccepted = TreePVector.empty();
                _curIt = new WordIteratorBase(noneAccepted, _fullList);
            }
            else if (_accepting) {
                _curIt = new WordIteratorBase(_acceptedList4It, _changeList4It);
            }
            else {
                _curIt = new WordIteratorBase(_acceptedList, _changeList);
            }
            return _curIt;
        }
    }

    @Override
    public WordIterator getFullIterator() {
        return getIterator(true);
    }

    @Override
    public WordIterator getModifiedIterator() {
        return getIterator(false);
    }

    /**
     * Must run before the queries can return. The saved state is used only when loading is allowed
     * and its id matches fullListId; otherwise the file is deleted, nothing counts as accepted and
     * the whole full list becomes the change list. The diff is computed before taking _syncObj,
     * and the four fields are then assigned together under it.
     */
    void initialize(List<WordAction> fullList, String fullListId, boolean suppressLoad) {
        Assert.assertNotNull(fullListId);
        TreePVector<WordAction> acceptedList = null;
        List<WordAction> changeList;
        AcceptedState savedState = null;
        int checksum = 0;
        _fullListId = fullListId;

        if (!suppressLoad && !_startFromScratch) {
            // load the accepted list
            savedState = loadFile();
            if (savedState != null && fullListId.equals(savedState.fullListId)) {
                acceptedList = savedState.acceptedList;
                checksum = savedState.acceptedChecksum;
            }
        }

        if (acceptedList == null) {
            acceptedList = TreePVector.empty();
            _fileManager.delete(_fileName);
            changeList = fullList;
        }
        else {
            // since we have an accepted list, the change list is formed of the new list minus
            // the accepted list.
            changeList = findChangeList(fullList, acceptedList);
        }

        synchronized (_syncObj) {
            _acceptedChecksum = checksum;
            _acceptedList = acceptedList;
            _fullList = fullList;
            _changeList = changeList;
        }

        completeInitialization();
    }

    /**
     * Reads the format saveFile writes: a version int, the full list id, the checksum, then the
     * word-action list. Returns null when no stream is available, the version differs or reading
     * fails, which initialize treats as nothing accepted.
     */
    private AcceptedState loadFile() {
        AcceptedState savedState = null;
        synchronized (_syncObj) {
            Logger.debug(this, "Reading from file " + _fileName);

            TreePVector<WordAction> acceptedList = null;
            String fullListId = null;
            int checksum = 0;
            ObjectInputStream in = ContentManager.createReadStream(_fileManager, _fileName);
            if (in != null) {
                try {
                    if (in.readInt() != FILE_VERSION) {
                        acceptedList = null;
                    }
                    else {
                        fullListId = in.readUTF();
                        checksum = in.readInt();
                        acceptedList = WordAction.readPersistentListFrom(in);
                        Logger.debug(this, "Loaded " + acceptedList.size() + " items");
                    }
                }
                catch (IOException e) {
                    Logger.error(this, "Error reading from file " + _fileName, e);
                    acceptedList = null;
                }
                try {
                    in.close();
                }
                catch (IOException e) {
                    //Nothing to do if close fails.
                }
            }
            Logger.debug(this, "Done reading from file");

            if (acceptedList != null)
                savedState = new AcceptedState(acceptedList, checksum, fullListId);
        }
        return savedState;
    }

    /**
     * Posted to the worker thread. The change list is diffed against _acceptedList, not against a
     * pending snapshot, and cm.onSyncDone is called while _syncObj is still held.
     */
    void updateFullList(final List<WordAction> fullList, final ContentManager cm) {
        // the list is updated on the worker thread
        _workerThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (_syncObj) {
                    _fullList = fullList;
                    _changeList = findChangeList(_fullList, _acceptedList);
                    Logger.debug(this, "Word list sync real done");
                    cm.onSyncDone();
                }
            }
        });
    }

    /**
     * Returns false when no write stream is available or a write fails; an opened stream is closed
     * either way.
     */
    private boolean saveFile(AcceptedState state) {
        synchronized (_syncObj) {
            Logger.debug(this, "Writing to file " + _fileName);
            boolean saved = false;
            ObjectOutputStream out = ContentManager.createWriteStream(_fileManager, _fileName);
            if (out != null) {
                try {
                    out.writeInt(FILE_VERSION);
                    out.writeUTF(state.fullListId);
                    out.writeInt(state.acceptedChecksum);
                    WordAction.writeListTo(state.acceptedList, out);
                    Logger.debug(this, "Saved " + state.acceptedList.size() + " items");
                    saved = true;
                }
                catch (IOException e) {
                    Logger.error(this, "Error writing to file " + _fileName, e);
                    saved = false;
                }
                try {
                    out.close();
                }
                catch (IOException e) {
                    //Nothing to do if close fails.
                }
            }
            Logger.debug(this, "Done writing to file");
            return saved;
        }
    }

    /**
     * Blocks until completeInitialization runs. If the list is neither initializing nor
     * initialized, it logs and returns at once without waiting. An interrupt is swallowed and the
     * loop checks and waits again.
     */
    private void waitForInitialization() {
        synchronized (_initSync) {
            while (!_initializeComplete) {
                Logger.debug(this, "Waiting for initialization to complete...");
                if (_initializing) {
                    try {
                        _initSync.wait();
                    }
                    catch (InterruptedException e) {
                        //Interrupts are ignored and result in checking the conditional.
                    }
                }
                else {
                    Logger.error(this, "Not initialized or initializing!");
                    return;
                }
            }
        }
    }
}

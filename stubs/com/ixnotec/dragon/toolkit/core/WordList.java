package com.ixnotec.dragon.toolkit.core;

import java.util.Iterator;

/**
 * Stand-in for the speech vocabulary toolkit's word list (not served by any registry): a vocabulary
 * that is sent to a recognizer, all of it or the changes since the last accepted sending.
 */
public abstract class WordList {

    /** The words to send; once sent, acceptChanges() or discardChanges() ends the sending. */
    public interface WordIterator extends Iterator<WordAction> {
        void acceptChanges();

        void discardChanges();

        int getChecksum();

        int getCount();
    }

    public abstract boolean fullUpdateRequired();

    public abstract int getAcceptedChecksum();

    public abstract WordIterator getFullIterator();

    public abstract WordIterator getModifiedIterator();
}

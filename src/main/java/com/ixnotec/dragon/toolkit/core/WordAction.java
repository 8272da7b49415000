package com.ixnotec.dragon.toolkit.core;

import com.ixnotec.dragon.toolkit.oem.api.internal.Checker;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pcollections.TreePVector;

/**
 * Represents a {@link Word} that is queued to be acted upon.
 */
public class WordAction implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Only ADD, REMOVE or UPDATE are expected; the stream constructor stores whatever byte it
     * reads.
     */
    private final byte _action;
    private final Word _word;
    public static final byte ADD = 1;
    public static final byte REMOVE = 2;
    public static final byte UPDATE = 3;

    /**
     * Creates a new WordAction.
     * 
     * @param word
     *            the word to act upon
     * @param action
     *            the action to perform on the word: {@link #ADD}, {@link #UPDATE}, or {@link #REMOVE}
     */
    public WordAction(Word word, byte action) {
        // Only the three action constants are accepted.
        Checker.checkState(this, action == ADD || action == REMOVE || action == UPDATE, "Invalid action");
        _word = word;
        _action = action;
    }

    /**
     * Creates a new WordAction. Only supports add and remove.
     * 
     * @param word
     *            the word to act upon
     * @param isAdded
     *            {@code true} if the word should be added to the list, <br>
     *            {@code false} if it should be removed.
     */
    public WordAction(Word word, boolean isAdded) {
        // This constructor never produces UPDATE.
        _word = word;
        if (isAdded)
            _action = ADD;
        else
            _action = REMOVE;
    }

    /**
     * Reads in the order writeTo writes: action byte, then the word.
     */
    WordAction(ObjectInputStream in) throws IOException {
        _action = in.readByte();
        _word = new Word(in);
    }

    /**
     * Reads a list of word actions back from a given stream. Format is: an int holding the number of
     * word actions, followed by each word action (its action byte, then its word data).
     * 
     * @param in
     *            the stream to read from
     * @return List of word actions
     * @throws IOException
     *             if reading from the stream fails
     */
    public static List<WordAction> readListFrom(ObjectInputStream in) throws IOException {
        int wordCount = in.readInt();
        // A negative count makes the ArrayList constructor throw IllegalArgumentException.
        List<WordAction> toReturn = new ArrayList<WordAction>(wordCount);
        while (wordCount-- > 0)
            toReturn.add(new WordAction(in));

        return toReturn;
    }

    /**
     * Same as {@link #readListFrom(ObjectInputStream)} but returns a persistent list.
     * 
     * @param in
     *            the stream to read from
     * @return A persistent list of WordActions
     * @throws IOException
     *             if reading from the stream fails
     */
    public static TreePVector<WordAction> readPersistentListFrom(ObjectInputStream in) throws IOException {
        int wordCount = in.readInt();
        TreePVector<WordAction> toReturn = TreePVector.empty();
        // Each plus returns a new vector, appending at the end, so stream order is kept.
        while (wordCount-- > 0)
            toReturn = toReturn.plus(new WordAction(in));

        return toReturn;
    }

    /**
     * Writes a list of word actions to a given output stream. See
     * {@link #readListFrom(ObjectInputStream)} for file format.
     * 
     * @param words
     *            the word actions to write
     * @param out
     *            the stream to write to
     * @throws IOException
     *             if writing to the stream fails
     */
    public static void writeListTo(List<WordAction> words, ObjectOutputStream out) throws IOException {
        // The count comes first so the readers know how many entries follow.
        out.writeInt(words.size());
        for (WordAction word : words) {
            word.writeTo(out);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WordAction)) {
            return false;
        }
        WordAction other = (WordAction) o;
        return (_action == other._action && _word.equals(other._word));
    }

    /**
     * The byte is widened to int, so comparing it with ADD, REMOVE or UPDATE still works.
     */
    public int getAction() {
        return _action;
    }

    public String getActionString() {
        String action;

        if (_action == ADD)
            action = "add";
        else if (_action == REMOVE)
            action = "remove";
        else if (_action == UPDATE)
            action = "update";
        else {
            Checker.checkState(this, false, "invalid action");
            action = null;
        }

        return action;
    }

    /**
     * Gets the word on which to act.
     * 
     * @return the word to add or remove
     */
    public Word getWord() {
        return _word;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals. A word hash of 10 with REMOVE gives 312.
        return _word.hashCode() * 31 + _action;
    }

    /**
     * Returns whether or not the word is to be added.
     * 
     * @return <code>true</code> if the word will be added to the list,<br>
     *         <code>false</code> if it will be removed or updated.
     */
    public boolean isAdded() {
        // False for both REMOVE and UPDATE.
        return _action == ADD;
    }

    @Override
    public String toString() {
        return "[Word:" + _word + ", Action:" + _action + "]";
    }

    void writeTo(ObjectOutputStream out) throws IOException {
        // The action byte must come before the word so the stream constructor can read them back.
        out.writeByte(_action);
        _word.writeTo(out);
    }
}

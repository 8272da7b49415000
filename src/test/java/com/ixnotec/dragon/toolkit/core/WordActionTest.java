/*
 * Round-trips a list of three WordAction values through Java object serialization. The list is
 * written twice to one stream and then read back once with readListFrom and once with
 * readPersistentListFrom, each expected to equal the original in order. The second read only
 * matches if the first reader stops at the end of the first written list.
 */
package com.ixnotec.dragon.toolkit.core;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class WordActionTest {

    @Test
    public void aWrittenListReadsBackInOrder() throws Exception {
        List<WordAction> words = Arrays.asList(new WordAction(new Word("机场"), WordAction.ADD),
                new WordAction(new Word("酒店"), false), new WordAction(new Word("taxi"), WordAction.UPDATE));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing before toByteArray flushes the ObjectOutputStream's buffered data, without which
        // the bytes could be incomplete.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            WordAction.writeListTo(words, out);
            WordAction.writeListTo(words, out);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            // List equality compares element by element with WordAction.equals, so order matters.
            assertEquals(words, WordAction.readListFrom(in));
            assertEquals(words, WordAction.readPersistentListFrom(in));
        }
    }
}

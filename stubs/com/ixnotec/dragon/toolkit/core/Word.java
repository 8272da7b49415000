package com.ixnotec.dragon.toolkit.core;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Stand-in for the speech vocabulary toolkit's word (not served by any registry): a word of a
 * recognizer's vocabulary, by its text.
 */
public class Word implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String text;

    public Word(String text) {
        this.text = text;
    }

    Word(ObjectInputStream in) throws IOException {
        text = in.readUTF();
    }

    void writeTo(ObjectOutputStream out) throws IOException {
        out.writeUTF(text);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Word && text.equals(((Word) o).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}

package com.ixnotec.dragon.toolkit.grammar.content;

import com.ixnotec.dragon.toolkit.oem.api.FileManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Stand-in for the speech vocabulary toolkit's content manager (not served by any registry): opens
 * the files that word lists keep their accepted state in.
 */
public class ContentManager {
    /** The file's stream, or null where there is no such file. */
    static ObjectInputStream createReadStream(FileManager fileManager, String fileName) {
        try {
            return new ObjectInputStream(fileManager.openFileForReading(fileName));
        } catch (IOException e) {
            return null;
        }
    }

    /** A stream that replaces the file, or null where it can't be written. */
    static ObjectOutputStream createWriteStream(FileManager fileManager, String fileName) {
        try {
            return new ObjectOutputStream(fileManager.openFileForWriting(fileName));
        } catch (IOException e) {
            return null;
        }
    }

    void onSyncDone() {
    }
}

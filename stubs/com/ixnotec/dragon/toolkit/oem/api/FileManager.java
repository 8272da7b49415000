package com.ixnotec.dragon.toolkit.oem.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the speech vocabulary toolkit's file access (not served by any registry): the
 * files of one folder.
 */
public class FileManager {
    private final File folder;

    public FileManager(File folder) {
        this.folder = folder;
    }

    public InputStream openFileForReading(String fileName) throws IOException {
        return new FileInputStream(new File(folder, fileName));
    }

    public OutputStream openFileForWriting(String fileName) throws IOException {
        folder.mkdirs();
        return new FileOutputStream(new File(folder, fileName));
    }

    public boolean delete(String fileName) {
        return new File(folder, fileName).delete();
    }
}

/*
 * Owns one directory of temporary files. After markClosed, createFile and openExistingFile throw
 * TempFilesManagerException, while listing, deleting and destroy still run. Deletions check their
 * result and raise AssertionError when something remains.
 */
package com.lanrobex.sdk.word.demo.io;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class TempFilesManager {

    private File directory;

    /**
     * Set by markClosed and never reset. Only the two open methods check it.
     */
    private boolean closed;

    TempFilesManager(File directory) {
        this.directory = directory;
    }

    private void checkAlive() throws IOException {
        if (closed) {
            throw new TempFilesManagerException("TempFilesManager is dead");
        }
    }

    /**
     * File.list returns null when the directory is missing or unreadable, which is treated as
     * nothing to delete.
     */
    public void clear() {
        String[] fileNames = list();
        if (fileNames != null) {
            for (int i = 0; i < fileNames.length; i++) {
                deleteFile(fileNames[i]);
            }
        }
    }

    public RandomAccessFile createFile(String fileName) throws IOException {
        checkAlive();
        return new RandomAccessFile(new File(directory, fileName), "rw");
    }

    /**
     * File.delete fails on a non-empty subdirectory, so such an entry ends in AssertionError here
     * and in clear and destroy.
     */
    public void deleteFile(String fileName) {
        File file = new File(directory, fileName);
        file.delete();
        if (file.exists()) {
            throw new AssertionError();
        }
    }

    public File getFile(String path) {
        return new File(directory, path);
    }

    public File getDirectory() {
        return directory;
    }

    public void markClosed() {
        this.closed = true;
    }

    public String[] list() {
        return directory.list();
    }

    /**
     * Returns null for a missing file instead of creating one, unlike createFile, whose "rw" mode
     * creates it.
     */
    public RandomAccessFile openExistingFile(String path) throws IOException {
        checkAlive();
        File file = new File(directory, path);
        if (!file.exists()) {
            return null;
        }
        return new RandomAccessFile(file, "rw");
    }

    /**
     * clear runs first because File.delete cannot remove a directory that still has entries.
     */
    public void destroy() {
        clear();
        directory.delete();
        if (directory.exists()) {
            throw new AssertionError();
        }
    }
}

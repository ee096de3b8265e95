/*
 * Creates directories and wraps each one in a TempFilesManager. openDir uses a given path as it
 * is. createTempDir builds a fresh, unused hidden directory named after a file and the current
 * thread. It places that directory on external storage or in app-private storage, depending on
 * where the file lies.
 */
package com.lanrobex.sdk.word.demo.io;

import android.content.Context;

import java.io.File;

public class TempFiles {

    /**
     * The result of mkdirs is ignored. The later check fails with AssertionError if the path still
     * is not a directory.
     */
    public static TempFilesManager openDir(String name) {
        File tmpDir = new File(name);
        tmpDir.mkdirs();

        File f = new File(name);
        if (!f.isDirectory() || !f.exists())
            throw new AssertionError();
        return new TempFilesManager(f);
    }

    /**
     * Create an empty, uniquely named temp directory for the given file
     *
     * @param context
     * @param name
     */
    public static TempFilesManager createTempDir(Context context, String name) {
        File baseDir;
        File tmpDir;
        boolean created;
        int count = 0;

        // For report.docx on thread 12 this gives .report.docx.12.tmp, and the loops append 0, 1,
        // and so on until a name is free.
        String rootTmpFolderRelativePath = "." + new File(name).getName() + "."
                + Thread.currentThread().getId() + ".tmp";
        // Files under external storage get their temp directory in the hidden package folder
        // there. All other files use the app-private temp directory.
        if (name.startsWith(FileUtils.getStorageRoot())) {
            baseDir = getPackageDir(context);
            do {
                tmpDir = new File(baseDir, rootTmpFolderRelativePath + count);
                count += 1;
            } while (tmpDir.exists());
            created = tmpDir.mkdirs();
        } else {
            baseDir = getAppTempDir(context);
            do {
                tmpDir = new File(baseDir, rootTmpFolderRelativePath + count);
                count += 1;
            } while (tmpDir.exists());
            created = tmpDir.mkdirs();
        }
        if (!created) {
            throw new RuntimeException("Unable to create temp package.");
        }
        return new TempFilesManager(tmpDir);
    }

    /**
     * Resolves to the storage root plus a dot and the package name, so the folder is hidden on
     * external storage.
     */
    public static File getPackageDir(final Context context) {
        String packageName = context.getPackageName();
        return new File(FileUtils.getStorageRoot() + "." + packageName);
    }

    public static File getAppTempDir(final Context context) {
        return context.getDir("temp", Context.MODE_PRIVATE);
    }
}

/*
 * Helpers for comparing file paths and URIs relative to the external storage root, for reading
 * that root with or without a trailing slash, and for moving a file. The move falls back to a byte
 * copy when renaming fails.
 */
package com.lanrobex.sdk.word.demo.io;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Two null paths, or the same reference, count as equal. A single null never does.
     */
    public static boolean samePath(final String path1, final String path2) {
        boolean isSame;
        if (path1 == path2) {
            isSame = true;
        } else if (path1 == null || path2 == null) {
            isSame = false;
        } else {
            String root = getStorageRoot();
            // Paths under external storage compare case-insensitively: with root /sdcard/, the
            // paths /sdcard/A.doc and /sdcard/a.doc match. All other paths need an exact match.
            if (path1.startsWith(root) && path2.startsWith(root)) {
                isSame = path1.equalsIgnoreCase(path2);
            } else {
                isSame = path1.equals(path2);
            }
        }

        return isSame;
    }

    public static boolean sameUri(final Uri uri1, final Uri uri2) {
        if (uri1 == uri2) {
            return true;
        }
        if (uri1 == null || uri2 == null) {
            return false;
        }
        // Non-file URIs compare as whole URIs. Only when both are file URIs does the comparison go
        // through samePath.
        if (!FileUtils.isFileUri(uri1) || !FileUtils.isFileUri(uri2)) {
            return uri1.equals(uri2);
        }

        return samePath(uri1.getPath(), uri2.getPath());
    }

    public static String getStorageRoot() {
        String root = Environment.getExternalStorageDirectory().getPath();

        // make sure the root ends with a slash
        if (!root.endsWith("/")) {
            // The trailing slash keeps startsWith from matching a sibling directory. Root /sdcard
            // would otherwise also match /sdcard2/x.
            root = root + "/";
        }
        return root;
    }

    /**
     * Strips a single trailing slash, giving the opposite form of getStorageRoot.
     */
    public static String getStorageRootWithoutSlash() {
        String root = Environment.getExternalStorageDirectory().getPath();
        // remove the slash from the root if it does have a slash
        String result = "";
        if (root.endsWith("/")) {
            result = result + root.substring(0, root.length() - 1);
        } else {
            result = root;
        }
        return result;
    }

    public static boolean isFileUri(final Uri uri) {
        return uri != null && "file".equalsIgnoreCase(uri.getScheme());
    }

    /**
     * Also true when the file does not exist, since File.canWrite returns false in that case.
     */
    public static boolean isReadOnly(final Uri uri) {
        return !new File(uri.getPath()).canWrite();
    }

    public static void moveFile(File in, File out) throws IOException{
        // A missing source is first created empty, parent directories included, so out still gets
        // produced.
        if (!in.exists()){
            in.getParentFile().mkdirs();
            in.createNewFile();
        }

        boolean success = in.renameTo(out);
        // renameTo can fail, for example across file systems. The fallback copies in 8196-byte
        // chunks until read returns -1.
        if (!success){
            FileInputStream fis = new FileInputStream(in);
            FileOutputStream fos = new FileOutputStream(out);
            byte [] buffer = new byte[8196];
            while (true){
                int bytes = fis.read(buffer);
                if (bytes < 0){
                    break;
                }
                fos.write(buffer, 0, bytes);
            }
            fis.close();
            fos.close();
        }
    }
}

package com.lanrobex.office.powerpoint.source;

import java.io.File;

public final class FileExtensions {


    private FileExtensions() {
        super();
    }

    /**
     * Returns the extension part of a file name/path; <code>null</code>
     * means that the name does not have an extension.
     *
     * @param file The file.
     *
     * @return The file extension; <code>null</code> means the file does
     *         not have an extension.
     */
    public static String getExtension(final File file) {
        String res = null;
        final String name = file.getName();
        // Uses the last dot, so "a.tar.gz" gives "gz", ".profile" gives "profile" and "name."
        // gives an empty string.
        final int pos = name.lastIndexOf('.');
        if (pos >= 0) {
            res = name.substring(pos + 1, name.length());
        }
        return res;
    }

}

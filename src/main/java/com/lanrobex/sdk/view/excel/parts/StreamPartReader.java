/*
 * Reads one entry's raw bytes into memory instead of parsing them as XML, and hands them out
 * through getContent.
 */
package com.lanrobex.sdk.view.excel.parts;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class StreamPartReader extends SaxPartReader {
    private byte[] content;
    private String partPath = null;

    public StreamPartReader(String path) {
        if (path != null) {
            partPath = new String(path);
        }
    }

    @Override
    protected boolean shouldParse() {
        return source != null && partPath != null ? source.openEntry(partPath)
                : false;
    }

    /**
     * read the raw bytes of the entry instead of parsing it as XML
     */
    @Override
    public boolean parse(ZipEntryStream source) {
        boolean result;
        this.source = source;
        // With no source, no path, or an entry that will not open, nothing is read and content
        // keeps its earlier value, which is null on a new reader.
        result = shouldParse();

        try {
            if (result) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                int b;
                // Bytes are copied one at a time until read returns -1. content is assigned only
                // after the loop ends, so after an IOException it keeps its earlier value.
                while ((b = this.source.read()) != -1) {
                    buf.write(b);
                }
                content = buf.toByteArray();
                buf.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    public byte[] getContent() {
        return content;
    }

}

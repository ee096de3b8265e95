/*
 * Multipart body for an input stream that reports the caller-supplied byte length instead of the
 * base class's value.
 */
package com.teltetix.util;

import java.io.InputStream;

import org.apache.http.entity.mime.content.InputStreamBody;

public class SizedInputStreamBody extends InputStreamBody {
    private int contentLength;
    public SizedInputStreamBody(InputStream in, int contentLength, String filename) {
        super(in, filename);
        this.contentLength = contentLength;
    }

    @Override
    public long getContentLength() {
        return contentLength;
    }

}

/*
 * Wraps another InputStream and ends it after a fixed number of bytes. count tracks the bytes
 * consumed through this wrapper, and every read, skip and available call is capped by limit minus
 * count. Mark and reset go to the wrapped stream, while markPos remembers the count at the mark,
 * so bytes read again after a reset count against the limit again.
 */
package com.lanrobex;

import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends InputStream {

    private InputStream in;

    private long markPos = 0;
    /**
     * Bytes consumed so far. Only positive results from the wrapped stream are added, so end of
     * stream (-1) leaves it unchanged.
     */
    private long count = 0;

    private long limit;

    public LimitedInputStream(InputStream in, long limit) {
        this.in = in;
        this.limit = limit;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.io.InputStream#available()
     */
    @Override
    public int available() throws IOException {
        // Reports the smaller of the wrapped stream's estimate and the bytes left before the
        // limit.
        final int a = this.in.available();
        final int remaining = remaining();
        return a <= remaining ? a : remaining;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.io.InputStream#close()
     */
    @Override
    public void close() throws IOException {
        this.in.close();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.io.InputStream#mark(int)
     */
    @Override
    public void mark(final int readlimit) {
        this.in.mark(readlimit);
        this.markPos = this.count;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.io.InputStream#markSupported()
     */
    @Override
    public boolean markSupported() {
        return this.in.markSupported();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.io.InputStream#read()
     */
    @Override
    public int read() throws IOException {
        int result = -1;

        // Once count reaches limit, -1 is returned without touching the wrapped stream. A limit of
        // zero or less ends the stream at once.
        if (this.count < this.limit) {
            result = this.in.read();
            if (result >= 0) {
                ++this.count;
            }
        }

        return result;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.io.InputStream#read(byte[])
     */
    @Override
    public int read(final byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.io.InputStream#read(byte[], int, int)
     */
    @Override
    public int read(final byte[] buffer, final int offset, final int length)
            throws IOException {
        final int c = remaining();
        int result = -1;

        if (c > 0) {
            // Example: with limit 10 and count 7, a request for 8 bytes asks the wrapped stream
            // for only 3.
            int len = length > c ? c : length;
            result = this.in.read(buffer, offset, len);
            if (result > 0) {
                this.count += result;
            }
        }

        return result;
    }

    /**
     * Bytes left before the limit, clamped to Integer.MAX_VALUE so that a large long limit fits
     * the int-based read and available calls.
     */
    protected int remaining() {
        final long remaining = this.limit - this.count;
        return remaining > Integer.MAX_VALUE ? Integer.MAX_VALUE
                : (int) remaining;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.io.InputStream#reset()
     */
    @Override
    public void reset() throws IOException {
        this.in.reset();
        // Rewinding count along with the wrapped stream keeps the limit aligned with the bytes
        // that will be read again.
        this.count = this.markPos;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.io.InputStream#skip(long)
     */
    @Override
    public long skip(long n) throws IOException {
        final long rem = this.limit - this.count;
        // n is cut down to the bytes left, so a skip cannot move past the limit.
        final long numBytesToSkip = n > rem ? rem : n;
        final long result = this.in.skip(numBytesToSkip);

        if (result > 0) {
            this.count += result;
        }
        return result;
    }

}

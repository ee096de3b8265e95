package com.lanrobex.office.powerpoint.stream;

/**
 * A byte sink with rewind possibilities.
 */
public interface WritableTarget {

    /**
     * Write data.
     */
    public abstract void write(byte[] b) throws WriteException;

    /**
     * Write data.
     */
    public abstract void writeRange(byte[] b, int off, int len)
        throws WriteException;

    /**
     * Close the stream.
     */
    public abstract void close() throws WriteException;

    /**
     * Move the cursor to the specified point.
     */
    public abstract void seek(int pos) throws WriteException;

    /**
     * Flush the data to the stream.
     */
    public abstract void flush() throws WriteException;

    /**
     * Write all data.
     */
    public abstract void writeAll(byte[] b) throws WriteException;

    /**
     * open the write stream.
     */
    public abstract void open() throws WriteException;

    /**
     * Obtain the current position.
     */
    public abstract int position() throws WriteException;

}

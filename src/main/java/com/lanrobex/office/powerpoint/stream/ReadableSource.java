package com.lanrobex.office.powerpoint.stream;

/**
 * Byte source with a movable position. Implementations may need open before use. Positions are
 * ints, but length is a long.
 */
public interface ReadableSource {

    /**
     * Fills the array with bytes from the stream.
     * 
     * @return the number of bytes actually read.
     */
    int read(byte[] b) throws ReadException;
    /**
     * Makes a best effort to fill len bytes of the array, starting at off,
     * with bytes from the stream.
     * 
     * @return the number of bytes actually read.
     * @see java.io.InputStream#read(byte[], int, int)
     */
    public abstract int readRange(byte[] b, int off, int len) throws ReadException;

    /**
     * Makes a best effort to fill the array with bytes from the stream.
     * 
     * @return the number of bytes actually read.
     */
    public abstract int readChunk(byte[] b, boolean eof) throws ReadException;

    /**
     * closes the stream.
     */
    public abstract void close() throws ReadException;

    /**
     * Moves the stream to the given location.
     */
    public abstract void seek(int pos) throws ReadException;

    /**
     * Obtain the length of the stream.
     */
    public abstract long length() throws ReadException;

    /**
     * readies the stream for use
     */
    public abstract void open() throws ReadException;

    /**
     * Obtain the position of the stream.
     */
    public abstract int position() throws ReadException;

    /**
     * Reads the next byte from the stream.
     */
    public abstract byte readByte() throws ReadException;

}

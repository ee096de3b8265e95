/*
 * Reads a file through a read-only RandomAccessFile behind the ReadableSource interface. The
 * constructor only stores the File; open() must be called before any other method, since it is the
 * only place the handle is created. Each read, seek, position or length call turns an IOException
 * into a ReadException and closes the handle first, so after one failure the source stays unusable
 * until open() is called again.
 */
package com.lanrobex.office.powerpoint.stream;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileByteSource implements ReadableSource {

    /**
     * Wraps a file as a readable source.
     */
    public FileByteSource(File file) {
        this.file = file;
    }


    @Override
    public void close() throws ReadException {
        try {
            raf.close();
        } catch (IOException e) {
            throw new ReadException(e);
        }

    }

    @Override
    public int position() throws ReadException {
        int index;
        try {
            // The file pointer is a long and the cast keeps only its low 32 bits, so positions are
            // reported correctly only up to Integer.MAX_VALUE.
            index = (int) raf.getFilePointer();
        } catch (IOException e) {
            try {
                raf.close();
            } catch (IOException e1) {
                // ignored; the original error is rethrown
            }
            throw new ReadException(e);
        }
        return index;
    }

    private File file;

    @Override
    public void open() throws ReadException {
        try {
            raf = new RandomAccessFile(file, "r");
        } catch (IOException e) {
            // When the RandomAccessFile constructor throws, raf still holds any handle from an
            // earlier open(), so that older handle is the one closed here.
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e1) {
                    // ignored; the original error is rethrown
                }
            }
            throw new ReadException(e);
        }

    }

    @Override
    public void seek(int pos) throws ReadException {
        try {
            // RandomAccessFile allows seeking past the end; the next read then reports end of
            // file.
            raf.seek(pos);
        } catch (IOException e) {
            try {
                raf.close();
            } catch (IOException e1) {
                // ignored; the original error is rethrown
            }
            throw new ReadException(e);
        }

    }

    @Override
    public byte readByte() throws ReadException {
        byte b;
        try {
            // At end of file readByte throws EOFException, which is an IOException, so reaching
            // the end here also closes the file.
            b = raf.readByte();
        } catch (IOException e) {
            try {
                raf.close();
            } catch (IOException e1) {
                // ignored; the original error is rethrown
            }
            throw new ReadException(e);
        }
        return b;
    }

    @Override
    public int read(byte[] binaryRecord) throws ReadException {
        int cnt;
        try {
            // Returns -1 at end of file and may fill fewer bytes than the array holds, so callers
            // must check the count.
            cnt = raf.read(binaryRecord);
        } catch (IOException e) {
            try {
                raf.close();
            } catch (IOException e1) {
                // ignored; the original error is rethrown
            }
            throw new ReadException(e);
        }
        return cnt;
    }

    private RandomAccessFile raf;

    @Override
    public int readRange(byte[] buffer, int offset, int len)
            throws ReadException {
        int cnt;
        try {
            cnt = raf.read(buffer, offset, len);
        } catch (IOException e) {
            try {
                raf.close();
            } catch (IOException e1) {
                // ignored; the original error is rethrown
            }
            throw new ReadException(e);
        }
        return cnt;
    }

    @Override
    public long length() throws ReadException {
        long cnt;
        try {
            cnt = raf.length();
        } catch (IOException e) {
            try {
                raf.close();
            } catch (IOException e1) {
                // ignored; the original error is rethrown
            }
            throw new ReadException(e);
        }
        return cnt;
    }

    @Override
    public int readChunk(byte[] buf, boolean blocking)
            throws ReadException {
        int cnt;
        try {
            // The blocking flag is not consulted; this behaves exactly like read(byte[]).
            cnt = raf.read(buf);
        } catch (IOException e) {
            try {
                raf.close();
            } catch (IOException e1) {
                // ignored; the original error is rethrown
            }
            throw new ReadException(e);
        }
        return cnt;
    }
}

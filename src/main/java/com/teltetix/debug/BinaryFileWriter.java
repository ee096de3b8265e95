/*
 * Writes length-prefixed binary chunks to a file stream: each chunk is the buffer's backing array,
 * holding a little-endian int length, followed by the first length bytes of the data.
 */
package com.teltetix.debug;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BinaryFileWriter {
    private FileOutputStream stream;
    private ByteBuffer buffer;

    /**
     * With no stream set, this call does nothing, while close throws IllegalStateException.
     */
    public void writeChunk(int length, byte[] data) throws IOException {
        if (stream != null) {
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) buffer).clear();
            buffer.putInt(length);
            stream.write(buffer.array());

            stream.write(data, 0, length);
        }
    }

    public void close() throws IOException {
        if (stream == null) {
            throw new IllegalStateException("no file out defined!");
        }
        stream.close();
    }

    public void write(byte[] data) throws IOException {
        writeChunk(data.length, data);
    }
}

/*
 * Builds a little-endian byte stream in a growable list of boxed bytes and can write it to a file.
 * Every write method appends to the end of the list and adds the number of bytes written to
 * position, so position equals the list size unless it is set by hand. setPosition and setBuffer
 * change the counter or the list without moving any bytes. patchInt is the only method that
 * rewrites bytes in place, and save needs setPath to have been called first.
 */
package com.lanrobex.office.powerpoint.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ByteWriter {
    public ArrayList<Byte> buffer;
    public int position = 0;
    private String path;

    public ByteWriter(byte[] data){
        this.buffer = new ArrayList<Byte>();
        for(int i = 0; i<data.length;i++)
            buffer.add(data[i]);
        // Starting position at data.length keeps the counter equal to the list size, so later
        // writes are counted after the copied bytes.
        this.position = data.length;
    }

    public ByteWriter(){
        this.buffer = new ArrayList<Byte>();
    }

    public void save() throws IOException {
        // path has no default value, so save works only after setPath.
        FileOutputStream outputStream = new FileOutputStream(new File(path));

        byte[] bytes = new byte[buffer.size()];
        for(int i=0;i<buffer.size();i++)
        {
            bytes[i] = buffer.get(i);
        }

        outputStream.write(bytes);
        outputStream.close();
    }


    public ArrayList<Byte> getBuffer() {
        return buffer;
    }

    public void setBuffer(ArrayList<Byte> buffer) {
        this.buffer = buffer;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void writeByte(byte value) throws IOException {
        buffer.add(value);
        position +=1;
    }

    public void writeShort(short value) throws IOException {
        // The low byte comes first, matching ByteReader.readShort.
        buffer.add((byte)((value >>> 0) & 0xFF));
        buffer.add((byte)((value >>> 8) & 0xFF));
        position +=2;
    }

    public void writeInt(int value) throws IOException {
        buffer.add((byte)((value >>> 0) & 0xFF));
        buffer.add((byte)((value >>> 8) & 0xFF));
        buffer.add((byte)((value >>> 16) & 0xFF));
        buffer.add((byte)((value >>> 24) & 0xFF));
        position +=4;

    }

    public void writeLong(long value) throws IOException {
        // Writes the low 32 bits first and then the high 32, giving eight little-endian bytes that
        // ByteReader.readLong decodes back.
        writeInt((int)(value >> 0));
        writeInt((int)(value >> 32));
    }

    public void writeFloat(float value) throws IOException {
        writeInt(Float.floatToIntBits(value));
    }

    public void writeDouble(double value) throws IOException {
        writeLong(Double.doubleToLongBits(value));
    }

    public void writeBoolean(Boolean value){
        // true is written as 1 and false as 0.
        buffer.add((byte)((value)?1:0));
        position +=1;
    }

    public void writeString(String value, String encoding) throws IOException {
        // The byte count depends on the named charset, and position grows by that count rather
        // than by the string's length.
        byte[] b = value.getBytes(encoding);
        for (byte bt : b) {
            buffer.add(bt);
        }
        position +=b.length;
    }


    public void writeShorts(short[] values) throws IOException {
        byte[] b = new byte[values.length*2];
        for (int j = 0; j < values.length; j++) {
            buffer.add((byte)((values[j] >>> 0) & 0xFF));
            buffer.add((byte)((values[j] >>> 8) & 0xFF));
        }
        // Advances position by two bytes per value.
        position += b.length;
    }

    public void writeChars(char[] values) throws IOException {
        for (int j = 0; j < values.length; j++) {
            // Only the low 8 bits of each char are kept.
            buffer.add((byte)values[j]);
        }
        position += values.length;
    }
    public void writeInts(int[] values) throws IOException {
        byte[] b = new byte[values.length*4];
        for (int j = 0; j < values.length; j++) {
            buffer.add((byte)((values[j] >>> 0) & 0xFF));
            buffer.add((byte)((values[j] >>> 8) & 0xFF));
            buffer.add((byte)((values[j] >>> 16) & 0xFF));
            buffer.add((byte)((values[j] >>> 24) & 0xFF));
        }
        position += b.length;
    }


    public void writeBytes(byte[] value) throws IOException {
        for (int j = 0; j < value.length; j++) {
            buffer.add(value[j]);
        }
        position +=value.length;
    }

    // Overwrites four already written bytes; the position is left unchanged.
    public void patchInt(int offset, int value) throws IOException {
        // offset must point at the first of four bytes already in the list, for example a value
        // written earlier with writeInt; otherwise buffer.set throws IndexOutOfBoundsException.
        buffer.set(offset, (byte)((value >>> 0) & 0xFF));
        buffer.set(offset+1, (byte)((value >>> 8) & 0xFF));
        buffer.set(offset+2, (byte)((value >>> 16) & 0xFF));
        buffer.set(offset+3,(byte)((value >>> 24) & 0xFF));
    }
}

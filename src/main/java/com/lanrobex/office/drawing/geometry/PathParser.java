/*
 * Builds an Android Path from two binary arrays, one of point records and one of command records,
 * each behind a 6-byte header. buildPath walks the commands in order and consumes points as each
 * command needs them. Every coordinate is converted from 576 units per inch to pixels at 96 DPI.
 * NEW_PATH moves the current path into a collector, and the collector is returned if anything was
 * collected; otherwise the current path is returned. getPathEntries wraps the result in a
 * one-entry list tagged "fs", or returns null when no path can be built.
 */
package com.lanrobex.office.drawing.geometry;

import android.graphics.Path;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PathParser implements ShapeGeometryProvider {


    // Paths are defined by two byte sequences: points and commands.
    // Each has a 6-byte header holding the number of records at offset 0
    // and the size of a single record at offset 4.
    public static final int HEADER_SIZE = 6;
    /**
     * Coordinates are scaled by 96/576, that is divided by 6. For example, 576 units gives 96.0
     * pixels and 1 unit gives about 0.1667.
     */
    public static final int DPI = 96;
    public static final int UNITS_PER_INCH = 576;

    public static final short ZERO = 0;
    /**
     * Commands are matched as whole 2-byte records with Arrays.equals. A command record of any
     * other size, or an unknown value, matches no branch and is passed over without consuming a
     * point.
     */
    public static final byte[] MOVE_TO = {0, (byte) 0x40};
    public static final byte[] LINE_TO = {0, (byte) 0xAC};
    public static final byte[] LINE_ARG = {1, 0};
    public static final byte[] CUBIC_TO = {1, 32};
    public static final byte[] CUBIC_TO_ALT = {0, (byte) 0xAD};
    public static final byte[] CUBIC_TO_ALT2 = {0, (byte) 0xB3};
    public static final byte[] CLOSE = {1, 0x60};
    public static final byte[] NEW_PATH = {0, (byte) 0x80};
    public static final byte[] CUBIC_PREFIX = {0, (byte) 0xAF};
    public static final byte[] QUAD_TO = {1, 1};
    public static final byte[] COMMAND_56 = {0, 0x56};
    public static final byte[] COMMAND_55 = {0, 0x55};


    private byte[] points;
    private byte[] commands;


    public PathParser() {

    }


    public PathParser(byte[] points, byte[] commands) {
        this();
        this.points = points;
        this.commands = commands;
    }

    /**
     * Uses the fields set by the constructor or the setters, and returns null when either array is
     * null or empty.
     */
    @Override
    public List<PathEntry> getPathEntries() {
        final Path path = buildPath(points, commands);

        List<PathEntry> result = path == null
                ? null
                : new ArrayList<PathEntry>();

        if (result != null) {
            result.add(new PathEntry("fs", path));
        }

        return result;
    }


    public Path buildPath(byte[] points, byte[] commands) {

        if (points == null || (points.length < 1)) {
            return null;
        }

        if (commands == null || (commands.length < 1)) {
            return null;
        }

        Path path = new Path();
        Path path2 = new Path();

        int i = 0;
        int pIndex = 0;
        // The counts are read as signed shorts, so a negative count makes the loop run zero times.
        short numPoints = LittleEndian.getShort(points, 0);
        short numCommands = LittleEndian.getShort(commands, 0);
        // The loop ends as soon as the commands or the points run out. Commands after the last
        // point has been used, including a trailing CLOSE, are never reached.
        for (i = 0; i < numCommands && pIndex < numPoints; ++i) {
            byte[] command = readRecord(i, commands);
            if (Arrays.equals(command, MOVE_TO)) {
                byte[] point = readRecord(pIndex, points);
                pIndex++;
                path.moveTo((float) LittleEndian.getShort(point, 0) * DPI / UNITS_PER_INCH, (float) LittleEndian.getShort(point, 2) * DPI / UNITS_PER_INCH);
            } else if (Arrays.equals(command, QUAD_TO)) {
                // A quadratic curve takes two points, the control point and then the end point.
                byte[] point = readRecord(pIndex++, points);
                short x1 = LittleEndian.getShort(point, 0);
                short y1 = LittleEndian.getShort(point, 2);
                point = readRecord(pIndex++, points);
                path.quadTo((float) x1 * DPI / UNITS_PER_INCH, (float) y1 * DPI / UNITS_PER_INCH, (float) LittleEndian.getShort(point, 0) * DPI / UNITS_PER_INCH, (float) LittleEndian.getShort(point, 2) * DPI / UNITS_PER_INCH);
            } else if (Arrays.equals(command, CUBIC_TO_ALT) || Arrays.equals(command, CUBIC_TO_ALT2)) {
                // the command record that follows is skipped
                ++i;
                // Three points in order: two control points and then the end point.
                byte[] point = readRecord(pIndex++, points);
                short x1 = LittleEndian.getShort(point, 0);
                short y1 = LittleEndian.getShort(point, 2);
                point = readRecord(pIndex++, points);
                short x2 = LittleEndian.getShort(point, 0);
                short y2 = LittleEndian.getShort(point, 2);
                point = readRecord(pIndex++, points);
                path.cubicTo((float) x1 * DPI / UNITS_PER_INCH, (float) y1 * DPI / UNITS_PER_INCH, (float) x2 * DPI / UNITS_PER_INCH, (float) y2 * DPI / UNITS_PER_INCH, (float) LittleEndian.getShort(point, 0) * DPI / UNITS_PER_INCH, (float) LittleEndian.getShort(point, 2) * DPI / UNITS_PER_INCH);
            } else if (Arrays.equals(command, CUBIC_TO)) {
                byte[] point = readRecord(pIndex++, points);
                short x1 = LittleEndian.getShort(point, 0);
                short y1 = LittleEndian.getShort(point, 2);
                point = readRecord(pIndex++, points);
                final short x2 = LittleEndian.getShort(point, 0);
                final short y2 = LittleEndian.getShort(point, 2);
                point = readRecord(pIndex++, points);
                path.cubicTo((float) x1 * DPI / UNITS_PER_INCH, (float) y1 * DPI / UNITS_PER_INCH, (float) x2 * DPI / UNITS_PER_INCH, (float) y2 * DPI / UNITS_PER_INCH, (float) LittleEndian.getShort(point, 0) * DPI / UNITS_PER_INCH, (float) LittleEndian.getShort(point, 2) * DPI / UNITS_PER_INCH);
            } else if (Arrays.equals(command, CUBIC_PREFIX)) {
                // The next command is consumed as well. Only when it is CUBIC_TO are three points
                // used; otherwise both commands are dropped and no point is used.
                byte[] cubicPreCommand;
                cubicPreCommand = readRecord(++i, commands);
                if (Arrays.equals(cubicPreCommand, CUBIC_TO)) {
                    byte[] point = readRecord(pIndex++, points);
                    short x1 = LittleEndian.getShort(point, 0);
                    short y1 = LittleEndian.getShort(point, 2);
                    point = readRecord(pIndex++, points);
                    final short x2 = LittleEndian.getShort(point, 0);
                    final short y2 = LittleEndian.getShort(point, 2);
                    point = readRecord(pIndex++, points);
                    path.cubicTo((float) x1 * DPI / UNITS_PER_INCH, (float) y1 * DPI / UNITS_PER_INCH, (float) x2 * DPI / UNITS_PER_INCH, (float) y2 * DPI / UNITS_PER_INCH, (float) LittleEndian.getShort(point, 0) * DPI / UNITS_PER_INCH, (float) LittleEndian.getShort(point, 2) * DPI / UNITS_PER_INCH);
                }
            }
            // LINE_TO is followed by a command that either draws a line
            // to the next point or closes the path.
            else if (Arrays.equals(command, LINE_TO)) {
                command = readRecord(++i, commands);
                byte[] point;
                if (Arrays.equals(command, LINE_ARG)) {
                    // pIndex is checked here again because the loop head tested it before the
                    // LINE_TO. If the point is missing, the LINE_ARG command is still consumed.
                    if (pIndex < numPoints) {
                        point = readRecord(pIndex++, points);
                        path.lineTo((float) LittleEndian.getShort(point, 0) * DPI / UNITS_PER_INCH, (float) LittleEndian.getShort(point, 2) * DPI / UNITS_PER_INCH);
                    }
                } else if (Arrays.equals(command, CLOSE)) {
                    // Closing uses no point.
                    path.close();
                }
            }

            else if (Arrays.equals(command, NEW_PATH)) {
                // A copy of the current sub-path is collected and then the path is cleared. Once
                // anything has been collected, the path built after the last NEW_PATH is not part
                // of the returned result.
                path2.addPath(new Path(path));
                path.reset();
            }


        }
        // If any sub-path was completed by NEW_PATH, return the collected
        // sub-paths; return the current path otherwise.
        return !path2.isEmpty()
                ? path2 : path;
    }

    /**
     * Read i:th record from byte sequence leaving the sequence untouched.
     */
    public static byte[] readRecord(int i, byte[] seq) {
        // Record i starts at 6 + i·size. For example, with size 4 and i = 2 it copies bytes 14 to
        // 17. The size comes from the header through toCount.
        int recordSize = toCount(readHeaderCount(seq));
        byte[] record = new byte[recordSize];
        System.arraycopy(seq, recordSize * i + HEADER_SIZE, record, 0, record.length);
        return record;
    }

    /**
     * Read the record size field of the header.
     */
    public static short readHeaderCount(byte[] sequenceWithHeader) {
        return LittleEndian.getShort(sequenceWithHeader, 4);
    }

    /**
     * Read of size of single record in the sequence.
     */
    public static int toCount(short headerCount) {
        // A negative header value is negated and then divided by 4, so -16 becomes 4. A positive
        // value is returned as it is. Even -32768 works, because the negation is done in int
        // arithmetic and 32768 >> 2 gives 8192.
        if (headerCount < 0) {
            int unsignedQuadrupleCount =
                    (short) (-headerCount >> 2);
            return unsignedQuadrupleCount;
        } else {
            return headerCount;
        }
    }

    /**
     * Read of size of single record in the sequence.
     */
    public static int readRecordCount(byte[] sequence) {
        // Returns the record size, computed the same way readRecord computes it.
        return toCount(readHeaderCount(sequence));
    }


    public byte[] getPoints() {
        return points;
    }

    public void setPoints(byte[] points) {
        this.points = points;
    }

    public byte[] getCommands() {
        return commands;
    }

    public void setCommands(byte[] commands) {
        this.commands = commands;
    }


}

/*
 * Reads several polygons: a polygon count, then every polygon's point count, then all points
 * polygon by polygon.
 */
package com.lanrobex.office.records;

import android.graphics.Point;

import com.lanrobex.metafile.common.records.PolyPointsRecordBase;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class PolyPointsRecord extends PolyPointsRecordBase {
    public PolyPointsRecord() {
        super(RecordType.META_POLYPOLYGON.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        int count = reader.readWord();
        int points[] = new int[count];
        Point vertices[][] = new Point[count][];
        // All counts come before any coordinates, so they are gathered in a first loop. Counts 3
        // and 4 lead to 7 points read into two arrays.
        for (int i = 0; i < count; i++) {
            points[i] = reader.readWord();
        }
        for (int i = 0; i < count; i++) {
            vertices[i] = reader.readPoints(points[i]);
        }
        // Both inherited fields are assigned only after every read has returned. A count of 0
        // gives empty arrays.
        counts = points;
        polygons = vertices;
    }
}

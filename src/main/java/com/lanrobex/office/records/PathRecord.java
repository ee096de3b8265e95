/*
 * Handles escape records that carry path commands: read takes a command, a length and that many
 * bytes, and render drives the painter's path state. BEGIN_PATH opens a path, END_PATH closes and
 * strokes it, and CLIP_TO_PATH strokes it and clips the canvas to it. These records therefore take
 * effect only when they arrive in that order.
 */
package com.lanrobex.office.records;

import android.graphics.Path;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.wmf.types.PathCommand;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class PathRecord extends Record {
    private PathCommand pathType;
    private int pathLength;
    private byte[] bytes;

    public PathRecord() {
        super(RecordType.META_ESCAPE.getId());
    }

    @Override
    public void render(GraphicsSink painter) {
        // Commands other than these three fall through the switch and leave the painter untouched.
        switch (pathType) {
            case BEGIN_PATH:
                painter.setPathOpen(true);
                // A new empty Path is installed as the clip path, and later drawing collects into
                // it.
                painter.setClipPath(new Path());
                break;
            case END_PATH:
                painter.setPathOpen(false);
                // Stroking happens only when both a path and a pen paint exist; otherwise the open
                // flag is just cleared.
                if (painter.getPath() != null) {
                    if (painter.getPenPaint() != null) {
                        painter.drawPath(painter.getPenPaint());
                    }
                }
                break;
            case CLIP_TO_PATH:
                painter.closePath();
                if (painter.getPath() != null) {
                    if (painter.getPenPaint() != null) {
                        painter.drawPath(painter.getPenPaint());
                    }
                    // The clip applies to later drawing on the canvas. The path is cleared only
                    // when no path is still open.
                    painter.getCanvas().clipPath(painter.getPath());
                    if (!painter.isPathOpen()) {
                        painter.setClipPath((Path) null);
                    }

                }
                break;
        }
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // pathLength bytes follow the two leading words, and a length of 0 gives an empty array.
        pathType = PathCommand.fromValue(reader.readWord());
        pathLength = reader.readWord();
        bytes = reader.readBytes(pathLength);
    }

    @Override
    public String toString() {
        // pathType is set only by read, so read must run first.
        return super.toString() + " " + pathType.name();
    }


}

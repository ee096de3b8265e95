/*
 * Decodes a metafile stream into an Android Bitmap. The constructor checks the first four bytes to
 * choose a record reader and loads that reader's header. decodeScaled stores the options and sizes
 * a bitmap. renderTo then builds a graphics sink matched to the reader, reads every record into a
 * list and attaches each one to that sink in order. The header must be loaded before bounds or
 * rendering are used, and the constructor does this.
 */
package com.lanrobex.b;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import com.lanrobex.metafile.base.records.EmptyRecord;
import com.lanrobex.metafile.render.EndMarker;
import com.lanrobex.b.a.FileHeader;
import com.lanrobex.b.a.Record;
import com.lanrobex.b.a.AbstractRecordReader;
import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.b.b.DecodeOptions;
import com.lanrobex.metafile.wmf.WmfReader;
import com.lanrobex.metafile.wmf.ReaderAdapter;
import com.lanrobex.drawing.wmf.MetafileReader;
import com.lanrobex.drawing.wmf.TextRenderer;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class EmfWmfDecoder {
    private static final int[] WMF_SIGNATURE = {0xd7, 0xcd, 0xc6, 0x9a};
    protected AbstractRecordReader recordReader;
    /**
     * Appended to by readAllRecords, then replayed by playAll in file order.
     */
    protected ArrayList<Record> records = new ArrayList<Record>();
    protected GraphicsSink sink;
    private boolean isWmf;
    FileHeader header = null;
    private boolean noPlaceableHeader = false;
    /**
     * Null until decodeScaled sets it. While null, bitmaps use ARGB_4444 and reading is never
     * cancelled.
     */
    protected DecodeOptions decodeOptions;

    public EmfWmfDecoder(final InputStream inputStream) {
        if (inputStream == null) {
            throw new IllegalArgumentException();
        }
        // The reader gets this same buffered stream, so it starts right after the four bytes that
        // readFileType consumes.
        final InputStream bis = new BufferedInputStream(inputStream, 8192);
        try {
            readFileType(bis);
            if (isWmf) {
                this.recordReader = new MetafileReader(bis);
                ((MetafileReader) recordReader).setEmptyHeader(noPlaceableHeader);
            } else {
                this.recordReader = new WmfReader(bis);
            }
            loadHeader();
        } catch (final IOException e) {
            // Read failures surface as IllegalArgumentException, the same type thrown for an
            // unrecognised signature.
            throw new IllegalArgumentException("Cannot read from stream", e);
        }
    }


    private void readFileType(final InputStream in) throws IOException {
        // At end of stream read returns -1, which matches no signature, so inputs shorter than
        // four bytes are rejected.
        final long d1 = in.read();
        final long d2 = in.read();
        final long d3 = in.read();
        final long d4 = in.read();
        // Bytes 1,0,0,0 leave isWmf false, which selects WmfReader here and ReaderAdapter in
        // setupRenderer.
        if (d1 == 1 && d2 == 0 && d3 == 0 && d4 == 0) {
            isWmf = false;
        } else if (d1 == WMF_SIGNATURE[0] && d2 == WMF_SIGNATURE[1]
                && d3 == WMF_SIGNATURE[2] && d4 == WMF_SIGNATURE[3]) {
            // This signature and the next both select the MetafileReader path; only the last also
            // sets noPlaceableHeader.
            isWmf = true;
        } else if (d1 == 0x01 && d2 == 0x00 && d3 == 0x09 && d4 == 0x00) {
            isWmf = true;
            noPlaceableHeader = true;
        } else
            throw new IllegalArgumentException("File not EMF or WMF!");

    }

    public void loadHeader() throws IOException {
        header = recordReader.getHeader();
    }

    /**
     * setupRenderer must have created the sink before any record is attached.
     */
    private void playRecord(Record r) {
        final long t1 = System.currentTimeMillis();
        r.attach(sink);
        final long t2 = System.currentTimeMillis();
        final long dt = t2 - t1;
    }

    private Bitmap.Config getBitmapConfig() {
        return decodeOptions == null ? Bitmap.Config.ARGB_4444 : decodeOptions
                .getBitmapConfig();
    }

    private Record readRecord() throws IOException {
        return recordReader.nextRecord();
    }

    /**
     * Buffers every record before any is played; a null record is never stored.
     */
    private void readAllRecords() throws IOException {
        // counter starts at 0, so cancellation is also checked right after the first record. The
        // EndMarker is stored before the loop returns.
        int counter = 0;
        Record r = readRecord();
        int numRecords = 0;
        while (r != null) {
            records.add(r);
            if (!(r instanceof EmptyRecord))
                numRecords++;
            // stop at the end record, or when cancelled (checked every 30 records)
            if (r instanceof EndMarker
                    || counter % 30 == 0 && decodeOptions != null && decodeOptions.isCancelled())
                return;
            counter++;
            r = readRecord();
        }
    }

    protected Bitmap createBitmap(int scaledWidth, int scaledHeight) {
        // Example: decodeScaled(0, 200, ...) has a non-positive width, so both requested sizes are
        // dropped and the header bounds' width and height are used.
        final boolean invalid = scaledWidth <= 0 || scaledHeight <= 0;
        final Bitmap bitmap = invalid ? Bitmap.createBitmap(getBounds()
                .width(), getBounds().height(), getBitmapConfig()) : Bitmap
                .createBitmap(scaledWidth, scaledHeight, getBitmapConfig());
        return bitmap;
    }

    public void playAll() throws IOException {
        // An IOException while reading is logged and not rethrown. renderTo then returns normally,
        // and no record from this call is drawn.
        try {
            readAllRecords();
            for (final Iterator<Record> iterator = records.iterator(); iterator
                    .hasNext(); ) {
                final Record r = iterator.next();
                playRecord(r);
            }
        } catch (final IOException e) {
            Log.e("MAIN", e.getMessage(), e);
        }
    }

    public Bitmap decodeScaled(final int scaledWidth, final int scaledHeight,
                               DecodeOptions options) {
        try {
            // Options are stored first because createBitmap and the sink constructors read them.
            decodeOptions = options;
            final Bitmap bitmap = createBitmap(scaledWidth, scaledHeight);
            renderTo(bitmap);
            return bitmap;
        } catch (final IOException e) {
            throw new IllegalArgumentException("Cannot read from stream", e);
        }
    }

    public Rect getBounds() {
        return header.getBounds();
    }

    protected void setupRenderer(final Bitmap bitmap) {
        // The sink follows the reader chosen in the constructor: ReaderAdapter with WmfReader,
        // TextRenderer with MetafileReader.
        if (!isWmf)
            sink = new ReaderAdapter(this.recordReader, decodeOptions);
        else
            sink = new TextRenderer(this.recordReader, decodeOptions);
        // A non-positive bounds width also switches the sink to window-offset mode. The same
        // window rect is set either way.
        if (header.getBounds().width() <= 0) {
            sink.setUseWindowOffset(true);
            sink.setWindowRect(header.getBounds());
        } else {
            sink.setWindowRect(header.getBounds());
        }
        sink.setMapMode(header.getMapMode());
        // The bitmap is set after the window rect, because CanvasRenderer.setBitmap, for one,
        // divides by the window rect's size.
        sink.setBitmap(bitmap);
    }

    public void renderTo(final Bitmap bitmap) throws IOException {
        final long t1 = System.currentTimeMillis();
        setupRenderer(bitmap);
        playAll();
        final long t2 = System.currentTimeMillis();
        final long dt = t2 - t1;
    }
}

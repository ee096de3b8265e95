package com.lanrobex.office.powerpoint.io2;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.command.Command;

import java.util.Vector;

/**
 * This class facilitates deletion of ranges in the TextTree. Instead of
 * keeping a copy of the deleted range, it keeps references to the old pieces
 * that can be re-inserted to perform undo.
 */
public class TextTreeEdit extends Command {

    private static final long SERIAL_VERSION = 9134350198500306527L;
    /**
     * start is -1 until setStart(); addPieces() requires it to be set first.
     */
    private int start = -1;
    private int totalLength;
    private int offset;
    private TextTree tree;
    private Vector<TextSlice> pieces;
    private int length;

    public TextTreeEdit(TextTree tree, int offset, int length) {
        this.tree = tree;
        this.offset = offset;
        this.length = length;
        pieces = new Vector<TextSlice>();
    }

    @Override
    public void dispose() {
        tree = null;
    }

    // Performs the delete operation.
    @Override
    public void redo() {
        tree.deleteRange(offset, length);
    }

    // Insert the range that was deleted without copying.
    @Override
    public void undo() {
    	// pieces cover [start, totalLength). The span of the first argument is what remains of
    	// them after the deletion, and it is replaced by the full pieces.
    	tree.insertNodes(start, totalLength - start - length, 
    	    length, pieces);
    }

    public void addPieces(TextSlice... newPieces) {
        Preconditions.checkState(start != -1);
        for (int i = 0; i < newPieces.length; i++) {
            pieces.add(newPieces[i]);
            // totalLength becomes the end offset of the last piece added, because setStart() seeds
            // it with start.
            totalLength += newPieces[i].length2();
        }
    }

    public boolean endsAt(int offset, int length) {
        return offset + length == this.offset;
    }

    public void merge(TextTreeEdit cmd) {
        // cmd is the delete that lies directly before this one. Its offset becomes the combined
        // start, and its pieces are prepended until they reach this edit's first piece.
        offset = cmd.offset;
        length += cmd.length;
        TextSlice piece;
        int offset = cmd.start;
        int i = 0;
        while (offset < start) {
        	piece = cmd.pieces.elementAt(i);
        	pieces.add(i++, piece);
        	offset += piece.length2();
        }
        Preconditions.checkState(offset == start);
        if (cmd.start < start) {
            start = cmd.start;
        }
    }

    public void setStart(int start) {
        this.start = start;
        totalLength = start;
    }

}

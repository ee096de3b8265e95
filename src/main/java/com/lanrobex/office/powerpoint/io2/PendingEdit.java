/*
 * Records a range of text that TextTree.insertAt added so that it can be reversed. undo removes
 * that range through createRangeEdit and keeps the returned TextTreeEdit, and redo calls that
 * edit's undo to put the same pieces back, so undo must run before redo. endsAt and extend let
 * later typing at the range's end grow the same record.
 */
package com.lanrobex.office.powerpoint.io2;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.command.Command;

public class PendingEdit extends Command {
    private static final long SERIAL_VERSION = -5368831976012002852L;
    private int length;
    private int start;
    private TextTree tree;
    private TextTreeEdit edit;

    public PendingEdit(TextTree tree, int offset, int length) {
        this.start = offset;
        this.length = length;
        this.tree = tree;
    }

    @Override
    public void dispose() {
        if (edit != null) {
            edit.dispose();
        }
        edit = null;
        tree = null;
    }

    @Override
    public void redo() {
        Preconditions.checkNotNull(edit);
        edit.undo();
    }

    @Override
    public void undo() {
        Preconditions.checkNotNull(tree);
        edit = tree.createRangeEdit(start, length);
    }

    public boolean endsAt(int offset) {
        return start + length == offset;
    }

    public void extend(int length) {
        this.length += length;
    }

}

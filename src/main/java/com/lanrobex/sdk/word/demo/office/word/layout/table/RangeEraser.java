/*
 * Removes a character range from a PieceTable's box tree. erase locks the table, clears changed
 * and calls eraseRange on the root, which walks child cursors: it trims a partly covered first
 * child, removes the children that are fully covered, then trims the start of the last one,
 * recursing into each trimmed child. Only leaf ContentBoxes shrink their own cross size.
 */
package com.lanrobex.sdk.word.demo.office.word.layout.table;

import com.lanrobex.sdk.word.demo.office.word.layout2.Box;
import com.lanrobex.sdk.word.demo.office.word.layout2.BoxIterator;
import com.lanrobex.sdk.word.demo.office.word.layout2.ContentBox;

public class RangeEraser {
	private PieceTable target;
	
	/**
	 * Set only when a whole child box is removed; trimming a box leaves it false.
	 */
	public boolean changed;
	
	private final void eraseRange(Box box, int start, int charCount) {
		BoxIterator cell = box.cursorAt(start);
		
		if (cell != null && cell.hasNext()) {
			Box b = cell.next();
			// Offset of start inside child b; when it is positive, only the tail of b from that
			// offset is erased, capped at charCount.
			int offset = start - cell.crossOffset();
			int avail = b.getCrossSize() - offset;
			if (avail > charCount)
				avail = charCount;
			if (offset > 0) {
				eraseRange(b, offset, avail);
				cell.adjustCross(-avail);
				
				if (cell.hasNext()) {
					b = cell.next();
					charCount -= avail;
				} else {
					return;
				}
			}
			
			int size = b.getCrossSize();
			// Children that fit whole inside the remaining count are removed; for example, with 10
			// chars left and children of 4, 4 and 5, two are removed and 2 chars are trimmed from
			// the third.
			while (size <= charCount) {
				cell.remove();
				changed = true;
				charCount -= size;
					
				if (!cell.hasNext())
					return;
				b = cell.next();
				size = b.getCrossSize();
			}
			if (charCount > 0) {
				eraseRange(b, 0, charCount);
				cell.adjustCross(-charCount);
			}
		} else if (box instanceof ContentBox) {
			// A leaf shrinks only when the range fits inside it; otherwise it is left unchanged.
			if (start + charCount <= box.getCrossSize()) {
				int len = box.getCrossSize() - charCount;
				((ContentBox) box).setCrossSize(len);
			}
		}
	}
	

	public void erase(PieceTable source, int start, int charCount) {
		target = source;
		// The table is locked for the whole erase, and target is cleared before the lock is
		// released.
		synchronized (target) {
			changed = false;
			eraseRange(target.root, start, charCount);
			target = null;
		}
	}
}

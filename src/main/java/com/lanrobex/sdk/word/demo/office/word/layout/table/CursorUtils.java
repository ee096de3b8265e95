package com.lanrobex.sdk.word.demo.office.word.layout.table;

import com.lanrobex.sdk.word.demo.office.word.layout2.Box;
import com.lanrobex.sdk.word.demo.office.word.layout2.BoxIterator;
import com.lanrobex.sdk.word.demo.office.word.layout2.ContentBox;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Static helpers that treat a list of BoxIterator objects as a stack of cursors: the first entry
 * is the outermost box and each later entry points one level deeper.
 */
public class CursorUtils {
	
	public static interface CursorVisitor {
		public static final int STOP = 0,
								CONTINUE = 1;
		
		int visit(ContentBox box);
	}
	
	/**
	 * Duplicates every cursor in order, so a walk can move the copies without moving the caller's
	 * cursors.
	 */
	public static List collectBoxes(List cursors) {
		int size = cursors.size();
		List boxes = new ArrayList(size);
		
		for (int i = 0; i < size; ++i)
			boxes.add(((BoxIterator) cursors.get(i)).duplicate());

		return boxes;
	}
	
	/**
	 * Walks backwards from the position of the given cursors, invoking
	 * <code>visitor</code> for each content box until it returns
	 * {@link CursorVisitor#STOP} or no boxes are left.
	 */
	public static void walkCursors(List cursors, CursorVisitor visitor) {
		List boxes = collectBoxes(cursors);
		
		// The walk starts at the innermost cursor. An empty list throws here, because get(-1) is
		// out of range.
		int j = boxes.size() - 1;
		while (true) {
			BoxIterator b = (BoxIterator) boxes.get(j);
			
			// An exhausted cursor is popped and the walk resumes in its parent. Once the outermost
			// cursor is exhausted the walk ends.
			while (!b.hasPrevious()) {
				boxes.remove(j);
				if (--j >= 0)
					b = (BoxIterator) boxes.get(j);
				else
					return;
			}
			
			Box box = b.previous();
			if (box instanceof ContentBox) {
				if (visitor.visit((ContentBox) box) == CursorVisitor.STOP)
					return;
			} else {
				// A container box is entered at its end. The cursor is placed at the last cross
				// position and stepped past it, so the next previous() call returns the final
				// child.
				BoxIterator bi = box.cursorAt(box.getCrossSize() - 1);
				if (bi != null) {
					bi.next();
					boxes.add(bi);
					++j;
				}
			}
		}
	}
	
	/**
	 * Skips <code>charCount</code> characters on leaf content boxes from
	 * the last one in given <code>cursors</code>, in-order, update cursors
	 * to be located after skipped characters.
	 * 
	 * @return skipped character count, may be less than specified
	 *         <code>charCount</code> if no more boxes from cursors
	 */
	public static int skipChars(List<BoxIterator> cursors, int charCount) {
		// Skipping starts at the innermost cursor. An empty list throws here.
		int k = cursors.size() - 1;
		int skipped = 0;
		BoxIterator cursor = cursors.get(k);
		
		for (;;) {
			if (!cursor.hasNext()) {
				// A finished level is popped, and its parent is moved past the child that was just
				// consumed.
				cursors.remove(k);
				if (--k >= 0) {
					cursor = cursors.get(k);
					cursor.next();
				} else {
					break;
				}
			} else {
				Box leaf = cursor.current();
				int size = leaf.getCrossSize();
				
				// A whole leaf fits in the remaining count. For example, with 3 chars skipped, a
				// leaf of size 4 and charCount 10, skipped becomes 7.
				if (skipped + size <= charCount) {
					skipped += size;
					cursor.next();
				} else {
					// The target lies inside this leaf, so the walk descends to the cursor at the
					// remaining offset. That cursor's crossOffset is added to skipped and the loop
					// goes on from the deeper level.
					BoxIterator c = cursor.current().cursorAt(charCount - skipped);
					if (c != null) { // un-skipped chars inside the current leaf
						cursor = c;
						cursors.add(cursor);
						++k;
						leaf = cursor.current();
						skipped += cursor.crossOffset();
					} else {
						break;
					}
				}
			}
		}
		return skipped;
	}
	
	/**
	 * Shifts specified <code>cursors</code> by <code>baselineAdjust</code>
	 * and <code>mainAdjust</code>.
	 */
	public static void shiftCursors(List cursors,
			int baselineAdjust, int mainAdjust) {
		// Runs from the innermost cursor outward. The adjustment passed to each parent is how much
		// the child's box changed.
		ListIterator iter = cursors.listIterator(cursors.size());
		BoxIterator lower;
		if (iter.hasPrevious())
			lower = (BoxIterator) iter.previous();
		else
			lower = null;
		
		while (lower != null) {
			int baseline = 0, mainEnd = 0;
			BoxIterator upper;
			Box box;
			
			if (iter.hasPrevious()) {
				upper = (BoxIterator) iter.previous();
				
				box = upper.current();
				// The parent's baseline and main size are read before the child is adjusted, so
				// that their change afterwards can be measured.
				baseline = box.getBaseline();
				mainEnd = box.getMainSize();
			} else {
				upper = null;
				box = null;
			}
			
			lower.current(); 
			lower.adjustMain(baselineAdjust, mainAdjust);
			
			if (box != null) { 
				// The growth seen in this box becomes the adjustment applied at the next outer
				// level.
				baselineAdjust = box.getBaseline() - baseline;
				mainAdjust = box.getMainSize() - mainEnd;
			}

			lower = upper;
		}
	}
	
	/**
	 * Offsets specified <code>cursors</code> cross axle size by
	 * <code>crossDelta</code>.
	 */
	public static void offsetCursors(List cursors, int crossDelta) {
		// Applies the same cross delta at every level, starting from the innermost cursor. An
		// empty list does nothing.
		ListIterator iter = cursors.listIterator(cursors.size());
		BoxIterator bi = null;
		if (iter.hasPrevious())
			bi = (BoxIterator) iter.previous();

		while (bi != null) {
			bi.current();
			bi.adjustCross(crossDelta);
			if (iter.hasPrevious())
				bi = (BoxIterator) iter.previous();
			else
				bi = null;
		}
	}
}

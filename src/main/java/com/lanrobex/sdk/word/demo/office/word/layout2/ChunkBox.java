/*
 * Container box that keeps its children in a list of chunks, each caching the main and cross sums
 * of its own boxes, so a position can be found by skipping whole chunks before walking boxes. The
 * owner's totals equal the sum over all chunks, and verify recomputes and asserts both levels.
 * Children are read and edited through a ChunkIterator, which moves a chunk cursor and a box
 * cursor together. On every insert, remove, replace or adjust, the iterator updates the chunk, the
 * owner and its own snapshot of the totals. Searches, size getters, and cursor moves and edits
 * synchronize on the owning ChunkBox.
 */
package com.lanrobex.sdk.word.demo.office.word.layout2;

import com.lanrobex.sdk.word.demo.collect.ChunkList;

import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.ListIterator;

import junit.framework.Assert;

public class ChunkBox extends Box {
	/**
	 * Number of boxes at which insert splits the chunk under the cursor before adding.
	 */
	public static final int MAX_CHUNK_LENGTH = 100;

	/**
	 * Always holds at least one chunk: the constructor and clear add an empty one, and remove
	 * drops a chunk only while others remain.
	 */
	protected List<Chunk> chunks;
	/**
	 * Totals over every chunk, which verify asserts against sums recomputed from the boxes; a
	 * maxBaseline below zero means stale, and getBaseline then recomputes it.
	 */
	protected int crossSum;
	protected int mainSum;
	protected int maxBaseline;

	public ChunkBox() {
		chunks = new ChunkList<Chunk>();
		Chunk initialChunk = new Chunk();
		chunks.add(initialChunk);
	}

	/**
	 * Factory for every cursor the searches return; TableCellBox overrides it to hand out its own
	 * iterator subclass.
	 */
	protected ChunkIterator newCursor(final ListIterator<Chunk> chunkCursor,
			final Chunk chunk, final ListIterator<Box> boxCursor,
			final int offset, final int span) {
		return new ChunkIterator(chunkCursor, chunk, boxCursor, offset, span);
	}

	/**
	 * The search compares mainSize against cross sizes. Whole chunks are skipped while their
	 * crossSum still fits and another chunk follows, so the last chunk is never skipped; then
	 * boxes are passed while the running cross total stays within mainSize. For chunk cross sums
	 * 10 and 20 and mainSize 15, the first chunk is skipped (span 10). In the second chunk, with
	 * boxes of cross size 3, 4 and 5, the first box is passed (13), but 17 exceeds 15, so the
	 * cursor stands before the 4 box with span 13.
	 */
	public ChunkIterator cursorAtMainSize(final int mainSize) {
		synchronized (this) {
			ListIterator<Chunk> chunkCursor = chunks.listIterator();
			Chunk thisChunk = null;
			int spanOffset = 0;
			int mainOffset = 0;

			while (chunkCursor.hasNext()) {
				thisChunk = chunkCursor.next();
				if (spanOffset + thisChunk.crossSum <= mainSize
						&& chunkCursor.hasNext()) {
					spanOffset += thisChunk.crossSum;
					mainOffset += thisChunk.mainSum;
				}

				else
					break;
			}

			ListIterator<Box> boxCursor = thisChunk.boxes.listIterator();
			while (boxCursor.hasNext()) {
				Box b = boxCursor.next();
				int l = b.getCrossSize();

				if (spanOffset + l <= mainSize) {
					spanOffset += l;
					mainOffset += b.getMainSize();
				}

				else {
					// Step back so the box that would overshoot is the next one advance returns.
					boxCursor.previous();
					break;
				}
			}

			return newCursor(chunkCursor, thisChunk, boxCursor, mainOffset,
					spanOffset);
		}
	}

	/**
	 * Locates the box containing the second argument by main size. Chunks are skipped while their
	 * mainSum fits, then boxes while their main size fits, so a box that starts exactly at the
	 * offset is the one found. For chunk main sums 50 and 30, with the second chunk's boxes at 10
	 * and 20, an offset of 60 skips the first chunk (50) and the 10 box (60), and the cursor
	 * stands before the 20 box.
	 */
	public ChunkIterator cursorAtRange(final int crossOffset,
			final int mainOffset) {
		synchronized (this) {
			ListIterator<Chunk> chunkCursor = chunks.listIterator();
			Chunk thisChunk = null;
			int sMainOffset = 0;
			int sSpanOffset = 0;
			boolean chunkFound = false;

			while (chunkCursor.hasNext()) {
				thisChunk = chunkCursor.next();
				if (sMainOffset + thisChunk.mainSum <= mainOffset) {
					sMainOffset += thisChunk.mainSum;
					sSpanOffset += thisChunk.crossSum;
				}

				else {
					chunkFound = true;
					break;
				}
			}

			// Every chunk fitted, so thisChunk is the last one: its sums are taken back so the
			// offsets mark that chunk's start and its boxes are walked below.
			if (!chunkFound) {
				sMainOffset -= thisChunk.mainSum;
				sSpanOffset -= thisChunk.crossSum;
			}

			ListIterator<Box> boxCursor = thisChunk.boxes.listIterator();
			boolean boxFound = false;
			Box b = null;
			int l = 0;

			while (boxCursor.hasNext()) {
				b = boxCursor.next();
				l = b.getMainSize();
				if (sMainOffset + l <= mainOffset) {
					sMainOffset += l;
					sSpanOffset += b.getCrossSize();
				}

				else {
					boxFound = true;
					break;
				}
			}

			// Offset past the end: the last box is backed off so the cursor lands on it, giving
			// offset 60 for a search of 100 in the example above.
			if (!boxFound && b != null) {
				sMainOffset -= l;
				sSpanOffset -= b.getCrossSize();
			}

			// Move back before the found box so advance returns it; an empty chunk leaves the
			// cursor and offsets at the chunk start.
			if (b != null)
				boxCursor.previous();
			return newCursor(chunkCursor, thisChunk, boxCursor, sMainOffset,
					sSpanOffset);
		}
	}

	@Override
	public int getCrossSize() {
		synchronized (this) {
			return crossSum;
		}
	}

	@Override
	public int getKind() {
		return Box.KIND_CHUNK;
	}

	/**
	 * Walks the boxes from the cursor at cross position 0 and keeps the largest child baseline; it
	 * is called from getBaseline while that lock is held.
	 */
	private void recomputeBaseline() {
		int currMaxBaseline = 0;
		ChunkIterator i = cursorAtMainSize(0);
		while (i.hasNext()) {
			Box b = i.advance();
			currMaxBaseline = Math.max(currMaxBaseline, b.getBaseline());
		}
		maxBaseline = currMaxBaseline;
	}

	/**
	 * Recomputes each chunk's sums from its boxes, verifying every child along the way, and
	 * asserts them against the cached chunk sums and then the owner's totals; a mismatch raises a
	 * JUnit assertion failure.
	 */
	@Override
	public void verify() {
		int offset = 0;
		int span = 0;

		for (Chunk chunk : chunks) {
			int sumLen = 0;
			int sumSpan = 0;

			for (Box b : chunk.boxes) {
				b.verify();
				sumSpan += b.getCrossSize();
				sumLen += b.getMainSize();
			}

			Assert.assertEquals(sumSpan, chunk.crossSum);
			Assert.assertEquals(sumLen, chunk.mainSum);
			offset += sumLen;
			span += sumSpan;
		}

		Assert.assertEquals(span, crossSum);
		Assert.assertEquals(offset, mainSum);
	}

	@Override
	public BoxIterator cursorAt(int CSize) {
		return cursorAtMainSize(CSize);
	}

	@Override
	public int getMainSize() {
		synchronized (this) {
			return mainSum;
		}
	}

	@Override
	public int getBaseline() {
		synchronized (this) {
			// A negative value is set by remove, replace or a baseline-flagged adjustMain to mark
			// the baseline stale.
			if (maxBaseline < 0) {
				recomputeBaseline();
			}
			return maxBaseline;
		}
	}

	@Override
	public BoxIterator cursorAtSpan(int mainOffset, int crossOffset) {
		// Arguments are passed through in the same order: callers (PieceTable) pass the cross
		// offset first and the main offset second, as TableBox's override names them, and
		// cursorAtRange searches by its second parameter.
		return cursorAtRange(mainOffset, crossOffset);
	}

	/**
	 * Empties every chunk and replaces them with a single new chunk, keeping the
	 * at-least-one-chunk rule that the searches rely on.
	 */
	@Override
	protected void clear() {
		synchronized (this) {
			ListIterator<Chunk> i = chunks.listIterator();
			while (i.hasNext())
				i.next().boxes.clear();
			chunks.clear();
			chunks.add(new Chunk());
			mainSum = 0;
			crossSum = 0;
			maxBaseline = 0;
		}
	}

	/**
	 * chunkCursor always sits just past the chunk in use and boxCursor inside that chunk; moves
	 * and edits keep both in step.
	 */
	public class ChunkIterator implements BoxIterator {

		protected ListIterator<Chunk> chunkCursor;
		protected ListIterator<Box> boxCursor;
		protected Chunk chunk;
		/**
		 * Offsets at the start of the box last returned, or -1 after an edit, in which case
		 * crossOffset and mainOffset throw IllegalStateException.
		 */
		protected int startSpan = -1;
		protected int startOffset = -1;
		/**
		 * True when the last move was advance, so the cursor stands after current; false after
		 * retreat, when it stands before current.
		 */
		protected boolean forward;
		/**
		 * Box last returned; every edit clears it, so adjust, remove and replace need a fresh
		 * advance or retreat first.
		 */
		protected Box current = null;
		/**
		 * Running offsets at the cursor position: the sums of the sizes of all boxes before it.
		 */
		protected int spanOffset;
		protected int mainOffset;
		/**
		 * Sizes of the box last passed by advance, taken back off the running offsets when that
		 * box is removed or replaced; zero otherwise.
		 */
		protected int pendingOffset = 0;
		protected int pendingSpan = 0;
		/**
		 * Snapshot of the owner's totals, updated by this cursor's own edits; checkMain and
		 * checkCross throw ConcurrentModificationException when another cursor has changed the
		 * owner.
		 */
		protected int sumLen;
		protected int sumSpan;

		public ChunkIterator(final ListIterator<Chunk> chunkCursor,
				final Chunk chunk, final ListIterator<Box> boxCursor,
				final int offset, final int span) {
			synchronized (ChunkBox.this) {
				this.chunkCursor = chunkCursor;
				this.chunk = chunk;
				this.boxCursor = boxCursor;
				this.spanOffset = span;
				this.mainOffset = offset;
				this.startSpan = spanOffset;
				this.startOffset = mainOffset;
				sumLen = ChunkBox.this.mainSum;
				sumSpan = ChunkBox.this.crossSum;
			}
		}

		@Override
		public void add(Box o) {
			insert(o);
		}

		@Override
		public void set(Box o) {
			replace(o);
		}

		@Override
		public boolean hasPrevious() {
			synchronized (ChunkBox.this) {
				boolean hasPrevious = boxCursor.hasPrevious();
				// At the start of a chunk, step back over the current chunk to see whether one
				// precedes it, then step forward again so chunkCursor stays past the current
				// chunk.
				if (!hasPrevious) {
					chunkCursor.previous();
					hasPrevious = chunkCursor.hasPrevious();
					// restore original position
					chunkCursor.next();
				}
				return hasPrevious;
			}
		}

		public void insert(Box box) {
			synchronized (ChunkBox.this) {
				// A full chunk is split at the cursor first, leaving the cursor at the start of
				// the new chunk; the local below is read only after that, so the sums go to the
				// chunk that now holds the box.
				if (this.chunk.boxes.size() >= MAX_CHUNK_LENGTH)
					splitChunk();

				Chunk chunk = this.chunk;

				// The box lands before the cursor, so the running offsets grow by its sizes.
				boxCursor.add(box);

				int thisMainOffset = box.getMainSize();
				int thisSpan = box.getCrossSize();

				chunk.mainSum += thisMainOffset;
				chunk.crossSum += thisSpan;
				this.mainOffset += thisMainOffset;
				spanOffset += thisSpan;
				// Clearing the start offsets and current makes offset queries and remove throw
				// until the next move.
				startSpan = -1;
				startOffset = -1;
				current = null;
				ChunkBox.this.mainSum += thisMainOffset;

				// The baseline is only raised when it is already known. A stale
				// value of -1 stays stale for recomputation.
				if (ChunkBox.this.maxBaseline >= 0) {
					ChunkBox.this.maxBaseline = Math.max(ChunkBox.this.maxBaseline,
							box.getBaseline());
				}
				ChunkBox.this.crossSum += thisSpan;
				// The snapshot follows the owner so this cursor's own consistency checks still
				// pass.
				sumLen += thisMainOffset;
				sumSpan += thisSpan;
			}
		}

		/**
		 * Crosses into the next chunk when the current one is exhausted, then records the box's
		 * start offsets and keeps its sizes as pending so remove or replace can undo the step.
		 */
		public Box advance() {
			synchronized (ChunkBox.this) {
				if (!boxCursor.hasNext()) {
					chunk = chunkCursor.next();
					boxCursor = chunk.boxes.listIterator();
				}

				startSpan = spanOffset;
				startOffset = mainOffset;
				Box result = boxCursor.next();

				int thisSpan = result.getCrossSize();
				int thisOffset = result.getMainSize();
				spanOffset += thisSpan;
				mainOffset += thisOffset;
				pendingSpan = thisSpan;
				pendingOffset = thisOffset;
				current = result;
				forward = true;
				return result;
			}
		}

		@Override
		public void adjustCross(int delta) {
			synchronized (ChunkBox.this) {
				if (current == null)
					throw new IllegalStateException();

				// Only a forward cursor stands after the box, so only then does its running offset
				// include the changed size; after retreat it stands before the box and stays put.
				if (forward)
					spanOffset += delta;
				pendingSpan = 0;
				pendingOffset = 0;
				startSpan = -1;
				startOffset = -1;
				chunk.crossSum += delta;
				sumSpan += delta;
				ChunkBox.this.crossSum += delta;
				current = null;
			}
		}

		@Override
		public void adjustMain(int baselineFlag, int delta) {
			synchronized (ChunkBox.this) {
				if (current == null)
					throw new IllegalStateException();

				if (forward)
					mainOffset += delta;
				pendingSpan = 0;
				pendingOffset = 0;
				startSpan = -1;
				startOffset = -1;

				chunk.mainSum += delta;
				sumLen += delta;
				ChunkBox.this.mainSum += delta;
				
				// A nonzero flag marks the baseline stale so the next getBaseline recomputes it.
				if (baselineFlag != 0) {
					ChunkBox.this.maxBaseline = -1;				
				}
				current = null;
			}
		}

		@Override
		public BoxIterator duplicate() {
			// Fresh cursor from a cross-position search at this cursor's running cross offset.
			return cursorAtMainSize(spanOffset);
		}

		@Override
		public Box current() {
			synchronized (ChunkBox.this) {
				advance();
				return retreat();
			}
		}

		@Override
		public int crossOffset() {
			checkCross();
			if (startSpan < 0)
				throw new IllegalStateException();
			return startSpan;

		}

		private void checkMain() {
			if (sumLen != ChunkBox.this.mainSum)
				throw new ConcurrentModificationException();
		}

		private void checkCross() {
			if (sumSpan != ChunkBox.this.crossSum)
				throw new ConcurrentModificationException();
		}

		@Override
		public int mainOffset() {
			checkMain();
			if (startOffset < 0)
				throw new IllegalStateException();
			return startOffset;
		}

		@Override
		public boolean hasNext() {
			synchronized (ChunkBox.this) {
				return chunkCursor.hasNext() || boxCursor.hasNext();
			}
		}

		@Override
		public Box next() {
			return advance();
		}

		@Override
		public Box previous() {
			return retreat();
		}

		@Override
		public int nextIndex() {
			throw new UnsupportedOperationException();
		}

		public Box retreat() {
			synchronized (ChunkBox.this) {
				// At the start of a chunk, two previous calls pass the current and the preceding
				// chunk, and next returns the preceding one, leaving chunkCursor just past it;
				// previous is then called on the descendingIterator, so that iterator has to stand
				// after that chunk's last box.
				if (!boxCursor.hasPrevious()) {
					chunkCursor.previous();
					chunkCursor.previous();
					chunk = chunkCursor.next();
					boxCursor = chunk.boxes.descendingIterator();
				}
				Box result = boxCursor.previous();
				mainOffset -= result.getMainSize();
				spanOffset -= result.getCrossSize();
				startOffset = mainOffset;
				startSpan = spanOffset;
				// The running offsets already sit at the box's start, so remove and replace have
				// nothing to undo.
				pendingOffset = 0;
				pendingSpan = 0;
				current = result;
				forward = false;

				return result;
			}
		}

		@Override
		public int previousIndex() {
			throw new UnsupportedOperationException();
		}

		private void recomputeSums(Chunk chunk) {
			int len = 0;
			int span = 0;
			for (ListIterator<Box> i = chunk.boxes.listIterator(); i.hasNext();) {
				Box b = i.next();
				len += b.getMainSize();
				span += b.getCrossSize();
			}

			chunk.mainSum = len;
			chunk.crossSum = span;
		}

		@Override
		public void remove() {
			synchronized (ChunkBox.this) {
				int diff;
				if (current == null)
					throw new IllegalStateException();
				boxCursor.remove();

				// Pending sizes are nonzero only after advance, so a removed box comes off the
				// running offsets only when the cursor had passed it.
				mainOffset -= pendingOffset;
				spanOffset -= pendingSpan;
				pendingOffset = 0;
				pendingSpan = 0;
				startSpan = -1;
				startOffset = -1;
				diff = current.getCrossSize();
				chunk.crossSum -= diff;
				sumSpan -= diff;
				ChunkBox.this.crossSum -= diff;
				diff = current.getMainSize();
				chunk.mainSum -= diff;
				sumLen -= diff;
				ChunkBox.this.mainSum -= diff;
				ChunkBox.this.maxBaseline = -1;
				current = null;

				// An emptied chunk is dropped unless it is the only one; the cursor continues at
				// the start of the next chunk or, when none follows, at the end of the one before.
				if (chunk.boxes.size() == 0 && chunks.size() > 1) {
					chunkCursor.remove();
					if (chunkCursor.hasNext()) {
						chunk = chunkCursor.next();
						boxCursor = chunk.boxes.listIterator();
					} else {
						chunk = chunkCursor.previous();
						// fixup for skewed position
						chunkCursor.next();
						boxCursor = chunk.boxes.descendingIterator();
					}
				}
			}
		}

		public void replace(Box box) {
			synchronized (ChunkBox.this) {
				if (current == null)
					throw new IllegalStateException();

				boxCursor.set(box);

				// The pending sizes undo the old box, and only a forward cursor adds the new one,
				// since only it stands after the replaced box.
				mainOffset -= pendingOffset;
				spanOffset -= pendingSpan;
				if (forward) {
					mainOffset += box.getMainSize();
					spanOffset += box.getCrossSize();
				}
				pendingOffset = 0;
				pendingSpan = 0;
				startSpan = -1;
				startOffset = -1;

				int diff;
				// Totals change by new minus old; for example, replacing a box of main size 12
				// with one of 18 adds 6 at every level.
				diff = box.getCrossSize() - current.getCrossSize();
				chunk.crossSum += diff;
				sumSpan += diff;
				ChunkBox.this.crossSum += diff;
				diff = box.getMainSize() - current.getMainSize();
				chunk.mainSum += diff;
				sumLen += diff;
				ChunkBox.this.mainSum += diff;
				ChunkBox.this.maxBaseline = -1;
				current = null;
			}
		}

		/**
		 * Moves what splitFrom returns for the cursor position into a new chunk inserted after the
		 * current one, and continues at its start; subtracting the recomputed sums keeps the old
		 * and new chunks' cached sums adding up to the old chunk's previous sums.
		 */
		private void splitChunk() {
			Chunk chunk = new Chunk();
			chunk.boxes = this.chunk.boxes.splitFrom(boxCursor);
			recomputeSums(chunk);
			this.chunk.mainSum -= chunk.mainSum;
			this.chunk.crossSum -= chunk.crossSum;
			chunkCursor.add(chunk);
			this.chunk = chunk;
			boxCursor = chunk.boxes.listIterator();
		}
	}

	/**
	 * A run of boxes with its cached sums, kept in step by ChunkIterator and checked by verify.
	 */
	protected static class Chunk {
		ChunkList<Box> boxes;
		int mainSum;
		int crossSum;

		Chunk() {
			boxes = new ChunkList<Box>();
		}
	}
}

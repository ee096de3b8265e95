/*
 * Stores elements keyed by non-negative integer offsets in two levels: a BlockTree whose entries
 * are LeafBlocks, each an OffsetArray of increasing offsets with their elements. A leaf's offsets
 * are relative to the previous leaf's last offset, and the tree stores each leaf's absolute last
 * offset. So each query first finds a leaf with blocks.findIndex, converts with toRelative,
 * searches inside the leaf, then converts back with toAbsolute. Inserts fill a leaf up to
 * MAX_BLOCK_SIZE and then split it, and range deletes can pull later offsets down. modCount is
 * shared with BlockIterator so that changes made during iteration are detected.
 */
package com.lanrobex.office.powerpoint.blocklist;

import com.google.common.base.Preconditions;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public class BlockList<T extends Serializable> implements PositionalList<T>,
		Externalizable {

	/**
	 * Used both as the capacity step of leaves and tree and as the element count below which
	 * splitInsert refuses to split.
	 */
	protected static final int MIN_CHILDREN = 2;

	/**
	 * A leaf holding this many elements is split on the next insert of a new offset, except for an
	 * insert past the list's last offset, which starts a new leaf instead.
	 */
	protected static final int MAX_BLOCK_SIZE = 512;

	protected static final int INITIAL_CAPACITY = MIN_CHILDREN;

	/**
	 * Starts with one empty leaf, and deleteRange empties leaf 0 in place rather than removing it,
	 * so lastOffset and elementAt(0) have a leaf to read.
	 */
	protected BlockTree<T> blocks = new BlockTree<T>();

	/**
	 * Raised by inserts before the current last offset and by both range deletions; BlockIterator
	 * compares it with its own snapshot.
	 */
	protected int modCount;

	@Override
	public void insert(T data, int offset) {

		Preconditions.checkNotNull(data);
		Preconditions.checkArgument(offset >= 0, "position");

		// Appending at or after the last offset moves no existing position, so open iterators stay
		// valid; on a fresh list the tree's last offset is Integer.MIN_VALUE, so the first insert
		// never counts here.
		if (offset < blocks.lastOffset()) {
			++modCount;
		}
		blocks.insertElement(data, offset);
	}

	/**
	 * Finds the leaf through the tree, then returns that leaf's elementFloor for the relative
	 * offset; null when the offset lies past the last leaf or the leaf search runs off its end.
	 */
	public T elementAt(int offset) {
		Preconditions.checkArgument(offset >= 0, "position");

		T result = null;

		int blockIndex = blocks.findIndex(offset);
		if (blockIndex < blocks.size()) {
			int relative = blocks.toRelative(blockIndex, offset);
			result = blocks.elementAt(blockIndex).elementFloor(relative);
		}

		return result;
	}
	
	@Override
	public T get(int offset){
		// Goes through elementAt, so a subclass that overrides elementAt also sees get calls.
		return elementAt(offset);
	}
	
	@Override
	public void removeRange(int start, int end) {
		Preconditions.checkArgument(start >= 0, "start");
		Preconditions.checkArgument(end >= start, "end");

		++modCount;
		// true makes deleteRange pull every later offset down by end - start, which clearRange
		// does not do.
		blocks.deleteRange(start, end, true);
	}

	@Override
	public int startOf(int offset) {
		Preconditions.checkArgument(offset >= 0, "position");

		int result;
		// Returns the absolute offset of the element the leaf search lands on, or -1 past the last
		// leaf; an empty target leaf fails checkElementIndex with IndexOutOfBoundsException.
		int blockIndex = blocks.findIndex(offset);
		if (blockIndex < blocks.size()) {
			LeafBlock<T> leaf = Preconditions.checkNotNull(blocks.elementAt(blockIndex));
			int relative = blocks.toRelative(blockIndex, offset);
			int index = leaf.findIndex(relative);
			Preconditions.checkElementIndex(index, leaf.size());
			int containerStart = leaf.offsetAt(index);
			result = blocks.toAbsolute(blockIndex, containerStart);
		} else {
			result = -1;
		}

		return result;
	}

	@Override
	public OffsetListIterator<T> iteratorAt(int offset) {
		Preconditions.checkArgument(offset >= 0);

		return new BlockIterator(offset);
	}

	@Override
	public int countInRange(int start, int end) {
		Preconditions.checkArgument(start >= 0, "start");
		Preconditions.checkArgument(end >= start, "end");

		int result;

		// Within one leaf the count is the difference of the two search indexes; across leaves it
		// is the tail of the start leaf, every whole leaf in between, and the head of the end
		// leaf.
		int startBlock = blocks.findIndex(start);
		if (startBlock < blocks.size()) {
			LeafBlock<T> leaf = Preconditions.checkNotNull(blocks.elementAt(startBlock));
			int endBlock = blocks.findIndex(end);
			if (endBlock != startBlock) {
				int count = leaf.size()
						- leaf.findIndex(blocks.toRelative(startBlock, start));
				for (int i = startBlock + 1; i < endBlock; ++i) {
					count += blocks.elementAt(i).size();
				}
				// An end past the last leaf adds no partial leaf, since the loop has already
				// counted every leaf before it in full.
				if (endBlock < blocks.size()) {
					count += Preconditions.checkNotNull(blocks.elementAt(endBlock)).findIndex(
							blocks.toRelative(endBlock, end));
				}
				result = count;
			} else {
				// For example, search indexes 7 for end and 3 for start in the same leaf give 4.
				result = leaf.findIndex(blocks.toRelative(startBlock, end))
						- leaf.findIndex(blocks.toRelative(startBlock, start));
			}
		} else {
			result = 0;
		}

		return result;
	}

	@Override
	public void clearRange(int start, int end) {
		Preconditions.checkArgument(start >= 0, "start");
		Preconditions.checkArgument(end >= start, "end");

		++modCount;
		// false keeps the offsets after the range where they are; only the elements inside are
		// dropped.
		blocks.deleteRange(start, end, false);
	}

	@Override
	public int previousStart(int offset) {
		Preconditions.checkArgument(offset >= 0, "position");

		int result;
		// Takes the element before the located one in the same leaf; when there is none (index 0,
		// or the offset lies past the last leaf), it falls back to the previous leaf's stored last
		// offset, the absolute offset of that leaf's final element.
		int blockIndex = blocks.findIndex(offset);
		if (blockIndex < blocks.size()) {
			LeafBlock<T> leaf = Preconditions.checkNotNull(blocks.elementAt(blockIndex));
			int relative = blocks.toRelative(blockIndex, offset);
			int index = leaf.findIndex(relative);
			Preconditions.checkElementIndex(index, leaf.size());
			if (index > 0) {
				int previousOffset = leaf.offsetAt(index - 1);
				result = blocks.toAbsolute(blockIndex, previousOffset);
			} else {
				result = -1;
			}
		} else {
			result = -1;
		}

		if (result == -1 && blockIndex > 0) {
			LeafBlock<T> previousLeaf = blocks.elementAt(blockIndex - 1);
			// An empty previous leaf leaves the result at -1.
			if (previousLeaf.size() > 0) {
				result = blocks.offsetAt(blockIndex - 1);
			}
		}

		return result;
	}

	@Override
	public boolean isEmpty() {
		// Reads only the size of leaf 0; later leaves are not checked.
		return blocks.elementAt(0).size() == 0;
	}

	@Override
	public void insertSpace(int position, int count) {
		Preconditions.checkArgument(position >= 0, "position");
		Preconditions.checkArgument(count >= 0, "count");

		// Opens a gap of count at the located element: it and every later entry in its leaf move
		// up, and raising this leaf's and all later leaves' stored last offsets moves the
		// following leaves too, since their offsets are relative to those values. An offset past
		// the last leaf changes nothing.
		int blockIndex = blocks.findIndex(position);
		if (blockIndex < blocks.size()) {
			LeafBlock<T> leaf = Preconditions.checkNotNull(blocks.elementAt(blockIndex));
			int relative = blocks.toRelative(blockIndex, position);
			int index = leaf.findIndex(relative);
			Preconditions.checkElementIndex(index, leaf.size());
			leaf.increment(index, count);
			blocks.increment(blockIndex, count);
		}
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// Stream layout: the leaf count, then for each leaf its absolute last offset, its element
		// count and (relative offset, element) pairs, which readExternal reads in the same order;
		// modCount is not written.
		int nBlocks = blocks.size();
		out.writeInt(nBlocks);
		for (int blockIndex = 0; blockIndex < nBlocks; ++blockIndex) {
			out.writeInt(blocks.offsetAt(blockIndex));
			LeafBlock<T> leaf = blocks.elementAt(blockIndex);
			int nInBlock = leaf.size();
			out.writeInt(nInBlock);
			for (int indexInBlock = 0; indexInBlock < nInBlock; ++indexInBlock) {
				out.writeInt(leaf.offsetAt(indexInBlock));
				out.writeObject(leaf.elementAt(indexInBlock));
			}
		}
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		int nBlocks = in.readInt();
		// The sized constructor starts with no leaves, unlike the default one, so every leaf comes
		// from the stream.
		BlockTree<T> tree = new BlockTree<T>(nBlocks);

		for (int blockIndex = 0; blockIndex < nBlocks; ++blockIndex) {
			int blockOffset = in.readInt();
			int nInBlock = in.readInt();
			LeafBlock<T> leaf = new LeafBlock<T>(nInBlock);
			for (int indexInBlock = 0; indexInBlock < nInBlock; ++indexInBlock) {
				int offset = in.readInt();
				T data = (T) in.readObject();
				leaf.append(offset, data);
			}
			tree.append(blockOffset, leaf);
		}
		// The old tree is replaced only after the whole stream has been read, so a read that
		// throws leaves the list as it was.
		blocks = tree;
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();

		// lists the offset slots of the first leaf
		OffsetArray<?> firstLeaf = (OffsetArray<?>) blocks.elements[0];
		int[] offsets = firstLeaf.offsets;
		// Loops to offsets.length, the array capacity, not size, so slots past the last element
		// are printed too.
		for (int i = 0; i < offsets.length; ++i) {
			result.append("index ");
			result.append(i);
			result.append(" = ");
			result.append(offsets[i]);
			result.append("\n");
		}

		return result.toString();
	}

	/**
	 * The BlockIterator class provides an implementation of the
	 * OffsetListIterator interface which supports forwards and backwards
	 * iteration through a BlockList. Modifying operations are not supported.
	 */
	protected class BlockIterator implements OffsetListIterator<T> {

		/**
		 * Snapshot of modCount at construction; any later change makes each method that calls
		 * checkModCount throw ConcurrentModificationException.
		 */
		private int expectedModCount;

		/**
		 * Leaf holding the next element; it equals blocks.size() once iteration has passed the
		 * last leaf.
		 */
		private int blockIndex;

		/**
		 * Element index within the current leaf, not an offset.
		 */
		private int offsetInBlock;

		/**
		 * Construct an OffsetListIterator positioned at the element that the
		 * BlockList locates for the given offset.
		 * 
		 * @param position
		 *            The offset to start from.
		 */
		public BlockIterator(int position) {
			expectedModCount = modCount;

			// An offset past the last leaf leaves blockIndex at blocks.size() and offsetInBlock at
			// 0, so hasNext is false at once.
			blockIndex = blocks.findIndex(position);
			if (blockIndex < blocks.size()) {
				LeafBlock<T> leaf = blocks.elementAt(blockIndex);
				int relative = blocks.toRelative(blockIndex, position);
				offsetInBlock = leaf.findIndex(relative);
				Preconditions.checkElementIndex(offsetInBlock, leaf.size());
			}
		}

		protected final void checkModCount() {
			if (expectedModCount != modCount) {
				throw new ConcurrentModificationException();
			}
		}

		public void addElement(T element) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void add(T element) {
			addElement(element);
		}

		@Override
		public boolean hasNext() {
			checkModCount();

			return blockIndex < blocks.size();
		}

		public T nextElement() {
			checkModCount();
			Preconditions.checkElementIndex(blockIndex, blocks.size());

			LeafBlock<T> leaf = blocks.elementAt(blockIndex);
			T result = leaf.elementAt(offsetInBlock);

			// Stepping past a leaf's last element moves to index 0 of the next leaf.
			if (++offsetInBlock == leaf.size()) {
				++blockIndex;
				offsetInBlock = 0;
			}

			return result;
		}

		@Override
		public T next() {
			return nextElement();
		}

		@Override
		public boolean hasPrevious() {
			checkModCount();

			return (offsetInBlock > 0) || ((blockIndex > 0) && (blocks.elementAt(0).size() > 0));
		}

		public T previousElement() {
			checkModCount();

			T element;

			// Backward moves decrement before reading, so previous followed by next returns the
			// same element twice.
			if (offsetInBlock > 0) {
				--offsetInBlock;
				element = blocks.elementAt(blockIndex).elementAt(offsetInBlock);
			} else if (blockIndex > 0) {
				// Crossing into the earlier leaf lands on its last element.
				--blockIndex;
				LeafBlock<T> leaf = blocks.elementAt(blockIndex);
				if (leaf.size() > 0) {
					offsetInBlock = leaf.size() - 1;
					element = leaf.elementAt(offsetInBlock);
				} else {
					// an empty leaf here means the tree is inconsistent
					throw new RuntimeException();
				}
			} else {
				throw new NoSuchElementException();
			}

			return element;
		}

		@Override
		public T previous() {
			return previousElement();
		}

		@Override
		public int nextIndex() {
			throw new UnsupportedOperationException();
		}

		@Override
		public int previousIndex() {
			throw new UnsupportedOperationException();
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		public void replaceElement(T element) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void set(T element) {
			replaceElement(element);
		}

		@Override
		public int currentOffset() {
			checkModCount();

			if (blockIndex >= blocks.size()) {
				throw new NoSuchElementException();
			}

			// The absolute offset of the element the next call to next would return; the position
			// does not move.
			int offsetInLeaf = blocks.elementAt(blockIndex).offsetAt(
					offsetInBlock);
			return (blocks.toAbsolute(blockIndex, offsetInLeaf));
		}
	}

	/**
	 * Leaf of the tree; its offsets are relative to the last offset of the
	 * preceding leaf.
	 */
	protected static class LeafBlock<T extends Serializable> extends
			OffsetArray<T> {

		private static final long serialVersionUID7 = 4361218462743265838L;

		public LeafBlock() {
			super();
		}

		protected LeafBlock(int count) {
			super(count);
		}

		@Override
		protected int granularity() {
			return MIN_CHILDREN;
		}

		/**
		 * Splits a full leaf around a new entry: the first size/2 elements stay and the rest move
		 * to newBlock, rebased on the last offset kept here, following the rule that a leaf's
		 * offsets are relative to the previous leaf's last offset. The entry goes into whichever
		 * half its search index falls in; with 512 elements and search index 300 it lands at index
		 * 44 of newBlock, which then holds 257.
		 */
		public void splitInsert(int offset, T data, LeafBlock<T> newBlock) {
			if (size <= MIN_CHILDREN - 1) {
				throw new IllegalStateException(
						"At least two element.");
			}

			int insertPoint = findIndex(offset);

			int firstHalf = size >> 1;
			int secondHalf = size - firstHalf;
			// The last offset kept here after the split, and so the base of newBlock's offsets.
			int firstOffset = offsets[firstHalf - 1];
			if (insertPoint < firstHalf) {
				newBlock.resize(0, secondHalf);
				for (int i = 0; i < secondHalf; ++i) {
					newBlock.offsets[i] = offsets[firstHalf + i] - firstOffset;
				}
				System.arraycopy(elements, firstHalf, newBlock.elements, 0,
						secondHalf);
				removeRange(firstHalf, size);
				// After truncation the leaf holds firstHalf elements and insertPoint is below
				// that, so the slot opens inside the kept half.
				resize(insertPoint, 1);
				offsets[insertPoint] = offset;
				elements[insertPoint] = data;
			} else {
				int newInsertPoint = insertPoint - firstHalf;
				newBlock.resize(0, secondHalf + 1);
				for (int i = 0; i < newInsertPoint; ++i) {
					newBlock.offsets[i] = offsets[firstHalf + i] - firstOffset;
				}
				System.arraycopy(elements, firstHalf, newBlock.elements, 0,
						newInsertPoint);
				newBlock.offsets[newInsertPoint] = offset - firstOffset;
				newBlock.elements[newInsertPoint] = data;
				for (int i = newInsertPoint; i < secondHalf; ++i) {
					newBlock.offsets[i + 1] = offsets[firstHalf + i]
							- firstOffset;
				}
				// Copies the elements from insertPoint onward to one slot after the new entry, in
				// step with the offsets loop above.
				System.arraycopy(elements, insertPoint, newBlock.elements,
						newInsertPoint + 1, size - insertPoint);
				removeRange(firstHalf, size);
			}
		}
	}

	/**
	 * Root of the list; each offset is the absolute last offset of its leaf.
	 */
	protected static class BlockTree<T extends Serializable> extends
			OffsetArray<LeafBlock<T>> {

		private static final long serialVersionUID8 = 8219296788957755681L;

		/**
		 * One empty leaf with stored last offset Integer.MIN_VALUE, so lastOffset works on an
		 * empty list and any non-negative offset compares above it.
		 */
		public BlockTree() {
			LeafBlock<T> leaf = new LeafBlock<T>();
			offsets[0] = Integer.MIN_VALUE;
			elements[0] = leaf;
			size = 1;
		}

		protected BlockTree(int count) {
			super(count);
		}

		@Override
		protected int granularity() {
			return MIN_CHILDREN;
		}

		/**
		 * Removes the elements found between the search positions of start and end; with shift
		 * true, offsets after the range also drop by end - start, otherwise they keep their
		 * absolute values.
		 */
		public void deleteRange(int start, int end, boolean shift) {
			Preconditions.checkArgument(start <= end);

			int deleteWidth = end - start;

			int startIndex = findIndex(start);
			int endIndex = findIndex(end);

			if (startIndex == endIndex) {
				if (startIndex < size) {
					LeafBlock<T> leaf = elementAt(startIndex);
					int relativeStart = leaf
							.findIndex(toRelative(startIndex, start));
					int relativeEnd = leaf.findIndex(toRelative(
							startIndex, end));
					Preconditions.checkPositionIndexes(relativeStart, relativeEnd, leaf.size());

					leaf.removeRange(relativeStart, relativeEnd);
					// The later entries of this leaf and the stored last offsets of this and every
					// later leaf drop by the width; decrement rejects a drop that would not stay
					// above the previous entry.
					if (shift) {
						leaf.decrement(relativeStart, deleteWidth);
						decrement(startIndex, deleteWidth);
					}
				}
			} else if (startIndex < endIndex) {
				{
					if (startIndex >= size) {
						throw new RuntimeException();
					}
					LeafBlock<T> leaf = elementAt(startIndex);
					int relativeStart = leaf
							.findIndex(toRelative(startIndex, start));
					if (relativeStart >= leaf.size()) {
						throw new RuntimeException();
					}
					// Base of the end leaf, read before any stored last offset changes.
					int endIntermediate = toAbsolute(endIndex, 0);
					// A start leaf with elements before the range is truncated and kept; with
					// relativeStart 0 it stays among the leaves removed below.
					if (relativeStart > 0) {
						leaf.removeRange(relativeStart, leaf.size());
						offsets[startIndex] = toAbsolute(startIndex,
								leaf.lastOffset());
						++startIndex;
					}
					if (endIndex >= size) {
						// Leaf 0 is emptied in place and reset to the constructor's state rather
						// than removed, so the tree keeps a leaf.
						if (startIndex == 0) {
							leaf.removeRange(0, leaf.size());
							offsets[0] = Integer.MIN_VALUE;
							++startIndex;
						}
					} else {
						leaf = elementAt(endIndex);
						int relativeEnd = leaf.findIndex(end
								- endIntermediate);
						if (relativeEnd >= leaf.size()) {
							throw new RuntimeException();
						}
						// Distance from the end leaf's old base to the base it will have once the
						// leaves between are gone; for example, an old base of 20 and a new base
						// of 13 give 7, and with width 11 and shift the kept entries move by 7 -
						// 11 = -4, so relative 10 (absolute 30) becomes 6, which is absolute 19 =
						// 30 - 11.
						int relativeIntermediate = endIntermediate
								- toAbsolute(startIndex, 0);
						leaf.removeRange(0, relativeEnd);
						if (!shift) {
							leaf.increment(0, relativeIntermediate);
						} else {
							leaf.shiftFrom(0, relativeIntermediate
									- deleteWidth);
						}
					}
					// Drops every leaf from startIndex up to, not including, the end leaf.
					removeRange(startIndex, endIndex);
					if (shift) {
						decrement(startIndex, deleteWidth);
					}
				}
			} else {
				throw new RuntimeException();
			}
			if (startIndex != size) {
				if (toAbsolute(startIndex,
						elementAt(startIndex).lastOffset()) != offsets[startIndex])
					throw new IllegalStateException();
			}
		}

		/**
		 * Leaf 0 is based at 0 and any later leaf at the previous leaf's stored last offset; base
		 * 40 with relative 5 gives 45.
		 */
		public int toAbsolute(int leafIndex, int offsetInLeaf) {
			return (leafIndex > 0) ? offsetInLeaf + offsets[leafIndex - 1]
					: offsetInLeaf;
		}

		public int toRelative(int leafIndex, int offset) {
			return (leafIndex > 0) ? offset - offsets[leafIndex - 1] : offset;
		}

		public void insertElement(T data, int offset) {
			if (size <= 0) {
				throw new IllegalStateException();
			}

			int blockIndex = findIndex(offset);
			// When the search runs past the last leaf, the element goes into the last leaf.
			if (blockIndex == size) {
				--blockIndex;
			}
			LeafBlock<T> leaf = elementAt(blockIndex);

			int relativeOffset = toRelative(blockIndex, offset);

			// A full leaf still accepts an offset it already holds, since insertAt then overwrites
			// in place without growing.
			if (leaf.size() < MAX_BLOCK_SIZE
					|| leaf.containsOffset(relativeOffset)) {
				leaf.insertAt(relativeOffset, data);
				if (offset > offsets[blockIndex]) {
					offsets[blockIndex] = offset;
				}
			} else {
				int lastOffset = lastOffset();
				int newBlockIndex = blockIndex + 1;
				LeafBlock<T> newBlock = new LeafBlock<T>();
				// Within the list's range the full leaf is split; the tree slot for the new leaf
				// is opened first and closed again if splitInsert throws, so size and slots return
				// to what they were.
				if (offset <= lastOffset) {
					resize(newBlockIndex, 1);
					try {
						leaf.splitInsert(relativeOffset, data, newBlock);
					} catch (Error err) {
						resize(newBlockIndex + 1, -1);

						throw err;
					} catch (RuntimeException err) {
						resize(newBlockIndex + 1, -1);

						throw err;
					}
					// offsets[blockIndex] must be set before the next toAbsolute, because
					// newBlock's offsets are relative to it.
					offsets[blockIndex] = toAbsolute(blockIndex,
							leaf.lastOffset());
					elements[newBlockIndex] = newBlock;
					offsets[newBlockIndex] = toAbsolute(newBlockIndex,
							newBlock.lastOffset());
				} else {
					// Past the list's last offset the full leaf has to be the final one, and a new
					// leaf holding only this element is appended after it.
					if (newBlockIndex != size) {
						throw new IllegalStateException();
					}
					int newSize = insertGap(newBlockIndex, 1);
					newBlock.append(toRelative(newBlockIndex, offset),
							data);
					elements[newBlockIndex] = newBlock;
					offsets[newBlockIndex] = toAbsolute(newBlockIndex,
							newBlock.lastOffset());
					size = newSize;
				}
			}
		}
	}

}

/*
 * Maps text offsets to serializable values in two levels: a BlockIndex whose entries hold Blocks
 * of up to 512 values, each entry's offset being the global offset of its block's last value.
 * Offsets inside a block are relative to the previous entry's offset, so shifting index entries
 * from one block onward moves every later block without touching its contents. Lookups search the
 * index, convert to a local offset and search the block; inserts fill a block to 512 values and
 * then split it in half. A modification counter lets cursors fail fast.
 */
package com.lanrobex.sdk.word.demo.office.word.layout.rangemap;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public class RangeMap implements RangeStore, Externalizable {
	protected static final int LEAF_SIZE = 512, BLOCK_LIMIT = 512, INDEX_SIZE = 64;
	private static final long serialVersionUID = 5109354346102899578L;
	protected BlockIndex blocks;
	/**
	 * Bumped by insertRange, removeRange and some inserts; each Cursor2 snapshots it and throws
	 * ConcurrentModificationException on any later mismatch.
	 */
	protected int modCount;

	protected static class Block extends OffsetArray {
		private static final long serialVersionUID = -3406592172252283699L;

		public Block() {
		}

		protected Block(int size) {
			super(size);
		}

		protected int capacity() {
			return 512;
		}

		/**
		 * Moves the upper half of this block into the new sibling and inserts the value into
		 * whichever half its slot falls in; index is a local offset. Sibling offsets are rebased
		 * on base, the last offset kept here, since that becomes this block's end. Example: with
		 * 512 values, half is 256, so slots 256 to 511 move across and an insert at slot 300 lands
		 * at sibling slot 44.
		 */
		public void splitInsert(int index, Serializable value, Block sibling) {
			if (this.count > 1) {
				int offsetIdx = indexOf(index);
				int half = this.count >> 1;
				int rest = this.count - half;
				int base = this.offsets[(half - 1)];
				if (offsetIdx < half) {
					sibling.makeSpace(0, rest);
					for (int j = 0; j < rest; j++) {
						sibling.offsets[j] = (this.offsets[(half + j)] - base);
					}
					System.arraycopy(this.values, half, sibling.values, 0, rest);
					removeSpan(half, this.count);
					makeSpace(offsetIdx, 1);
					this.offsets[offsetIdx] = index;
					this.values[offsetIdx] = value;
				} else {
					int moved = offsetIdx - half;
					sibling.makeSpace(0, rest + 1);
					for (int j = 0; j < moved; j++) {
						sibling.offsets[j] = (this.offsets[(half + j)] - base);
					}
					System.arraycopy(this.values, half, sibling.values, 0, moved);
					sibling.offsets[moved] = (index - base);
					sibling.values[moved] = value;
					for (int j = moved; j < rest; j++) {
						sibling.offsets[(j + 1)] = (this.offsets[(half + j)] - base);
					}
					System.arraycopy(this.values, offsetIdx, sibling.values, moved + 1, this.count - offsetIdx);
					removeSpan(half, this.count);
				}
			}
		}
	}

	protected static class BlockIndex extends OffsetArray {
		private static final long serialVersionUID = -4198727218589353036L;

		/**
		 * Starts with one empty block whose end is Integer.MIN_VALUE, below every valid offset, so
		 * a lookup for any non-negative offset lands past that entry and insertValue falls back to
		 * this block, then raises its end to the inserted offset.
		 */
		public BlockIndex() {
			Block left = new Block();
			this.offsets[0] = Integer.MIN_VALUE;
			this.values[0] = left;
			this.count = 1;
		}

		protected BlockIndex(int size) {
			super(size);
		}

		/**
		 * Removes the values whose offsets lie between startIndex and endIndex; when destructive
		 * it also moves later offsets back by the range length. Within one block it cuts the slots
		 * between the two searched positions. Across blocks it trims the tail of the first block,
		 * drops the whole blocks between, and trims the head of the last block, rebasing its local
		 * offsets on its new predecessor.
		 */
		public void applyRange(int startIndex, int endIndex, boolean destructive) {
			if (startIndex <= endIndex) {
				int extent = endIndex - startIndex;
				int startBlock = indexOf(startIndex);
				int endBlock = indexOf(endIndex);
				if (startBlock == endBlock) {
					if (startBlock < this.count) {
						Block block1 = (Block) valueAt(startBlock);
						int localFirst = block1.indexOf(toLocal(startBlock, startIndex));
						int localLast = block1.indexOf(toLocal(startBlock, endIndex));
						if (localLast < block1.size() && !(localFirst > localLast)) {
							block1.removeSpan(localFirst, localLast);
							if (destructive) {
								block1.deleteRange(localFirst, extent);
								deleteRange(startBlock, extent);
							}
						}
					}
				} else if (startBlock < endBlock && startBlock < this.count) {
					Block firstBlock = (Block) valueAt(startBlock);
					int deleteStart = firstBlock.indexOf(toLocal(startBlock, startIndex));
					int lastBase = toGlobal(endBlock, 0);
					if (deleteStart < firstBlock.size()) {
						if (deleteStart > 0) {
							firstBlock.removeSpan(deleteStart, firstBlock.size());
							this.offsets[startBlock] = toGlobal(startBlock, firstBlock.lastOffset());
							startBlock++;
						}
						if (endBlock >= this.count) {
							if (startBlock == 0) {
								firstBlock.removeSpan(0, firstBlock.size());
								// Block 0 is cleared rather than removed and its end reset to the
								// sentinel, so the index keeps a block to insert into and isEmpty
								// can still read it.
								this.offsets[0] = Integer.MIN_VALUE;
								startBlock++;
							}
						} else {
							Block lastBlock = (Block) valueAt(endBlock);
							int deleteEnd = lastBlock.indexOf(toLocal(endBlock, endIndex));
							if (deleteEnd >= lastBlock.size()) {
								return;
							}
							// The last block's predecessor changes from endBlock-1 to
							// startBlock-1, so its local offsets grow by the difference of those
							// two ends to keep their global positions. Example: ends 100 and 40
							// give a shift of 60; a destructive call also subtracts the range
							// length.
							int blockShift = lastBase - toGlobal(startBlock, 0);
							lastBlock.removeSpan(0, deleteEnd);
							if (!destructive) {
								lastBlock.shiftFrom(0, blockShift);
							} else {
								lastBlock.shiftOffsets(0, blockShift - extent);
							}
						}
						removeSpan(startBlock, endBlock);
						if (destructive) {
							deleteRange(startBlock, extent);
						}
						if (startBlock != this.count) {
							int sumOtherBlock = toGlobal(startBlock, ((Block) valueAt(startBlock)).lastOffset());
							if (sumOtherBlock == this.offsets[startBlock]) {
								;
							}
						}
					}
				}
			}
		}

		protected int capacity() {
			return 64;
		}

		/**
		 * Entry n's local offsets are relative to entry n-1's end, while block 0 holds global
		 * offsets directly. Example: with entry 0 ending at 100, global 130 in block 1 is local
		 * 30.
		 */
		public int toGlobal(int n, int query) {
			return n > 0 ? query + this.offsets[(n - 1)] : query;
		}

		public int toLocal(int n, int global) {
			return n > 0 ? global - this.offsets[(n - 1)] : global;
		}

		/**
		 * The target block is the one at the slot indexOf picks, or the last block when the offset
		 * lies beyond every end.
		 */
		public void insertValue(Serializable value, int index) {
			if (this.count > 0) {
				int offsetIdx = indexOf(index);
				if (offsetIdx == this.count) {
					offsetIdx--;
				}
				Block block = (Block) valueAt(offsetIdx);
				int localOffset = toLocal(offsetIdx, index);
				if (block.size() < 512 || block.containsOffset(localOffset)) {
					block.putValue(localOffset, value);
					// Only a larger offset changes the block's end; an earlier one leaves the last
					// value, and so the end, as it was.
					if (index > this.offsets[offsetIdx]) {
						this.offsets[offsetIdx] = index;
					}
				} else {
					int splitIndex = offsetIdx + 1;
					Block sibling = new Block();
					makeSpace(splitIndex, 1);
					try {
						block.splitInsert(localOffset, value, sibling);
					} catch (RuntimeException ex) {
						// Shifting the tail from splitIndex+1 down by one removes the still empty
						// reserved slot before the exception propagates.
						makeSpace(splitIndex + 1, -1);
						throw ex;
					}
					this.values[splitIndex] = sibling;
					// This end must be set first, because toGlobal for the sibling adds it to the
					// sibling's local offsets.
					this.offsets[offsetIdx] = toGlobal(offsetIdx, block.lastOffset());
					this.offsets[splitIndex] = toGlobal(splitIndex, sibling.lastOffset());
				}
			}
		}
	}

	/**
	 * Walks values in offset order by block number and slot, starting at the slot the search picks
	 * for the given offset. Only reading and moving work; every mutator and index query throws
	 * UnsupportedOperationException.
	 */
	protected class Cursor2 implements RangeIterator {
		private int expectedModCount = RangeMap.this.modCount;
		private int blockIndex;
		private int offset;

		public Object next() {
			return nextValue();
		}

		public Object previous() {
			return previousValue();
		}

		public Cursor2(int index) {
			this.blockIndex = RangeMap.this.blocks.indexOf(index);
			if (this.blockIndex < RangeMap.this.blocks.size()) {
				this.offset = ((Block) RangeMap.this.blocks.valueAt(this.blockIndex)).indexOf(RangeMap.this.blocks.toLocal(this.blockIndex, index));
			}
		}

		public void add(Object value) {
			addUnsupported((Serializable) value);
		}

		public void addUnsupported(Serializable newChild) {
			throw new UnsupportedOperationException();
		}

		protected final void checkModCount() {
			if (this.expectedModCount != RangeMap.this.modCount) {
				throw new ConcurrentModificationException();
			}
		}

		@Override
		public int currentIndex() {
			checkModCount();
			if (this.blockIndex >= RangeMap.this.blocks.size()) {
				throw new NoSuchElementException();
			}
			int local = ((Block) RangeMap.this.blocks.valueAt(this.blockIndex)).offsetAt(this.offset);
			return RangeMap.this.blocks.toGlobal(this.blockIndex, local);
		}

		public boolean hasNext() {
			checkModCount();
			return this.blockIndex < RangeMap.this.blocks.size();
		}

		public boolean hasPrevious() {
			checkModCount();
			return this.offset > 0 || this.blockIndex > 0 && ((Block) RangeMap.this.blocks.valueAt(0)).size() > 0;
		}

		public Serializable nextValue() {
			checkModCount();
			if (this.blockIndex >= RangeMap.this.blocks.size()) {
				throw new NoSuchElementException();
			}
			Block block = (Block) RangeMap.this.blocks.valueAt(this.blockIndex);
			Serializable ls = block.valueAt(this.offset);
			this.offset += 1;
			// Reaching the block's size moves the cursor to slot 0 of the next block, so hasNext
			// turns false only after the last block.
			if (this.offset == block.size()) {
				this.blockIndex += 1;
				this.offset = 0;
			}
			return ls;
		}

		public int nextIndex() {
			throw new UnsupportedOperationException();
		}

		public Serializable previousValue() {
			checkModCount();
			Serializable lr;
			if (this.offset <= 0) {
				if (this.blockIndex <= 0) {
					throw new NoSuchElementException();
				}
				this.blockIndex -= 1;
				Block block = (Block) RangeMap.this.blocks.valueAt(this.blockIndex);
				if (block.size() > 0) {
					this.offset = (block.size() - 1);
					lr = block.valueAt(this.offset);
				} else {
					lr = block;
				}
			} else {
				this.offset -= 1;
				lr = ((Block) RangeMap.this.blocks.valueAt(this.blockIndex)).valueAt(this.offset);
			}
			return lr;
		}

		public int previousIndex() {
			throw new UnsupportedOperationException();
		}

		public void remove() {
			throw new UnsupportedOperationException();
		}

		public void set(Object value) {
			setUnsupported((Serializable) value);
		}

		public void setUnsupported(Serializable newChild) {
			throw new UnsupportedOperationException();
		}
	}

	public Object get(int index) {
		return valueAt(index);
	}

	public RangeMap() {
		this.blocks = new BlockIndex();
	}

	public void insertRange(int startIndex, int endIndex) {
		if (startIndex >= 0 && endIndex >= startIndex) {
			this.modCount += 1;
			this.blocks.applyRange(startIndex, endIndex, true);
		}
	}

	/**
	 * Returns the value at the slot indexOf picks in its block, the same slot putValue inserts at;
	 * with values at 5 and 12, looking up 7 yields the value at 12. Negative or past-the-end
	 * offsets give null.
	 */
	public Serializable valueAt(int index) {
		Serializable ls = null;
		if (index >= 0) {
			int blockIndex = this.blocks.indexOf(index);
			if (blockIndex < this.blocks.size()) {
				ls = ((Block) this.blocks.valueAt(blockIndex)).valueFor(this.blocks.toLocal(blockIndex, index));
			}
		}
		return ls;
	}

	/**
	 * Returns the global offset at that same slot, for example 12 for index 7 with offsets 5 and
	 * 12, or -1 when no stored offset lies there.
	 */
	public int nextBoundary(int index) {
		int result;
		if (index < 0) {
			result = -1;
		} else {
			int blockIndex = this.blocks.indexOf(index);
			if (blockIndex >= this.blocks.size()) {
				result = -1;
			} else {
				Block block = (Block) this.blocks.valueAt(blockIndex);
				if (block == null) {
					result = -1;
				} else {
					int bx = block.indexOf(this.blocks.toLocal(blockIndex, index));
					if (bx >= block.size()) {
						result = -1;
					} else {
						result = this.blocks.toGlobal(blockIndex, block.offsetAt(bx));
					}
				}
			}
		}
		return result;
	}

	/**
	 * Counts slots from the start offset's slot to the end offset's slot: the rest of the first
	 * block, the full sizes of blocks between, plus the end slot in its block. Example: in one
	 * block, start slot 3 and end slot 7 give -3 + 7 = 4.
	 */
	public int lengthBetween(int startIndex, int endIndex) {
		int length = 0;
		if (startIndex < 0) {
			length = -1;
		} else if (endIndex < startIndex) {
			length = -1;
		} else {
			int blockIndex = this.blocks.indexOf(startIndex);
			if (blockIndex < this.blocks.size()) {
				Block firstBlock = (Block) this.blocks.valueAt(blockIndex);
				if (firstBlock != null) {
					int lastBlockIndex = this.blocks.indexOf(endIndex);
					if (lastBlockIndex != blockIndex) {
						length = firstBlock.size() - firstBlock.indexOf(this.blocks.toLocal(blockIndex, startIndex));
						blockIndex++;
					} else {
						length = -firstBlock.indexOf(this.blocks.toLocal(blockIndex, startIndex));
					}
					for (; blockIndex < lastBlockIndex; blockIndex++) {
						length += ((Block) this.blocks.valueAt(blockIndex)).size();
					}
					if (lastBlockIndex < this.blocks.size()) {
						Block lastBlock = (Block) this.blocks.valueAt(lastBlockIndex);
						length = lastBlock == null ? -1 : length + lastBlock.indexOf(this.blocks.toLocal(lastBlockIndex, endIndex));
					}
					return length;
				}
			}
			length = 0;
		}
		return length;
	}

	public RangeIterator iteratorAt(int startIndex) {
		return startIndex >= 0 ? new Cursor2(startIndex) : null;
	}

	public void removeRange(int startIndex, int endIndex) {
		if (startIndex >= 0 && endIndex >= startIndex) {
			this.modCount += 1;
			this.blocks.applyRange(startIndex, endIndex, false);
		}
	}

	/**
	 * Returns the offset in the slot before the one index maps to; at slot 0 of a block, or past
	 * every block, it uses the previous index entry, which holds that block's last offset.
	 * Example: offsets 5 and 12, index 12 gives 5.
	 */
	public int previousBoundary(int index) {
		int result = -1;
		if (index >= 0) {
			int blockIndex = this.blocks.indexOf(index);
			if (blockIndex < this.blocks.size()) {
				Block block = (Block) this.blocks.valueAt(blockIndex);
				if (block == null) {
					return result;
				}
				int bx = block.indexOf(this.blocks.toLocal(blockIndex, index));
				if (bx >= block.size()) {
					return result;
				}
				if (bx > 0) {
					int off = block.offsetAt(bx - 1);
					return this.blocks.toGlobal(blockIndex, off);
				}
			}
			result = blockIndex <= 0 || this.blocks.valueAt(blockIndex - 1) == null || ((Block) this.blocks.valueAt(blockIndex - 1)).size() <= 0 ? -1 : this.blocks.offsetAt(blockIndex - 1);
		}
		return result;
	}

	/**
	 * Only block 0 is checked, since applyRange clears that block instead of removing it.
	 */
	public boolean isEmpty() {
		return ((Block) this.blocks.valueAt(0)).size() == 0;
	}

	/**
	 * Reads the layout writeExternal produces; the sizing constructors preallocate arrays rounded
	 * up to their capacities because append does not grow them.
	 */
	public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
		int nBlocks = input.readInt();
		RangeMap.BlockIndex newBlocks = new RangeMap.BlockIndex(nBlocks);
		for (int blockNo = 0; blockNo < nBlocks; blockNo++) {
			int globalStart = input.readInt();
			int count = input.readInt();
			RangeMap.Block block = new RangeMap.Block(count);
			for (int j = 0; j < count; j++) {
				int offset = input.readInt();
				Serializable st = (Serializable) input.readObject();
				block.append(offset, st);
			}
			newBlocks.append(globalStart, block);
		}
		this.blocks = newBlocks;
	}

	/**
	 * Moves every offset from position's slot onward forward by size: local offsets in its block,
	 * then the index ends from that block on, which also shifts all later blocks since their
	 * offsets are relative.
	 */
	public void adjustOffset(int position, int size) {
		if (position >= 0) {
			if (size >= 0) {
				int blockIndex = this.blocks.indexOf(position);
				if (blockIndex < this.blocks.size()) {
					Block block = (Block) this.blocks.valueAt(blockIndex);
					if (block != null) {
						int relativeOffset = block.indexOf(this.blocks.toLocal(blockIndex, position));
						if (relativeOffset < block.size()) {
							block.shiftFrom(relativeOffset, size);
							this.blocks.shiftFrom(blockIndex, size);
						}
					}
				}
			}
		}
	}

	/**
	 * Writes the block count, then for each block its index end, value count and pairs of local
	 * offset and value.
	 */
	public void writeExternal(ObjectOutput output) throws IOException {
		int nBlocks = this.blocks.size();
		output.writeInt(nBlocks);
		for (int i = 0; i < nBlocks; i++) {
			output.writeInt(this.blocks.offsetAt(i));
			Block block = (Block) this.blocks.valueAt(i);
			int size = block.size();
			output.writeInt(size);
			for (int j = 0; j < size; j++) {
				output.writeInt(block.offsetAt(j));
				output.writeObject(block.valueAt(j));
			}
		}
	}

	public void insertValue(Object value, int offset) {
		insertValue((Serializable) value, offset);
	}

	public void insertValue(Serializable value, int offset) {
		// Null values and negative offsets are ignored. Only an insert before the current last end
		// offset, or one that splits a block, counts as a modification, so a plain append does not
		// invalidate open iterators.
		if (value != null && offset >= 0) {
			int blockCount = this.blocks.size();
			if (offset < this.blocks.lastOffset()) {
				this.modCount += 1;
			}
			this.blocks.insertValue(value, offset);
			if (this.blocks.size() != blockCount) {
				this.modCount += 1;
			}
		}
	}
}

/*
 * A rope leaf: a TextNodeBase of text slices, each viewing a range of a shared text buffer,
 * allocated in blocks of five up to 512 slots. Edits copy no characters; they cut slices at the
 * edit offset into head and tail views and shift the cumulative ends. Prefix, suffix and split
 * build new ropes that share the same slice objects, and split halves a rope once it holds 512
 * slots.
 */
package com.lanrobex.office.powerpoint.io2;

import com.google.common.base.Preconditions;

import java.io.DataOutputStream;
import java.util.Arrays;

public class TextRope extends TextNodeBase<TextSlice> {
	private static final long serialVersionUID5 = 6368203693006331623L;

	public TextRope() {
	}

	@Override
	protected TextSlice[] allocateNodes(int size) {
		return allocateSlices(size);
	}

	@Override
	protected int getMinNodes() {
		return LEAF_SIZE;
	}

	protected TextSlice[] allocateSlices(int size) {
		Preconditions.checkArgument(size <= getMaxNodes());
		return new TextSlice[size];
	}

	@Override
	protected int getMaxNodes() {
		return MAX_CAPACITY;
	}

	// copies the parent's nodes [start, end), rebasing their end offsets to zero
	public TextRope(TextRope parent, int start, int end) {
		Preconditions.checkArgument(start >= 1);
		Preconditions.checkArgument(end <= parent.count);
		initCapacity(roundToBlocks(end - start + 1));
		System.arraycopy(parent.ends, start, ends, 1, end - start);
		count = end - start + 1;
		int anchor = parent.ends[start - 1];
		// Rebasing makes the new rope start at 0: if the parent's ends are {0, 3, 7, 12} and start
		// is 2, the copied ends 7 and 12 become 4 and 9.
		if (anchor > 0) {
			for (int i = 1; i < count; ++i) {
				ends[i] = ends[i] - anchor;
			}
		}
		System.arraycopy(parent.nodes, start, nodes, 1, end - start);
	}

	@Override
	public void validate() {
		super.validate();
		for (int i = 1; i < count; ++i) {
			nodes[i].release();
		}
	}

	public void deleteRange(int offset, int length) {
		Preconditions.checkPositionIndex(offset, this.length2());
		Preconditions.checkArgument(length > 0, "length");
		Preconditions.checkArgument(offset + length <= this.length2());
		// part1 keeps the head of the first affected node before offset, part2 the tail of the
		// last affected node from offset + length, and whole nodes between are dropped.
		int i1 = this.findNodeIndex(offset);
		int part1start = ends[i1 - 1];
		TextSlice part1 = null;
		if (offset > part1start) {
			part1 = new TextSlice(nodes[i1], 0, offset - part1start);
		}
		int tailStart = offset + length;
		int i2;
		TextSlice part2 = null;
		if (tailStart >= ends[count - 1]) {
			i2 = count - 1;
		} else {
			i2 = this.findNodeIndex(tailStart - 1);
			if (tailStart < ends[i2]) {
				part2 = new TextSlice(nodes[i2], tailStart - ends[i2 - 1]);
			}
		}

		if (i1 == i2 && part1 != null && part2 != null) {
			// the deleted range lies inside one node: split it in two
			this.openGap(i1, 1, -length);
			nodes[i1] = part1;
			ends[i1] = offset;
			nodes[i1 + 1] = part2;
			++count;
		} else {
			// Example: deleting 6 characters at offset 2 from ends {0, 4, 9, 12} puts a
			// 2-character part1 and a 1-character part2 in slots 1 and 2, leaving remaining at 0.
			int remaining = i2 - i1 + 1;
			if (part1 != null) {
				ends[i1] = offset;
				nodes[i1] = part1;
				--remaining;
				++i1;
			}
			if (part2 != null) {
				ends[i1] = part2.length2() + offset;
				nodes[i1] = part2;
				--remaining;
				++i1;
			}
			// Lowers the ends of nodes after i2 by the deleted length, in the example from 12 to
			// 6; count drops here because removeRange leaves it alone.
			this.removeRange(i2 + 1, remaining, length);
			count -= remaining;
		}
	}

	public void dump(DataOutputStream out, String indent) throws Exception {
	}

	public TextRope prefix(int end) {
		// Returns a new rope for characters [0, end), or null when end is 0; earlier nodes are
		// shared and the node holding end - 1 is cut to end.
		if (end == 0) {
			return null;
		}
		TextRope result = new TextRope();
		int anchor = findNodeIndex(end - 1);
		result.ensureCapacity(anchor + 1);
		for (int i = 1; i < anchor; ++i) {
			result.appendNode(nodes[i]);
		}
		TextSlice tail = nodes[anchor];
		int iniEnd = ends[--anchor];
		TextSlice slice = new TextSlice(tail, 0, end - iniEnd);
		result.appendNode(slice);
		return result;
	}

	public TextRope suffix(int idx) {
		// Returns a new rope for characters from idx on, or null at the very end; the node holding
		// idx is trimmed to start there and later nodes are shared.
		if (idx == this.length2()) {
			return null;
		}
		TextRope result = new TextRope();
		int anchor = findNodeIndex(idx);
		result.ensureCapacity(count - anchor + 1);
		TextSlice slice = new TextSlice(nodes[anchor], (idx - ends[anchor - 1]),
				ends[anchor] - idx);
		result.appendNode(slice);
		for (int i = anchor + 1; i < count; ++i) {
			result.appendNode(nodes[i]);
		}
		return result;
	}

	public void extendTotal(int amount) {
		ends[count - 1] = ends[count - 1] + amount;
	}

	public void insertNode(TextSlice node, int idx) {
		Preconditions.checkState(freeCapacity() > 0, "MaxFreeSpace empty.");
		Preconditions.checkArgument(idx <= count);
		if (freeSlots() <= 0) {
			grow();
		}
		int length = node.length2();
		openGap(idx, 1, length);
		ends[idx] = length + ends[idx - 1];
		nodes[idx] = node;
		++count;
	}

	public void insertNodes(int offset, int length, TextSlice[] nodes) {
		Preconditions.checkState(freeCapacity() > nodes.length, "Free space not enough.");
		int nodeCount = nodes.length;
		TextSlice part1 = null;
		TextSlice part2 = null;
		// Inserting at the very end just appends; otherwise the node at offset is split into part1
		// and part2 around the new slices, and the split node's own slot is reused, hence
		// nodeCount - 1 extra slots.
		if (offset != (this.ends[count - 1])) {
			int idx = findNodeIndex(offset);
			int anchor = this.ends[idx - 1];
			if (offset > anchor) {
				part1 = new TextSlice(this.nodes[idx], 0, offset - anchor);
				++nodeCount;
			}
			if (offset < this.ends[idx]) {
				part2 = new TextSlice(this.nodes[idx], offset - anchor);
				++nodeCount;
			}

			while (freeSlots() < (nodeCount - 1)) {
				grow();
			}
			openGap(idx + 1, nodeCount - 1, length);
			if (part1 != null) {
				ends[idx] = offset;
				this.nodes[idx] = part1;
				++idx;
			}
			for (int i = 0; i < nodes.length; ++i) {
				TextSlice node = nodes[i];
				ends[idx] = ends[idx - 1] + node.length2();
				this.nodes[idx] = node;
				++idx;
			}
			if (part2 != null) {
				ends[idx] = ends[idx - 1] + part2.length2();
				this.nodes[idx] = part2;
			}
			count += nodeCount - 1;
		} else {
			while (freeSlots() < nodeCount) {
				grow();
			}
			for (int i = 0; i < nodes.length; ++i) {
				appendNode(nodes[i]);
			}
		}
	}

	public int halfFreeSlots() {
		return (count < HALF_CAPACITY) ? (HALF_CAPACITY - count) : 0;
	}

	public boolean isHalfFull() {
		return count == HALF_CAPACITY;
	}

	public TextRope[] split() {
		// The first half takes nodes 1 to 255 and the second nodes 256 to 511, both rebased to
		// start at 0 and sharing the original slice objects.
		Preconditions.checkState(count == 512);
		TextRope[] result = new TextRope[2];
		int splitPoint = count / 2;
		result[0] = new TextRope(this, 1, splitPoint);
		result[1] = new TextRope(this, splitPoint, count);
		return result;
	}

	@Override
	public String toString() {
		return "" + Arrays.toString(nodes);
	}

	public static final int LEAF_SIZE = 5;
	public static final int MAX_CAPACITY = 512;
	public static final int HALF_CAPACITY = 256;
}

/*
 * Keeps an ordered array of length-bearing nodes with a parallel array of cumulative end offsets,
 * so a character offset maps to its node by search. Slot 0 is a sentinel with a null node and end
 * 0, so ends[i - 1] gives node i's start and the last end is the total length. Capacity grows in
 * blocks of the subclass's minimum size up to its maximum, and subclasses edit by shifting slots
 * with openGap and removeRange, then adjusting count themselves.
 */
package com.lanrobex.office.powerpoint.io2;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.source.IntArrays;

import java.io.Serializable;

public abstract class TextNodeBase<T extends Lengthed> implements Lengthed,
		Serializable {
	private static final long serialVersionUID = 2778099923909313662L;
	/**
	 * ends[i] is the total length of nodes 1 to i; entries from count up are unused.
	 */
	protected int[] ends;
	protected T[] nodes;
	/**
	 * Number of used slots, sentinel included, so it is at least 1.
	 */
	protected int count;

	protected abstract T[] allocateNodes(int size);

	protected abstract int getMinNodes();

	protected abstract int getMaxNodes();

	public TextNodeBase() {
		initCapacity(getMinNodes());
	}

	public TextNodeBase(int nodeCount) {
		initCapacity(roundToBlocks(nodeCount));
	}

	// virtual
	protected void initCapacity(int capacity) {
		nodes = allocateNodes(capacity);
		nodes[0] = null;
		ends = new int[capacity];
		ends[0] = 0;
		count = 1;
	}

	/**
	 * Rounds up to a multiple of the minimum node count: with a minimum of 5, 7 becomes 10 and 10
	 * stays 10.
	 */
	protected int roundToBlocks(int nodeCount) {
		int s = getMinNodes();
		return s * ((nodeCount + s - 1) / s);
	}

	protected int freeSlots() {
		return nodes.length - count;
	}

	public int freeCapacity() {
		return getMaxNodes() - count;
	}

	public boolean isFull() {
		return count == getMaxNodes();
	}

	@Override
	public int length2() {
		return ends[count - 1];
	}

	protected void growIfFull() {
		if (count == nodes.length) {
			grow();
		}
	}

	protected void grow() {
		resize(Math.min(nodes.length + getMinNodes(), getMaxNodes()));
	}

	private void resize(int size) {
		T[] newNodes = allocateNodes(size);
		System.arraycopy(nodes, 0, newNodes, 0, count);
		nodes = newNodes;
		int[] newEnds = new int[size];
		System.arraycopy(ends, 0, newEnds, 0, count);
		ends = newEnds;
	}

	protected void addNode(T node) {
		growIfFull();
		appendNode(node);
	}

	protected void appendNode(T node) {
		nodes[count] = node;
		ends[count] = ends[count - 1] + node.length2();
		++count;
	}

	protected int addAll(T[] newNodes) {
		return addRange(newNodes, 0, newNodes.length);
	}

	@Deprecated
	protected int addAllFrom(T[] newNodes, int startIdx) {
		return addRange(newNodes, startIdx, newNodes.length);
	}

	protected int addRange(T[] newNodes, int start, int length) {
		// Adds at most the remaining capacity and returns how many were taken, so callers must
		// handle any surplus.
		int n = Math.min(freeCapacity(), length);
		while (n > freeSlots()) {
			grow();
		}
		for (int i = start; i < start + n; ++i) {
			T newNode = newNodes[i];
			ends[count] = ends[count - 1] + newNode.length2();
			nodes[count] = newNode;
			++count;
		}
		return n;
	}

	protected int findNodeIndex(int offset) {
		Preconditions.checkPositionIndex(offset, ends[count - 1]);
		int idx = IntArrays.lowerBound(ends, offset, 0, count);
		// When the found end equals offset, the offset starts the next node, so the index moves up
		// one: with ends {0, 4, 9}, offset 4 falls in node 2.
		return ends[idx] == offset ? idx + 1 : idx;
	}

	protected T nodeAtOffset(int offset) {
		return nodes[findNodeIndex(offset)];
	}

	protected T nodeByIndex(int idx) {
		return nodes[idx];
	}

	public void validate() {
		if (nodes[0] == null && ends[0] == 0) {
			int i = 1;
			while (i < count && ends[i] >= ends[i - 1] && nodes[i] != null) {
				++i;
			}
			if (i == count) {
				// unused slots must be cleared
				while (i < nodes.length && ends[i] == 0 && nodes[i] == null) {
					++i;
				}
			}
			if (i == nodes.length) {
				return;
			}
		}
		throw new IllegalStateException("Invalid TextNodeBase");
	}

	protected void ensureCapacity(int nodeCount) {
		Preconditions.checkArgument(nodeCount <= getMaxNodes());
		if (count < nodeCount) {
			resize(roundToBlocks(nodeCount));
		}
	}

	protected void shiftOffsets(int firstNodeIdx, int offsetDelta) {
		for (int i = firstNodeIdx; i < count; ++i) {
			ends[i] = ends[i] + offsetDelta;
		}
	}

	protected void removeLast() {
		if (count > 1) {
			--count;
			nodes[count] = null;
			ends[count] = 0;
		}
	}

	/**
	 * Moves each node from startIdx on down by length slots, lowering its end by offsetAdjust,
	 * then clears the vacated top slots; count is left for the caller to reduce.
	 */
	protected void removeRange(int startIdx, int length, int offsetAdjust) {
		Preconditions.checkArgument(startIdx >= 0, "startIdx");
		Preconditions.checkArgument(startIdx - length >= 0, "length");
		while (startIdx < count) {
			nodes[startIdx - length] = nodes[startIdx];
			if (ends[startIdx] - offsetAdjust < 0) {
				throw new IllegalArgumentException();
			}
			ends[startIdx - length] = ends[startIdx] - offsetAdjust;
			++startIdx;
		}
		for (int i = count - length; i < count; ++i) {
			nodes[i] = null;
			ends[i] = 0;
		}
	}

	/**
	 * Shifts nodes from gapIdx on up by gapSize slots, working from the top so nothing is
	 * overwritten, and adds gapLength to their ends; the caller fills the gap and raises count.
	 */
	protected void openGap(int gapIdx, int gapSize, int gapLength) {
		Preconditions.checkArgument(gapSize <= freeSlots());
		int from = count - 1;
		int to = from + gapSize;
		while (from >= gapIdx) {
			nodes[to] = nodes[from];
			ends[to] = ends[from] + gapLength;
			--from;
			--to;
		}
	}
}

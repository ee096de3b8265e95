/*
 * A doubly linked list that sits between a value-less head and tail sentinel node and is used
 * mostly through its list iterators. Indexed access, bulk operations and search operations throw
 * UnsupportedOperationException. Each iterator keeps the node that next() would return and inserts
 * new nodes in front of it. It detects nodes already unlinked by remove or clear because such
 * nodes have both links null. The sentinels are created lazily by add or by the first iterator
 * request, and clear drops them. splitFrom cuts the list at an iterator position and moves the
 * rest into a new list, then recounts both lists.
 */
package com.lanrobex.sdk.word.demo.collect;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public class ChunkList<E> implements List<E> {

	/**
	 * A list cell. The head and tail sentinels hold no value, and a node unlinked by remove or
	 * clear ends with next and prev both null.
	 */
	private static class Node<E> {
		E value;
		Node<E> next;
		Node<E> prev;
	}

	/**
	 * A cursor over the nodes: next is the node that the next call to next() returns, and reaching
	 * tail means the end. lastReturned is the node that set and remove act on.
	 */
	private class ChunkIterator implements ListIterator<E> {

		Node<E> next;
		Node<E> lastReturned;

		public ChunkIterator(Node<E> start) {
			this.next = start;
		}

		/**
		 * Links the new node in just before next, so a following previous() returns it and next()
		 * skips it. It clears lastReturned, so set or remove needs another step first.
		 */
		@Override
		public void add(E object) {
			checkValid();
			Node<E> node = new Node<E>();
			node.value = object;
			node.next = next;
			node.prev = next.prev;
			next.prev = node;
			node.prev.next = node;
			this.lastReturned = null;
			count++;
		}

		/**
		 * In a live list each sentinel keeps one link (head keeps next, tail keeps prev), so only
		 * a node that has been removed or cleared has both links null.
		 */
		private void checkValid() {
			if (next.next == null && next.prev == null) {
				throw new ConcurrentModificationException();
			}
		}

		@Override
		public boolean hasNext() {
			checkValid();
			return next.next != null;
		}

		/**
		 * next.prev is head when the cursor sits before the first element, and head is the only
		 * node with a null prev.
		 */
		@Override
		public boolean hasPrevious() {
			checkValid();
			return next.prev.prev != null;
		}

		@Override
		public E next() {
			checkValid();
			if (next.next == null) {
				throw new NoSuchElementException();
			}
			lastReturned = next;
			E rtn = next.value;
			next = next.next;
			return rtn;
		}

		@Override
		public int nextIndex() {
			throw new UnsupportedOperationException();
		}

		/**
		 * Moves the cursor back before returning, so the returned node becomes both next and
		 * lastReturned, and a following next() returns the same element again.
		 */
		@Override
		public E previous() {
			checkValid();
			if (next.prev.prev == null) {
				throw new NoSuchElementException();
			}
			this.next = next.prev;
			lastReturned = next;
			return next.value;
		}

		@Override
		public int previousIndex() {
			throw new UnsupportedOperationException();
		}

		@Override
		public void remove() {
			// remove sets the value to null, so a null value marks a node that was already removed
			// through this iterator or another one.
			if (lastReturned == null || lastReturned.value == null) {
				throw new IllegalStateException();
			}
			// After next(), lastReturned.next already equals next. After previous(), next is
			// lastReturned itself, so the cursor moves to its successor to stay on a linked node.
			next = lastReturned.next;
			lastReturned.next.prev = lastReturned.prev;
			lastReturned.prev.next = lastReturned.next;
			// Clearing both links makes any other iterator parked on this node fail checkValid.
			lastReturned.next = null;
			lastReturned.prev = null;
			lastReturned.value = null;
			lastReturned = null;
			count--;
		}

		@Override
		public void set(E object) {
			checkValid();
			if (lastReturned == null || lastReturned.value == null) {
				throw new IllegalStateException();
			}
			lastReturned.value = object;
		}

	}

	/**
	 * The head sentinel sits before the first element. It is null until ensureSentinels runs, and
	 * again after clear.
	 */
	Node<E> head;

	Node<E> tail;

	/**
	 * The number of value nodes. add and the iterator's add and remove adjust it step by step, and
	 * splitFrom rebuilds it through recount.
	 */
	int count;

	@Override
	public boolean add(E object) {
		// Sentinels come first, so a list emptied by clear works again. A null object is refused
		// before anything is linked.
		ensureSentinels();
		if (object == null) {
			throw new IllegalArgumentException();
		}
		Node<E> node = new Node<E>();
		node.value = object;
		Node<E> prev = tail.prev;
		prev.next = node;
		node.prev = prev;
		node.next = tail;
		tail.prev = node;
		count++;
		return true;
	}

	@Override
	public void add(int location, E object) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addAll(Collection<? extends E> collection) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addAll(int location, Collection<? extends E> collection) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void clear() {
		if (head == null) {
			return;
		}
		// Walks from head through to tail and unlinks every node, so iterators positioned on any
		// of them throw ConcurrentModificationException. The next add or iterator call creates
		// fresh sentinels.
		Node<E> t = head;
		while (true) {
			Node<E> tn = t.next;
			t.next = null;
			t.prev = null;
			t.value = null;
			if (tn == null) {
				// Definitely done with list now...
				head = null;
				tail = null;
				count = 0;
				break;
			} else {
				t = tn;
			}
		}
	}

	@Override
	public boolean contains(Object object) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean containsAll(Collection<?> collection) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Counts the nodes from head.next up to tail, excluding tail, which is the only node with a
	 * null next. With only the sentinels, head.next is tail and the count stays 0.
	 */
	private final void recount() {
		if (head != null) {
			count = 0;
			Node<E> last = head.next;
			while (last.next != null) {
				count++;
				last = last.next;
			}
		} else {
			count = 0;
		}
	}

	@Override
	public E get(int location) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int indexOf(Object object) {
		throw new UnsupportedOperationException();
	}

	private final void ensureSentinels() {
		if (head == null) {
			head = new Node<E>();
			tail = new Node<E>();
			head.next = tail;
			tail.prev = head;
		}
	}

	@Override
	public boolean isEmpty() {
		return count == 0;
	}

	@Override
	public Iterator<E> iterator() {
		return listIterator();
	}

	@Override
	public int lastIndexOf(Object object) {
		throw new UnsupportedOperationException();
	}

	@Override
	public ListIterator<E> listIterator() {
		ensureSentinels();
		return new ChunkIterator(head.next);
	}

	/**
	 * Walks in from the nearer end. With count 5, location 1 is below 5 >> 1 = 2, so it takes one
	 * next() from the start. Location 4 starts at tail and calls previous() once, and location 5
	 * starts at tail with no steps.
	 */
	@Override
	public ListIterator<E> listIterator(int location) {
		if (location < 0 || location > count) {
			throw new IndexOutOfBoundsException();
		}
		ListIterator<E> iter;
		if (location < count >> 1) {
			iter = listIterator();
			while (location > 0) {
				iter.next();
				location--;
			}
		} else {
			ensureSentinels();
			iter = new ChunkIterator(tail);
			while (location < count) {
				iter.previous();
				location++;
			}
		}
		return iter;
	}

	@Override
	public E remove(int location) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean remove(Object object) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean removeAll(Collection<?> collection) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean retainAll(Collection<?> collection) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Starts at tail, so hasNext() is false at first and callers walk backward with hasPrevious()
	 * and previous().
	 */
	public ListIterator<E> descendingIterator() {
		ensureSentinels();
		return new ChunkIterator(tail);
	}

	@Override
	public E set(int location, Object object) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int size() {
		return count;
	}

	/**
	 * Moves the iterator's next node and every node after it into a new list. For example, a,b,c,d
	 * with the iterator after b leaves a,b here and returns c,d. The iterator must belong to this
	 * list, and afterwards it sits at tail with no lastReturned.
	 */
	public ChunkList<E> splitFrom(ListIterator<E> location) {
		ChunkList<E> rtn = new ChunkList<E>();
		ChunkIterator iter = (ChunkIterator) location;
		Node<E> bot = iter.next;
		if (bot == tail) {
			// We're splitting at the very end. We can skip all list surgery.
			return rtn;
		}
		iter.next = tail;
		iter.lastReturned = null;
		rtn.ensureSentinels();
		Node<E> rheadH = rtn.head;
		// bot.prev is saved before bot is hung under the new head, because this list's last kept
		// node is needed to reattach tail.
		Node<E> t = bot.prev;
		rheadH.next = bot;
		bot.prev = rheadH;
		// The last node moves under the new tail before tail.prev is overwritten with t. Reversing
		// the two steps would lose that node.
		rtn.tail.prev = tail.prev;
		rtn.tail.prev.next = rtn.tail;
		tail.prev = t;
		t.next = tail;
		this.recount();
		rtn.recount();
		return rtn;
	}

	@Override
	public List<E> subList(int start, int end) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object[] toArray() {
		throw new UnsupportedOperationException();
	}

	@Override
	public <T> T[] toArray(T[] array) {
		throw new UnsupportedOperationException();
	}

}

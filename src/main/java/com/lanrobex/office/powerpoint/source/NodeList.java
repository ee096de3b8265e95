/*
 * Stores non-null elements in a doubly linked chain between two empty sentinel nodes, head and
 * tail, which are created on first use; a null item and a null outer link mark the ends. Elements
 * are appended with add and are walked or edited through NodeIterator, and splitOff cuts the chain
 * at an iterator so that the remaining elements move into a new list. An iterator holds the node
 * it will return next, and it throws ConcurrentModificationException once that node has been
 * unlinked with both links null, which is the state that clear and remove leave. Most other List
 * operations throw UnsupportedOperationException.
 */
package com.lanrobex.office.powerpoint.source;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * This class provides a doubly-linked list that supports
 * forward iteration, reverse iteration and the ability to detach
 * any point in the list as a new list. The API provided by this class
 * is not intended for list management outside of the built in functionality.
 */
public class NodeList<E> implements List<E> {

    Node<E> head;
    Node<E> tail;
    /**
     * Kept in step by add, by the iterator's add and remove, and by recountSize, instead of
     * walking the chain on each call.
     */
    int size;

    public NodeList(){
    }

    public boolean add(E e){
        initSentinels();
        // Null items are refused because a null item marks sentinels and removed nodes, which the
        // iterator's remove and set check for.
        if (e==null) throw new IllegalArgumentException();
        Node<E> node = new Node<E>();
        node.item = e;
        // Links the new node between the current last element, or head when the list is empty, and
        // the tail sentinel.
        Node<E> t = tail.prev;
        t.next = node;
        node.prev = t;
        node.next = tail;
        tail.prev = node;
        size++;
        return true;
    }

    private final void initSentinels(){
        if (head==null){
            head = new Node<E>();
            tail = new Node<E>();
            head.next = tail;
            tail.prev = head;
        }
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public Iterator<E> iterator() {
        return listIterator();
    }

    /**
     * Returns an iterator positioned before the first element.
     * The returned iterator does not support nextIndex and previousIndex.
     */
    public ListIterator<E> listIterator() {
        initSentinels();
        return new NodeIterator(head.next);
    }

    @SuppressWarnings("unchecked")
    public ListIterator<E> listIterator(int index) {
        if (index<0 || index>size) throw new IndexOutOfBoundsException();
        // Walks from whichever end is nearer. With size 10 and index 7 it starts at tail and steps
        // back three times, which leaves node 7 as the next one returned.
        if (index<size>>1){
            NodeIterator itr = (NodeIterator)listIterator();
            while (index>0){
                itr.next();
                index--;
            }
            return itr;
        } else {
            initSentinels();
            NodeIterator itr = new NodeIterator(tail);
            while (index<size){
                itr.previous();
                index++;
            }
            return itr;
        }
    }

    public void clear() {
        // Every node is unlinked, sentinels included, so a live iterator fails its check instead
        // of walking a detached chain. The sentinels are rebuilt lazily on the next add or
        // iterator.
        Node<E> x = head;
        while (x!=null){
            Node<E> node = x.next;
            x.next=null;
            x.prev=null;
            x.item=null;
            x = node;
        }
        head=null;
        tail=null;
        size=0;
    }

    public void add(int index, E element) {
        throw new UnsupportedOperationException();
    }

    public boolean addAll(int index, Collection<? extends E> c) {
        throw new UnsupportedOperationException();
    }

    public boolean addAll(Collection<? extends E> c) {
        throw new UnsupportedOperationException();
    }

    public E set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    public E get(int index) {
        throw new UnsupportedOperationException();
    }

    public boolean contains(Object o) {
        throw new UnsupportedOperationException();
    }

    public boolean containsAll(Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    public int indexOf(Object o) {
        throw new UnsupportedOperationException();
    }

    public int lastIndexOf(Object o) {
        throw new UnsupportedOperationException();
    }

    public List<E> subList(int fromIndex, int toIndex) {
        throw new UnsupportedOperationException();
    }

    public E remove(int index) {
        throw new UnsupportedOperationException();
    }

    public boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    public boolean removeAll(Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    public boolean retainAll(Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    /**
     * Counts the nodes from the first element up to the tail sentinel, the node whose next is
     * null. splitOff needs this because it moves an unknown number of nodes.
     */
    private final void recountSize(){
        if (head!=null){
            size = 0;
            Node<E> x = head.next;
            while (x.next!=null){
                size++;
                x=x.next;
            }
        } else {
            size = 0;
        }
    }

    /**
     * Returns a ListIterator positioned after the last element, for reverse iteration.
     */
    public ListIterator<E> reverseIterator(){
        initSentinels();
        NodeIterator itr = new NodeIterator(tail);
        return itr;
    }

    /**
     * Splits the list at the iterator position.
     * The new list's first element will be the next element the iterator would return.
     * In the case that no more elements are in the list, an empty list is returned.
     */
    @SuppressWarnings("unchecked")
    public NodeList<E> splitOff(ListIterator<E> i){
        NodeList<E> newList = new NodeList<E>();
        NodeIterator itr = (NodeIterator)i;
        Node<E> cursor = itr.next;
        // When the iterator already sits at the tail there is nothing to move, and the new list
        // stays empty, without sentinels.
        if (cursor!=tail){ // need to split
            // The iterator ends up after the last element kept in this list. Clearing lastReturned
            // stops remove or set from reaching a node that now belongs to the new list.
            itr.next = tail;
            itr.lastReturned = null;
            newList.initSentinels();
            // The run from cursor to the old last element is relinked between the new list's
            // sentinels, and the node before cursor is joined to this list's tail.
            Node<E> leftTail = cursor.prev;
            newList.head.next = cursor;
            cursor.prev = newList.head;
            Node<E> rightTail = tail.prev;
            newList.tail.prev = rightTail;
            rightTail.next = newList.tail;
            tail.prev = leftTail;
            leftTail.next = tail;
            recountSize();
            newList.recountSize();
        }
        return newList;
    }

    private class NodeIterator implements ListIterator<E>{

        /**
         * The node that next will return; at the end of the list this is the tail sentinel.
         */
        Node<E> next;
        Node<E> lastReturned;

        public NodeIterator(Node<E> next){
            this.next = next;
        }

        private void checkComodification(){
            // Both links null means the node was unlinked by clear or remove.
            if (next.next==null && next.prev==null) throw new ConcurrentModificationException();
        }

        public void add(E o) {
            checkComodification();
            Node<E> node = new Node<E>();
            node.item = o;
            node.next = next;
            // Inserts before next, so the added element is returned by previous, not by next.
            node.prev = next.prev;
            next.prev = node;
            node.prev.next=node;
            lastReturned=null;
            size++;
        }

        public boolean hasNext() {
            checkComodification();
            // The tail is the only node with a null next, so this is false exactly at the end.
            return next.next!=null;
        }

        public E next() {
            checkComodification();
            if (next.next==null) throw new NoSuchElementException();
            lastReturned = next;
            E val = next.item;
            next = next.next;
            return val;
        }

        public boolean hasPrevious() {
            checkComodification();
            // True unless the node before next is head, the only node with a null prev.
            return next.prev.prev!=null;
        }

        public E previous() {
            checkComodification();
            if (next.prev.prev==null) throw new NoSuchElementException();
            next = next.prev;
            lastReturned = next;
            return next.item;
        }

        public int nextIndex() {
            throw new UnsupportedOperationException();
        }

        public int previousIndex() {
            throw new UnsupportedOperationException();
        }

        public void remove() {
            if (lastReturned==null || lastReturned.item==null) throw new IllegalStateException();
            // The iterator moves to the node after the removed one, which keeps its place after
            // either next or previous. Clearing lastReturned forbids a second remove before the
            // iterator moves again.
            next = lastReturned.next;
            lastReturned.next.prev=lastReturned.prev;
            lastReturned.prev.next=lastReturned.next;
            lastReturned.next=null;
            lastReturned.prev=null;
            lastReturned.item=null;
            lastReturned = null;
            size--;
        }

        public void set(E o) {
            checkComodification();
            if (lastReturned==null || lastReturned.item==null) throw new IllegalStateException();
            lastReturned.item=o;
        }
    }

    private static class Node<E>{
        Node<E> next;
        Node<E> prev;
        E item;
    }

    public Object[] toArray() {
        throw new UnsupportedOperationException();
    }

    public <T> T[] toArray(T[] a) {
        throw new UnsupportedOperationException();
    }
}

/*
 * Stores ints in a growable array where only the first size slots are contents, and all growth
 * goes through ensureCapacity. Out-of-range calls differ by method: get throws, insert is ignored,
 * and removeAt and set return -1.
 */
package com.lanrobex.sdk.word.demo.collect;

import java.io.Serializable;

public class IntList implements Serializable {
    private static final long serialVersionUID = -5436321439824279811L;

    /**
     * Backing store whose length is the capacity; slots at or past size hold leftover values.
     */
    protected int elements[];

    protected int size;

    protected static final int DEFAULT_CAPACITY = 10;

    public IntList() {
        this(DEFAULT_CAPACITY);
    }

    public IntList(int capacity) {
        elements = new int[capacity];
    }

    public void add(int element) {
        int newSize = size + 1;
        // Grows before writing so that slot size exists.
        ensureCapacity(newSize);
        elements[size] = element;
        size = newSize;
    }

    /**
     * 按 instertindex 处插入某个值到array 里面
     */
    public void insert(int insertIndex, int element) {
        if (insertIndex >= 0 && insertIndex <= size) {
            int newSize = size + 1;
            ensureCapacity(newSize);
            if (insertIndex < size) {
                // Shifts the tail one slot right to open insertIndex; inserting at size is a plain
                // append.
                System.arraycopy(elements, insertIndex, elements, insertIndex + 1, size
                        - insertIndex);
            }
            elements[insertIndex] = element;
            size = newSize;
        }
    }

    /**
     * 设置数组长度为0
     */
    public void clear() {
        size = 0;
    }

    /**
     * 扩展数组
     * 
     * @param minCapacity the minimum capacity desired.
     */
    public void ensureCapacity(int minCapacity) {
        if (minCapacity > elements.length) {
            // Grows by half plus one, so capacity 10 becomes 16, a request for 20 jumps straight
            // to 20, and capacity 0 becomes 1.
            int grow = (elements.length * 3) / 2 + 1;
            int newSize = grow >= minCapacity ? grow : minCapacity;
            int[] newArray = new int[newSize];
            System.arraycopy(elements, 0, newArray, 0, size);
            elements = newArray;
        }
    }

    /**
     * 按index 取数据
     * 
     * @throws AssertionError if index is not valid
     */
    public int get(int index) {
        if (index < 0 || index >= size) {
            throw new AssertionError();
        }
        return elements[index];
    }

    /**
     * 检测数组是否为空
     */
    public boolean isEmpty() {
        return size == 0;
    }

    /**
     * 按某个index 去移除某个值
     */
    public int removeAt(int index) {
        // -1 also signals an out-of-range index, so it cannot be told apart from a stored -1.
        int result = -1;
        if (0 <= index && index < size) {
            result = elements[index];
            size--;
            if (index < size) {
                // Closes the gap by moving the tail left; size was already lowered, so size -
                // index elements move.
                System.arraycopy(elements, index + 1, elements, index, size - index);
            }
        }
        return result;
    }

    /**
     * 重置数组
     */
    public void reset() {
        // Same as clear: capacity and stored values are kept.
        size = 0;
    }

    /**
     * 按下标设置值，返回旧值
     */
    public int set(int index, int value) {
        int result = -1;
        if (index >= 0 && index < size) {
            result = elements[index];
            elements[index] = value;
        }
        return result;
    }

    /**
     * 设置数组长度
     */
    public void setSize(int value) {
        // Growing the size exposes slots that are zero after a reallocation, but may hold earlier
        // removed values when capacity already sufficed.
        ensureCapacity(value);
        size = value;
    }

    /**
     * 获得长度
     */
    public int size() {
        return size;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        if (size > 0) {
            buffer.append("[");
            for (int i = 0; i < size; i++) {
                buffer.append(elements[i]).append(", ");
            }
            buffer.append("]");
        } else {
            buffer.append("no CP");
        }
        return buffer.toString();
    }
}

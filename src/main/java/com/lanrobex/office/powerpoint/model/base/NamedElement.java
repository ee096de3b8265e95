/*
 * Base for elements identified by a name, carrying an index and a size that stay 0 until set.
 * Subclasses such as ReferencedElement add what they point at.
 */
package com.lanrobex.office.powerpoint.model.base;

public abstract class NamedElement {
    /**
     * Level numbers from 0 to 5, each equal to its suffix.
     */
    public static final int LEVEL_5 = 5;
    public static final int LEVEL_4 = 4;
    public static final int LEVEL_3 = 3;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_0 = 0;
    protected String name;
    protected int index;
    protected int size;

    public NamedElement(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSize() {
        return this.size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}

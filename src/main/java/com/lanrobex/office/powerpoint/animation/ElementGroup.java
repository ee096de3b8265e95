/*
 * Pairs an EnumValue kind with an ordered list of ItemRow entries, appended one at a time through
 * addItem.
 */
package com.lanrobex.office.powerpoint.animation;

import com.lanrobex.office.powerpoint.property.EnumValue;

import java.util.ArrayList;
import java.util.List;

public class ElementGroup {

    private EnumValue kind;
    private List<ItemRow> items = new ArrayList<ItemRow>();

    public ElementGroup() {
    }

    /**
     * Stores the given list by reference, so addItem writes into the caller's list; a null list
     * makes later addItem calls throw.
     */
    public ElementGroup( EnumValue kind, List<ItemRow> items ) {
        this.kind = kind;
        this.items = items;
    }

    public EnumValue getKind() {
        return kind;
    }

    public void setKind( EnumValue kind ) {
        this.kind = kind;
    }

    public List<ItemRow> getItems() {
        return items;
    }

    public void setItems( List<ItemRow> items ) {
        this.items = items;
    }

    public void addItem( ItemRow item ) {
        items.add(item);
    }

}

/*
 * Holds an ordered list of PropertyHolder objects, such as the math2 property classes, appended
 * with addProperty.
 */
package com.lanrobex.office.powerpoint.animation;

import java.util.ArrayList;
import java.util.List;

public class ItemRow {

    private List<PropertyHolder> properties = new ArrayList<PropertyHolder>();

    public ItemRow() {
    }

    /**
     * Keeps the caller's list itself, so additions show up in both places.
     */
    public ItemRow( List<PropertyHolder> properties ) {
        this.properties = properties;
    }

    public List<PropertyHolder> getProperties() {
        return properties;
    }

    public void setProperties( List<PropertyHolder> properties ) {
        this.properties = properties;
    }

    public void addProperty( PropertyHolder property ) {
        properties.add(property);
    }

}

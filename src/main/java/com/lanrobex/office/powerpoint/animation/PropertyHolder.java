/*
 * Base class giving subclasses a null-tolerant lookup of a Property by name.
 */
package com.lanrobex.office.powerpoint.animation;

import com.lanrobex.office.powerpoint.property.Property;

import java.util.Map;

public abstract class PropertyHolder {

    /**
     * Returns null when the map is null, empty, or has no entry for the name; otherwise returns
     * the stored value.
     */
    public Property findAttribute(Map<String, Property> attributes, String attributeName) {

        if (attributes == null || attributes.size() <= 0) {
            return null;
        }

        Property attr = attributes.get(attributeName);
        return attr != null ? attr : null;
    }
}

/*
 * Base type for any object that can report a colour as a property value.
 */
package com.lanrobex.office.powerpoint.alignment;

import com.lanrobex.office.powerpoint.property.PropertyValue2;

public abstract class ColorSource {
    public abstract PropertyValue2 getColor();
}

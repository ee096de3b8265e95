/*
 * Pairs a name string with a TextRegistry category; both start null under the no-argument
 * constructor and can be filled in afterwards through the setters.
 */
package com.lanrobex.office.powerpoint.animation;

import com.lanrobex.office.powerpoint.property.TextRegistry;

public class NamedProperty {

    private String name;
    private TextRegistry category;

    public NamedProperty() {
    }

    public NamedProperty( String name, TextRegistry category ) {
        this.name = name;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public TextRegistry getCategory() {
        return category;
    }

    public void setCategory( TextRegistry category ) {
        this.category = category;
    }

}

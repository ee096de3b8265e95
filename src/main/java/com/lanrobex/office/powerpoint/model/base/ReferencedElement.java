/*
 * A named element that also points at a ReadableSource, which stays null until setTarget is
 * called.
 */
package com.lanrobex.office.powerpoint.model.base;

import com.lanrobex.office.powerpoint.stream.ReadableSource;

public class ReferencedElement extends NamedElement {
    protected ReadableSource target;

    public ReferencedElement(String name) {
        super(name);
    }

    public ReadableSource getTarget() {
        return this.target;
    }

    public void setTarget(ReadableSource target) {
        this.target = target;
    }
}

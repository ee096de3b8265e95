package com.lanrobex.office.powerpoint.animation;

import com.lanrobex.office.powerpoint.animation.element.Element2;

import java.io.Serializable;

public interface ElementSource extends Serializable {

    /**
     * Returns the elements as a com.google.a.b.g of Element2.
     */
    public com.google.a.b.g<Element2> getElements();
}

package com.lanrobex.office.powerpoint.animation;

import com.google.common.collect.ImmutableList;

import com.lanrobex.office.powerpoint.animation.element.Element2;

import java.io.Serializable;

public interface ElementSource extends Serializable {

    /**
     * Returns the elements as an ImmutableList of Element2.
     */
    public ImmutableList<Element2> getElements();
}

/*
 * Abstract serializable element that is also a Container; its no-argument constructor delegates to
 * the Marker constructor, passing null.
 */
package com.lanrobex.office.powerpoint.animation.element.impl;

import com.lanrobex.office.powerpoint.animation.Marker;
import com.lanrobex.office.powerpoint.animation.element.BaseElement;
import com.lanrobex.office.powerpoint.animation.element.Container;

public abstract class AbstractCharElement extends BaseElement implements
        Container {

    private static final long serialVersionUID = 4345778171804487263L;

    public AbstractCharElement() {
        this(null);
    }

    public AbstractCharElement( Marker marker ) {
    }

}

/*
 * Concrete char element holding one boxed Character and an ElementSourceView, both set once in the
 * constructor and never reassigned within the class.
 */
package com.lanrobex.office.powerpoint.animation.element.impl;

import com.lanrobex.office.powerpoint.animation.ElementSourceView;
import com.lanrobex.office.powerpoint.animation.Marker;

public class CharElement extends AbstractCharElement {
    private static final long serialVersionUID = 4881414301899258744L;
    private Character character;

    private ElementSourceView source;

    public CharElement( Character character, ElementSourceView source,
            Marker marker ) {
        super(marker);
        this.character = character;
        this.source = source;
    }

    /**
     * Returns the boxed value exactly as given to the constructor, which may be null.
     */
    public Character getCharacter() {
        return character;
    }

    private ElementSourceView getSource() {
        return source;
    }

}

/*
 * Abstract root class for Element2 implementations, adding only a fixed serialVersionUID.
 */
package com.lanrobex.office.powerpoint.animation.element;

public abstract class BaseElement implements Element2 {
    private static final long serialVersionUID = -5057403327416094548L;

}

/*
 * Element2 subtype that declares no members of its own.
 */
package com.lanrobex.office.powerpoint.animation.element;

public interface Atom extends Element2 {

}

/*
 * Element2 subtype with no members of its own to implement.
 */
package com.lanrobex.office.powerpoint.animation.element;

public interface Decorated extends Element2 {

}

/*
 * Marker type joining Serializable and Cloneable, with no methods of its own.
 */
package com.lanrobex.office.powerpoint.property;

import java.io.Serializable;

public interface Duplicable extends Serializable, Cloneable {
}

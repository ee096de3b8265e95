/*
 * Root element type; extending Serializable makes every implementing element serializable.
 */
package com.lanrobex.office.powerpoint.animation.element;

import java.io.Serializable;

public interface Element2 extends Serializable {

}

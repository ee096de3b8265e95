/*
 * Adds no behaviour to PropertySet; the class only fixes a serialization id.
 */
package com.lanrobex.office.powerpoint.property;

public class DefaultProperties2 extends PropertySet {
	
	private static final long serialVersionUID = -6118408867477617653L;
}

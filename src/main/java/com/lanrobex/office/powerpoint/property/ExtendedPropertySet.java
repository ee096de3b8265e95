/*
 * Property set adding nothing to PropertySet, so it accepts any key and value.
 */
package com.lanrobex.office.powerpoint.property;

public class ExtendedPropertySet extends PropertySet {
	private static final long serialVersionUID = 3769999142405740692L;
}

/*
 * A PropertySet subclass that adds no keys, defaults or behavior of its own.
 */
package com.lanrobex.office.powerpoint.property;

public class EmptyProperties extends PropertySet {
	private static final long serialVersionUID = 5543260712144795092L;	
}

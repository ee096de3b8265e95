/*
 * Subclass of PropertySet that adds no ids, types or defaults of its own.
 */
package com.lanrobex.office.powerpoint.property;

public class ReservedRegistry extends PropertySet {

	private static final long serialVersionUID = 687915382396123588L;

}

/*
 * Subclass of PropertySet that adds no ids, types or defaults of its own.
 */
package com.lanrobex.office.powerpoint.property;

public class SpareRegistry extends PropertySet {

	private static final long serialVersionUID = -4598420168952486444L;

}

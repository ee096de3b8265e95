/*
 * Base of all records: keeps the type given at construction, names itself by its runtime class,
 * and attaches as a no-op.
 */
package com.lanrobex.b.a;

/**
 * A record of a vector drawing file, identified by its record type.
 */
abstract public class Record implements RenderObject {

	private int type;

	protected Record(int type) {
		this.type = type;
	}

	public String getTypeName() {
		return getClass().getSimpleName();
	}

	@Override
	public void attach(GraphicsSink g) {
	}

	public int getType() {
		return type;
	}

}

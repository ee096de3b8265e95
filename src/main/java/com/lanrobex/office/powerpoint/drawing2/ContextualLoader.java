/*
 * Base for loaders that produce a T using a PPTContext, which is held in a replaceable field;
 * subclasses implement load.
 */
package com.lanrobex.office.powerpoint.drawing2;

import com.lanrobex.office.powerpoint.PPTContext;

public abstract class ContextualLoader<T> {

	protected PPTContext context;

	public ContextualLoader(PPTContext context) {
		this.context = context;
	}

	public abstract T load();

	public PPTContext getContext() {
		return context;
	}

	public void setContext(PPTContext context) {
		this.context = context;
	}

}

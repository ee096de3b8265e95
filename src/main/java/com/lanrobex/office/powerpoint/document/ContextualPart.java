package com.lanrobex.office.powerpoint.document;

import com.lanrobex.office.powerpoint.PPTContext;

/**
 * The base for objects which hold a {@link PPTContext}.
 * 
 */
public abstract class ContextualPart {

	private PPTContext context;

	/**
	 * The context may be null, and no check is done here.
	 */
	public ContextualPart(PPTContext context) {
		this.context = context;
	}

	public PPTContext getContext() {
		return this.context;
	}

}

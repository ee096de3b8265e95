/*
 * Abstract part whose constructor passes only the context on to ContextualPart.
 */
package com.lanrobex.office.powerpoint.document;

import com.lanrobex.office.powerpoint.PPTContext;

public abstract class BasePart extends ContextualPart {

	public BasePart(PPTContext context, Object obj, String string) {
		super(context);
	}

}

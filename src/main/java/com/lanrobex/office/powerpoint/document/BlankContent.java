/*
 * Part holding only its context, which ContextualPart stores.
 */
package com.lanrobex.office.powerpoint.document;

import com.lanrobex.office.powerpoint.PPTContext;

public class BlankContent extends ContextualPart {

	public BlankContent(PPTContext context) {
		super(context);
	}

}

/*
 * Content part whose constructor takes only the context and hands it to ContextualPart.
 */
package com.lanrobex.office.powerpoint.document;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.source.SequenceKey;

public class StyledContent extends ContextualPart {

	private SequenceKey style;
	private String name;
	private String text;
	private int offset;
	private int length;

	public StyledContent(PPTContext context) {
		super(context);
	}

}

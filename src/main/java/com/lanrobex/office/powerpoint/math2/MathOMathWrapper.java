/*
 * Wraps a single text run list so it can be carried as a property holder; the content is null
 * until set through the constructor or setContent.
 */
package com.lanrobex.office.powerpoint.math2;

import com.lanrobex.office.powerpoint.animation.PropertyHolder;
import com.lanrobex.office.powerpoint.animation.TextRunList;

public class MathOMathWrapper extends PropertyHolder {
	private TextRunList content;

	public TextRunList getContent() {
		return content;
	}

	public void setContent(TextRunList content) {
		this.content = content;
	}

	public MathOMathWrapper() {
	}

	public MathOMathWrapper(TextRunList content) {
		super();
		this.content = content;
	}

}

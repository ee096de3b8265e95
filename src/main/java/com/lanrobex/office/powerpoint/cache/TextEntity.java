/*
 * Entity whose content is a string set by setText; getContent returns it, and it is null before
 * any setText call.
 */
package com.lanrobex.office.powerpoint.cache;

import java.io.Serializable;

public class TextEntity extends Entity {
	private String text;

	@Override
	public Serializable getContent() {
		return this.getText();
	}
	
	public TextEntity(PartName key) {
		super(key);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
	
}

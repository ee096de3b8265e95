package com.lanrobex.office.powerpoint.drawingml.base;

/**
 * An element node that takes the character data of its element. Implementations name the method
 * in several ways; each name hands on to the next, so whichever one a node overrides is called.
 */
public interface SchemaElementHandler {
	default void setText(String text) {
		appendText(text);
	}

	default void appendText(String text) {
		setValue(text);
	}

	default void setValue(String text) {
		characters(text);
	}

	default void characters(String text) {
	}
}

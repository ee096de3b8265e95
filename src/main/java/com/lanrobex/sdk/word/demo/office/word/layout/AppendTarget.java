package com.lanrobex.sdk.word.demo.office.word.layout;

import com.lanrobex.sdk.word.demo.office.word.property.Style;

/**
 * Takes a new piece started with the given properties and returns its index.
 */
public interface AppendTarget {
	int append(Style properties);
}

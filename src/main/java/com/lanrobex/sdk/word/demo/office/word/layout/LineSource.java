package com.lanrobex.sdk.word.demo.office.word.layout;

import com.lanrobex.sdk.word.demo.office.word.property.Style;

/**
 * The runs of one line, with flags telling which of them start or end a group.
 */
public interface LineSource {
	Style getRun(int index);

	int getRunCount();

	boolean isEndFlag(int index);

	boolean isStartFlag(int index);
}

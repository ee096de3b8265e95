package com.lanrobex.sdk.word.demo.office.word.loader;

import com.lanrobex.sdk.word.demo.office.word.layout.LoadContext;
import com.lanrobex.sdk.word.demo.office.word.property.ListProperties;
import com.lanrobex.sdk.word.demo.office.word.property.Style;
import com.lanrobex.sdk.word.demo.office.word.reader.loader.property.FileInformationBlock;

/**
 * The binary document being loaded, as its table readers see it: the file's tables and the ids
 * its styles, fonts and lists got in the load context.
 */
public interface Document {
	void addList(ListProperties props, int id);

	int getListIndex(int id);

	void addListOverride(ListProperties props, int index);

	void setCharacterStyle(Style style, int id);

	int getStyleIndex(int id);

	int getFontIndex(int ftc);

	FileInformationBlock getFib();

	int getVersion();

	int getTableStyle(int id);

	LoadContext getContext();

	int resolveStyleIndex(int index);
}

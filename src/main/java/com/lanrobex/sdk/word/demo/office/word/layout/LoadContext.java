package com.lanrobex.sdk.word.demo.office.word.layout;

import com.lanrobex.sdk.word.demo.office.word.property.IdGroup;
import com.lanrobex.sdk.word.demo.office.word.property.Style;

/**
 * What a reader writes a document into while it loads it.
 */
public interface LoadContext {
	void reset();
	int addFont(Style font);
	int addEntry(ImageSource source);
	int addProperty(Style p);
	int addStyle(com.lanrobex.sdk.word.demo.office.word.style.Style style);
	com.lanrobex.sdk.word.demo.office.word.collection.PieceAppender getLayer5Writer();
	com.lanrobex.sdk.word.demo.office.word.collection.PieceAppender getLayer1Writer();
	com.lanrobex.sdk.word.demo.office.word.collection.PieceAppender getLayer2Writer();
	com.lanrobex.sdk.word.demo.office.word.collection.PieceAppender getLayer3Writer();
	com.lanrobex.sdk.word.demo.office.word.collection.PieceAppender getLayer4Writer();
	int indexOfFont(String fontName);
	LayoutBuilder getBuilder();
	int findStyleId(String name);
	int lookupStyle(String cssStyle);
	void close();
	void setTableProperties(IdGroup value);
	void setRunProperties(IdGroup value);
	void setRoot(Style root);
	void setName(String name);
}

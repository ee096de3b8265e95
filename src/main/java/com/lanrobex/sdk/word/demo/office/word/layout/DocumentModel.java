package com.lanrobex.sdk.word.demo.office.word.layout;

import java.io.IOException;
import com.lanrobex.sdk.word.demo.office.word.collection.PieceList;
import com.lanrobex.sdk.word.demo.office.word.loader2.DocumentReader;
import com.lanrobex.sdk.word.demo.office.word.property.Style;
import com.lanrobex.sdk.word.demo.office.word.style.StyleSheet;

/**
 * A loaded document: its styles, fonts, pictures, the main text and the side texts (notes, headers).
 */
public interface DocumentModel {
	int addFont(Style value);
	void close(int flags) throws IOException;
	void endAccess(int flags);
	void markSaved();
	String[] getFontNames();
	int getFlags();
	PieceList getLayer5();
	Style getRoot();
	PieceList getLayer1();
	Style getFont(int value);
	int indexOfFont(String name);
	String getFontName(int value);
	PieceList getLayer2();
	PieceList getLayer3();
	PieceList getLayer4();
	ImageSource acquireEntry(int pic);
	int itemCount();
	DocumentReader getEditor();
	int itemSize();
	Style getItem(int index);
	LayoutContext getLayoutContext();
	int fontCount();
	int entryCount();
	String getName();
	StyleSheet getStyleSheet();
	PieceList getLayerNone();
	void beginAccess(int flags);
	boolean isReady();
	boolean isBusy();
	void releaseEntry(int index);
	void replaceEntry(int index, ImageSource source);
	void setRoot(Style root);
	void changeName(String name) throws IOException;
}

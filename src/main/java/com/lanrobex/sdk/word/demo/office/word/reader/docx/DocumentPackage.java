/*
 * Declares access to a loaded document package. It covers load, which can fail with
 * ParseException2, and readText, readBytes and loadImage, which can fail with IOException. It also
 * offers int-keyed lookups of paths, names, labels and widths.
 */
package com.lanrobex.sdk.word.demo.office.word.reader.docx;

import com.lanrobex.sdk.word.demo.office.pair.BytePair;
import com.lanrobex.sdk.word.demo.office.word.ImageLoader;
import com.lanrobex.sdk.word.demo.office.word.layout.DocumentModel;
import com.lanrobex.sdk.word.demo.office.word.layout.ImageSource;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;

import java.io.IOException;
import java.util.LinkedList;

public interface DocumentPackage {

	
	int getWidth(int kind);
	boolean isLoaded();
	
	void setRange(long startTime, long endTime);
	void setSpacing(int left, int right);
	void setMargin(int top, int bottom);
	
	String readText(ImageSource source) throws IOException;
	byte[] readBytes(int start) throws IOException;
	
	DocumentModel getProperties();
	/**
	 * ZipPart implements ImageSource, so the part returned here can be passed straight to readText
	 * or loadImage.
	 */
	ZipPart getPartRef();
	
	LinkedList<BytePair> getEntries();
	int getPartCount();
	BytePair getCurrent();
	String getPath(int kind);
	String getName(int kind);
	String getLabel(int kind);
	
	ImageLoader.ImageInfo loadImage(ImageSource source) throws IOException;
	
	void load() throws ParseException2;
	int mapIndex(int type);
}

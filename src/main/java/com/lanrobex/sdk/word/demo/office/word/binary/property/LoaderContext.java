package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.binary.loader.WordFile.Format.WordVersion;
import com.lanrobex.sdk.word.demo.office.word.loader.Document;

/**
 * The document being loaded and its format version, for the sprm readers that map style and
 * list indexes while they read.
 */
public class LoaderContext {
	private static final LoaderContext instance = new LoaderContext();

	private Document document;
	private WordVersion wordVersion = WordVersion.word97;

	public static LoaderContext getInstance() {
		return instance;
	}

	public void setDocument(Document document) {
		this.document = document;
	}

	public WordVersion getWordVersion() {
		return wordVersion;
	}

	public void setWordVersion(WordVersion wordVersion) {
		this.wordVersion = wordVersion;
	}

	/** Maps a style index of the file to the style's id in the document. */
	public static int mapStyleIndex(int istd) {
		return instance.document.resolveStyleIndex(istd);
	}

	/** Maps a list override index of the file (1-based) to the list's id in the document. */
	public static int convertIndent(short ilfo) {
		return instance.document.getTableStyle(ilfo);
	}
}

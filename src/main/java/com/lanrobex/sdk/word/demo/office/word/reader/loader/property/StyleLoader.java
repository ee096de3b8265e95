package com.lanrobex.sdk.word.demo.office.word.reader.loader.property;

import com.lanrobex.sdk.word.demo.office.word.binary.loader.WordFile.Format.WordVersion;
import com.lanrobex.sdk.word.demo.office.word.binary.property.LoaderContext;
import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;
import com.lanrobex.sdk.word.demo.office.word.loader.WordDocumentLoader;

import java.io.IOException;

/**
 * Makes a document the one the sprm readers map their style and list indexes for, with the
 * format version its FIB and document properties (Dop) tell.
 */
public class StyleLoader {
	// nFib of Word 2000 and later
	private static final int NFIB_2000 = 0xD9;

	public static void load(StreamReader reader, WordDocumentLoader document) throws IOException {
		LoaderContext context = LoaderContext.getInstance();
		context.setDocument(document);
		context.setWordVersion(document.getFib().getNFib() >= NFIB_2000 ? WordVersion.word2000
				: WordVersion.word97);
	}
}

package com.lanrobex.sdk.word.demo.office.word.model;

import com.lanrobex.sdk.word.demo.office.word.property.DefaultParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultSpanProperties;

/**
 * Builds the text of a document paragraph by paragraph: text is appended, then the run,
 * paragraph and section it ends are closed with the properties given before.
 */
public interface DocumentBuilder {
	void appendText(String text);

	/** The paragraph's own properties, as read from its pPr. */
	void applyProperties(DefaultProperties properties);

	/** The run properties of the paragraph mark. */
	void applyParagraphProperties(DefaultParagraphProperties properties);

	void applySectionProperties(DefaultSpanProperties properties);

	void closeRun();

	void closeParagraph();

	void closeSection();
}

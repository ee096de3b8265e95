/*
 * Read-only counts of sections, paragraphs, words and characters, with and without spaces.
 */
package com.lanrobex.sdk.word.demo.api;

public interface DocumentStatistics {
	int getNumSections();
	int getNumParagraphs();
	int getNumWords();
	int getNumCharsNoSpaces();
	int getNumCharsWithSpaces();
}

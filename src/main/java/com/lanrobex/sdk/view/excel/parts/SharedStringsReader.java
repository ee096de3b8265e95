/*
 * Parses a shared-strings part into a list whose indexes follow the order of si elements, so
 * getString(i) returns the i-th string. A small state machine tracks whether the parser is
 * directly in an si, inside a rich-text run r, or inside a phonetic rPh block. It turns
 * collectText on only for t elements outside rPh.
 */
package com.lanrobex.sdk.view.excel.parts;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class SharedStringsReader extends SaxPartReader {
	private final static int STATE_IN_SI = 1;
	private final static int STATE_IN_RUN = 2;
	private final static int STATE_IN_PHONETIC = 3;
	private String partPath;
	private int state;
	private ArrayList<String> strings;

	public SharedStringsReader(String path) {
		partPath = path;
		strings = new ArrayList<String>();
	}

	@Override
	protected boolean shouldParse() {
		return (null != source && null != partPath) ? source.openEntry(partPath) : false;
	}

	private void appendText(String el) {
		if (null == strings)
			strings = new ArrayList<String>();
		strings.add(el);
	}

	@Override
	protected void clearText() {
		text = null;
	}

	public String getString(int pos) {
		// An index below 0, or at or past the list size, yields an empty string.
		return (null != strings) ? ((pos < strings.size()) && (pos >= 0)) ? strings.get(pos) : "" : "";
	}

	@Override
	protected boolean checkStartElement(String tag, String localTag, Attributes atts) {
		// In state 0 any start element, such as the root or the next si, re-enters STATE_IN_SI;
		// the si tag itself then falls through startSiChild unchanged.
		if (STATE_IN_SI == state)
			startSiChild(tag, localTag, atts);
		else if (STATE_IN_RUN == state)
			startRChild(tag, localTag, atts);
		else if (STATE_IN_PHONETIC == state)
			startRPhChild(tag, localTag, atts);
		else
			state = STATE_IN_SI;

		return true;
	}

	private void startSiChild(String tag, String localTag, Attributes atts) {
		if ("t".equals(localTag))
			collectText = true;
		else if ("r".equals(localTag))
			state = STATE_IN_RUN;
		else if ("rPh".equals(localTag))
			state = STATE_IN_PHONETIC;
	}

	private void startRChild(String tag, String localTag, Attributes atts) {
		if ("t".equals(localTag))
			collectText = true;
	}

	/**
	 * Text inside rPh is a phonetic reading and is not collected.
	 */
	private void startRPhChild(String tag, String localTag, Attributes atts) {
		collectText = false;
	}

	@Override
	protected boolean checkEndElement(String tag, String localTag) {
		if (STATE_IN_SI == state)
			endSiChild(tag, localTag);
		else if (STATE_IN_RUN == state)
			endRChild(tag, localTag);
		else if (STATE_IN_PHONETIC == state)
			endRPhChild(tag, localTag);

		return true;
	}

	private void endSiChild(String tag, String localTag) {
		if ("si".equals(localTag)) {
			// Closing si stores the text gathered since the previous si and resets to state 0, so
			// the next start tag begins a new string.
			state = 0;
			appendText(text);
			clearText();
		} else if ("t".equals(localTag))
			collectText = false;
	}

	private void endRChild(String tag, String localTag) {
		if ("r".equals(localTag))
			state = STATE_IN_SI;
		else if ("t".equals(localTag))
			collectText = false;
	}

	/**
	 * The state leaves rPh on the closing rPh tag and goes back to STATE_IN_SI, so the closing si
	 * appends the string.
	 */
	private void endRPhChild(String tag, String localTag) {
		if ("rPh".equals(localTag))
			state = STATE_IN_SI;
	}
}

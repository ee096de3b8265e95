package com.lanrobex.sdk.view.poi.hssf.usermodel;

import java.util.ArrayList;

/**
 * A cell's text with formatting runs: each run starts at a character index and names a
 * workbook font, up to the next run's start.
 */
public class RichTextString {

	private final String text;
	private final ArrayList<int[]> runs = new ArrayList<int[]>();

	public RichTextString(String text) {
		this.text = text == null ? "" : text;
	}

	/**
	 * Adds a run starting at a character index with a font index.
	 */
	public void addRun(int start, short fontIndex) {
		runs.add(new int[] { start, fontIndex });
	}

	public String getString() {
		return text;
	}

	public int getRunCount() {
		return runs.size();
	}

	public int getRunStart(int index) {
		return runs.get(index)[0];
	}

	public short getRunFontIndex(int index) {
		return (short) runs.get(index)[1];
	}

	@Override
	public String toString() {
		return text;
	}
}

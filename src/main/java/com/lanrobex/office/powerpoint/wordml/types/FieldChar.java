/*
 * Parse node for CT_FldChar: readAttributes keeps fldCharType and the optional fldLock and dirty
 * flags as raw strings, and startChild creates one node each for fldData, ffData and
 * numberingChange children. The flag values are stored as written and are not converted to
 * booleans.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FieldChar extends ElementNode {

	public String fieldCharType;

	public String fldLock;

	public String dirty;

	public Text fldData;

	public FFData ffData;

	public TrackChangeNumbering numberingChange;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// fldCharType is treated as required, so a missing attribute makes the copy on the next
		// line throw NullPointerException.
		fieldCharType = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fldCharType");
		fieldCharType = new String(fieldCharType);
		Object fldLockTemp = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fldLock");
		// The optional attributes are null-checked, so an absent fldLock or dirty leaves its field
		// null.
		if (fldLockTemp != null) {
			fldLock = (String) fldLockTemp;
			fldLock = new String(fldLock);
		}
		Object dirtyTemp = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "dirty");
		if (dirtyTemp != null) {
			dirty = (String) dirtyTemp;
			dirty = new String(dirty);
		}
	}

	@Override
	public ElementNode startChild(String name) {
		// Each child kind fills a single field, so a second element with the same name replaces
		// the first.
		if ("fldData".equals(name)) {
			fldData = new Text();
			return fldData;
		} else if ("ffData".equals(name)) {
			ffData = new FFData();
			return ffData;
		} else if ("numberingChange".equals(name)) {
			numberingChange = new TrackChangeNumbering();
			return numberingChange;
		} else
			throw new RuntimeException("Element 'CT_FldChar' sholdn't have child element '" + name
					+ "'!");
	}

}

/*
 * Reads one latent-style exception: the required 'name' plus five optional settings, four kept as
 * strings and uiPriority as a BigInteger; children are rejected. LatentStyles creates these and
 * adds them to its exceptions list.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LsdException extends ElementNode {
	/** Name of the latent style. */
	public String name;
	/**
	 * Raw attribute text, not converted to a boolean; null means the attribute was absent.
	 */
	public String locked;
	/**
	 * Must be a decimal integer within long range; uiPriority="39" gives 39.
	 */
	public BigInteger uiPriority;
	public String semiHidden;
	public String unhideWhenUsed;
	public String qFormat;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// read 'name' attribute
		String nameValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name");
		// name is the only required attribute: without it new String(null) throws
		// NullPointerException before any optional attribute is read.
		name = new String(nameValue);

		// read 'locked' attribute
		String lockedValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "locked");
		if (lockedValue != null)
			locked = new String(lockedValue);

		// read 'uiPriority' attribute
		String uiPriorityValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uiPriority");
		// A non-integer uiPriority throws NumberFormatException after name and locked have already
		// been set.
		if (uiPriorityValue != null)
			uiPriority = BigInteger.valueOf(Long.parseLong(uiPriorityValue));

		// read 'semiHidden' attribute
		String semiHiddenValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "semiHidden");
		if (semiHiddenValue != null)
			semiHidden = new String(semiHiddenValue);

		// read 'unhideWhenUsed' attribute
		String unhideWhenUsedValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "unhideWhenUsed");
		if (unhideWhenUsedValue != null)
			unhideWhenUsed = new String(unhideWhenUsedValue);

		// read 'qFormat' attribute
		String qFormatValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "qFormat");
		if (qFormatValue != null)
			qFormat = new String(qFormatValue);
	}
	
	@Override
	public ElementNode readChild(String localName) {
		throw new RuntimeException("Element 'CT_LsdException' sholdn't have child element '" + localName + "'!");
	}
	
}

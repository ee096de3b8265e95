/*
 * Carries the same single-valued settings as EdnDocProps (pos, numFmt, numStart, numRestart) but
 * has no endnote list. createChild stores each child in its field and throws for anything else,
 * and no attributes are read.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class EdnProps extends ElementNode {
	/* tag name: pos */
	public EdnPos pos;
	/* tag name: numFmt */
	public NumFmt numFmt;
	/* tag name: numStart */
	public DecimalNumber numStart;
	/* tag name: numRestart */
	public NumRestart numRestart;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {

		ElementNode ret;
		if ("pos".equals(name)) {
			// A repeated setting replaces the node created earlier.
			ret = pos = new EdnPos();
		} else if ("numFmt".equals(name)) {
			ret = numFmt = new NumFmt();
		} else if ("numStart".equals(name)) {
			ret = numStart = new DecimalNumber();
		} else if ("numRestart".equals(name)) {
			ret = numRestart = new NumRestart();
		} else
			throw new RuntimeException(
					"Element 'CT_EdnProps' sholdn't have child element '" + name
							+ "'!");
		return ret;
	}

}

/*
 * Reads East Asian layout attributes from the main namespace into fields. Each attribute is
 * optional and leaves its field null when missing, and the element takes no children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class EastAsianLayout extends ElementNode {
	/* attribute: id */
	public BigInteger numId;
	/* attribute: combine */
	public String combine;
	/* attribute: combineBrackets */
	public String combineBrackets;
	/* attribute: vert */
	public String vert;
	/* attribute: vertCompress */
	public String vertCompress;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String strValTmp;
		// The id attribute lands in the field numId, not in a field named id.
		strValTmp = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"id");
		if (strValTmp != null) {
			// The text is parsed as a long and then wrapped, so "12" gives BigInteger 12.
			// Non-numeric text or a value beyond the long range throws NumberFormatException, and
			// the remaining attributes are not read.
			numId = BigInteger.valueOf(Long.parseLong(strValTmp));
		}
		strValTmp = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"combine");
		if (strValTmp != null) {
			// combine, combineBrackets, vert and vertCompress keep the raw attribute text, with no
			// check against allowed values.
			combine = new String(strValTmp);
		}
		strValTmp = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"combineBrackets");
		if (strValTmp != null) {
			combineBrackets = new String(strValTmp);
		}
		strValTmp = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"vert");
		if (strValTmp != null) {
			vert = new String(strValTmp);
		}
		strValTmp = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"vertCompress");
		if (strValTmp != null) {
			vertCompress = new String(strValTmp);
		}
	}

	@Override
	public ElementNode createChild(String name) {

		throw new RuntimeException(
				"Element 'CT_EastAsianLayout' sholdn't have child element '"
						+ name + "'!");
	}

}

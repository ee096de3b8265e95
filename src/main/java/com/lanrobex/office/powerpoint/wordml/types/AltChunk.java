/*
 * Holds an altChunk element as it is parsed. readAttributes picks up the relationship id
 * attribute, and createChild accepts only an altChunkPr child, throwing a RuntimeException for any
 * other name.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AltChunk extends ElementNode {
	/* tag name: altChunkPr */
	public AltChunkPr altChunkPr;
	/* attribute: r:id */
	public String relationshipId;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String strValTmp;
		strValTmp = attrs.getValue(
				"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
				"id");
		// The id is optional; when it is absent, relationshipId stays null on a fresh node.
		if (strValTmp != null) {
			relationshipId = new String(strValTmp);
		}
	}

	@Override
	public ElementNode createChild(String name) {

		ElementNode ret;
		if ("altChunkPr".equals(name)) {
			// A second altChunkPr replaces the first.
			ret = altChunkPr = new AltChunkPr();
		} else
			throw new RuntimeException(
					"Element 'CT_AltChunk' sholdn't have child element '"
							+ name + "'!");
		return ret;
	}

}

/*
 * Wraps default paragraph formatting. Its only accepted child, pPr, is read into a full
 * ParagraphProperties, so unlike a properties change it may carry rPr, sectPr and pPrChange.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ParagraphPropertiesDefault extends ElementNode {
		
		public ParagraphProperties paragraphProperties;

		@Override
		public void readAttributes(Attributes attributes) throws SAXException {
		}

		@Override
		public ElementNode createChild(String name) {
			if ("pPr".equals(name)) {
				this.paragraphProperties = new ParagraphProperties();
				return this.paragraphProperties;
			} else {
				throw new RuntimeException(
						"Element 'CT_PPrDefault' sholdn't have child element '"
								+ name + "'!");
			}
		}

}

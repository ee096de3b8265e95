/*
 * Reads a page-numbering element's four optional attributes into fields: two are kept as text and
 * two are parsed as whole numbers. The element accepts no children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PageNumber extends ElementNode {
		
		public String format;

		public BigInteger start;

		public BigInteger chapterStyle;

		public String chapterSeparator;

		/**
		 * Field names differ from the XML names: fmt fills format, chapStyle fills chapterStyle
		 * and chapSep fills chapterSeparator. An absent attribute leaves its field null.
		 */
		@Override
		public void readAttributes(Attributes attributes) throws SAXException {
			// fmt
			{
				final String attribute = attributes.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fmt");
				if (attribute != null) {
					this.format = new String(attribute);

				}
			}
			// start
			{
				final String attribute = attributes.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "start");
				// A present value that is not a decimal in long range, such as "one", throws
				// NumberFormatException instead of being skipped.
				if (attribute != null) {
					this.start = BigInteger.valueOf(Long.parseLong(attribute));

				}
			}
			// chapStyle
			{
				final String attribute = attributes.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "chapStyle");
				if (attribute != null) {
					this.chapterStyle = BigInteger.valueOf(Long
							.parseLong(attribute));

				}
			}
			// chapSep
			{
				final String attribute = attributes.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "chapSep");
				if (attribute != null) {
					this.chapterSeparator = new String(attribute);

				}
			}
		}

		@Override
		public ElementNode createChild(String name) {
			throw new RuntimeException("Element 'CT_PageNumber' sholdn't have child element '" + name + "'!");
		}

}

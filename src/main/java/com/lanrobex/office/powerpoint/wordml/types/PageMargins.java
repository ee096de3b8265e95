/*
 * Holds page margin values read from WordprocessingML: readAttributes parses seven attributes into
 * BigInteger fields, and createChild refuses every child element. None of the lookups is guarded
 * against absence, so every attribute must be present.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PageMargins extends ElementNode {
		
		public BigInteger top;

		public BigInteger right;

		public BigInteger bottom;

		public BigInteger left;

		public BigInteger header;

		public BigInteger footer;

		public BigInteger gutter;

		/**
		 * Each value goes through Long.parseLong before it is widened to BigInteger, so the text
		 * must be a plain decimal within long range. For example "1440" gives 1440 and "-720"
		 * gives -720. A missing attribute (null) or text such as "1.5" throws
		 * NumberFormatException at that attribute. Fields assigned before it keep their new
		 * values, and this and later fields stay unchanged.
		 */
		@Override
		public void readAttributes(Attributes attributes) throws SAXException {
			// top
			{
				final String attribute = attributes.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "top");

				this.top = BigInteger.valueOf(Long.parseLong(attribute));

			}
			// right
			{
				final String attribute = attributes.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "right");

				this.right = BigInteger.valueOf(Long.parseLong(attribute));

			}
			// bottom
			{
				final String attribute = attributes.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bottom");

				this.bottom = BigInteger.valueOf(Long.parseLong(attribute));

			}
			// left
			{
				final String attribute = attributes.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "left");

				this.left = BigInteger.valueOf(Long.parseLong(attribute));

			}
			// header
			{
				final String attribute = attributes.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "header");

				this.header = BigInteger.valueOf(Long.parseLong(attribute));

			}
			// footer
			{
				final String attribute = attributes.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "footer");

				this.footer = BigInteger.valueOf(Long.parseLong(attribute));

			}
			// gutter
			{
				final String attribute = attributes.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "gutter");

				this.gutter = BigInteger.valueOf(Long.parseLong(attribute));

			}
		}

		/**
		 * The element has no children, so any child name throws RuntimeException.
		 */
		@Override
		public ElementNode createChild(String name) {
			throw new RuntimeException("Element 'CT_PageMar' sholdn't have child element '" + name + "'!");
		}

}

/*
 * Builds an object tree for a core document-properties element while an XML parse walks it.
 * startChild runs once per child element: it matches the local name, creates a fresh typed value
 * node, stores it in the matching public field and returns that node to handle the child. Fields
 * for children that never appear stay null, and a repeated child replaces the earlier node, so
 * only the last one is kept. An unknown child name throws a RuntimeException, which stops the
 * parse.
 */
package com.lanrobex.office.powerpoint.docprops;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.DateTimeValue;
import com.lanrobex.office.powerpoint.schema.types.SimpleLiteralValue;
import com.lanrobex.office.powerpoint.schema.types.StringValue;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CoreProperties extends ElementNode {
	
	/**
	 * Each of these fields is null until startChild sees the child with the matching local name.
	 */
	public StringValue category;
	
	public StringValue contentStatus;
	
	public SimpleLiteralValue created;
	
	public SimpleLiteralValue creator;
	
	public SimpleLiteralValue description;
	
	public SimpleLiteralValue abstractText;
	
	public SimpleLiteralValue tableOfContents;

	public SimpleLiteralValue identifier;

	public SimpleLiteralValue bibliographicCitation;

	public Keywords keywords;

	public SimpleLiteralValue language;

	public StringValue lastModifiedBy;

	public DateTimeValue lastPrinted;

	public SimpleLiteralValue modified;

	public StringValue revision;
	
	public SimpleLiteralValue subject;

	public SimpleLiteralValue title;
	
	public SimpleLiteralValue alternative;
	
	public StringValue version;

	/**
	 * The element takes no attributes of its own, so any that are present are dropped without a
	 * check.
	 */
	@Override
	public void readAttributes(Attributes attr) throws SAXException  {
	}

	/**
	 * Matching is exact and case-sensitive on the local name, so "Title" would not match "title"
	 * and would reach the throw at the end.
	 */
	@Override
	public ElementNode startChild(String localName) {
		
		if ("category".equals(localName)) {
			this.category = new StringValue();
			return this.category;
		}
		if ("contentStatus".equals(localName)) {
			this.contentStatus = new StringValue();
			return this.contentStatus;
		}
		if ("created".equals(localName)) {
			this.created = new SimpleLiteralValue();
			return this.created;
		}
		if ("creator".equals(localName)) {
			this.creator = new SimpleLiteralValue();
			return this.creator;
		}
		if ("description".equals(localName)) {
			this.description = new SimpleLiteralValue();
			return this.description;
		}
		// The child named "abstract" is stored in abstractText, because abstract is a reserved
		// word in Java and cannot be a field name.
		if ("abstract".equals(localName)) {
			this.abstractText = new SimpleLiteralValue();
			return this.abstractText;
		}
		
		if ("tableOfContents".equals(localName)) {
			this.tableOfContents = new SimpleLiteralValue();
			return this.tableOfContents;
		}
		if ("identifier".equals(localName)) {
			this.identifier = new SimpleLiteralValue();
			return this.identifier;
		}
		if ("bibliographicCitation".equals(localName)) {
			this.bibliographicCitation = new SimpleLiteralValue();
			return this.bibliographicCitation;
		}
		// Keywords is a container rather than a simple value; it collects its own "value" children
		// into a list, so keyword entries keep their document order.
		if ("keywords".equals(localName)) {
			this.keywords = new Keywords();
			return this.keywords;
		}
		if ("language".equals(localName)) {
			this.language = new SimpleLiteralValue();
			return this.language;
		}
		if ("lastModifiedBy".equals(localName)) {
			this.lastModifiedBy = new StringValue();
			return this.lastModifiedBy;
		}
		if ("lastPrinted".equals(localName)) {
			this.lastPrinted = new DateTimeValue();
			return this.lastPrinted;
		}
		if ("modified".equals(localName)) {
			this.modified = new SimpleLiteralValue();
			return this.modified;
		}
		if ("revision".equals(localName)) {
			this.revision = new StringValue();
			return this.revision;
		}
		if ("subject".equals(localName)) {
			this.subject = new SimpleLiteralValue();
			return this.subject;
		}
		if ("title".equals(localName)) {
			this.title = new SimpleLiteralValue();
			return this.title;
		}
		if ("alternative".equals(localName)) {
			this.alternative = new SimpleLiteralValue();
			return this.alternative;
		}
		if ("version".equals(localName)) {
			this.version = new StringValue();
			return this.version;
		}
		// Reached for any name that none of the checks above matched, including the empty string.
		throw new RuntimeException("Element 'CT_CoreProperties' sholdn't have child element '" + localName + "'!");
	}

}

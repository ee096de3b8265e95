package com.lanrobex.sdk.word.demo.office.xml;

import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.zip.ZipFile;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Packages have a set of "_rels/.rels" files that are used to associate
 * relationship IDs (e.g. "rId5") with their types and targets.
 * 
 */
public class PackageRelationships {

	/**
	 * Used when we're reading through each of the "Relationship" elements.
	 */
	class RelationshipHandler extends DefaultHandler {
		public void startElement(String uri, String localName, String qName, Attributes attrs)
				throws SAXException {
			// Comparing localName and uri depends on SAX namespace processing, which this reader
			// must have turned on. A null localName or uri throws here.
			if (localName.compareTo("Relationship") != 0)
				throw new ParseException2();
			if (uri.compareTo("http://schemas.openxmlformats.org/package/2006/relationships") != 0)
				throw new ParseException2();
			Relationship rel = new Relationship(attrs);
			// A repeated Id replaces the earlier relationship, so the last one in the file wins.
			relationships.put(rel.id, rel);
		}
	}

	/**
	 * Used as a temporary handler when the parser first isn't sure if we're
	 * parsing a relationship file or not.
	 */
	class RootHandler extends DefaultHandler {
		public void startElement(String uri, String localName, String qName, Attributes attrs)
				throws SAXException {
			// Check that the localName is "Relationships", and the URI indicates
			// that it's the package relationship namespace.
			if (localName.compareTo("Relationships") != 0)
				throw new ParseException2();
			if (uri.compareTo("http://schemas.openxmlformats.org/package/2006/relationships") != 0)
				throw new ParseException2();
			// After the root is checked, every later element is handed to relationshipHandler and
			// must be a Relationship.
			xmlReader.setContentHandler(relationshipHandler);
		}
	}

	protected XMLReader xmlReader;

	protected RelationshipHandler relationshipHandler;

	protected SAXParser saxParser;

	/** Relationships indexed by their IDs */
	protected HashMap<String, Relationship> relationships;

	protected PackageRelationships() {
		this.relationships = new HashMap<String, Relationship>();
		// Only this constructor sets nextId; the zip constructor relies on the default value of 0.
		this.nextId = 0;
	}

	/**
	 * Parses the package relationships from a .rels file in a ZIP file.
	 * 
	 * @param zipFile
	 * @throws Exception
	 */
	public PackageRelationships(ZipFile zipFile) throws Exception {
		this.relationships = new HashMap<String, Relationship>();
		// getEntry returns null when "_rels/.rels" is missing, and the call then fails before any
		// parsing starts.
		parse(zipFile.getInputStream(zipFile.getEntry("_rels/.rels")));
	}

	private int nextId;

	/**
	 * Adds a relationship. We make up a new ID of the form "rId" + number.
	 * 
	 * @param type
	 *            The relationship type
	 * @param targetFn
	 *            The part name of the target.
	 * @param mode
	 *            The target mode.
	 * @return The new relationship, with a unique ID
	 */
	public Relationship addRelationship(String type, String targetFn, String mode) {
		// Counts upward until it finds a free id. If rId1 and rId2 were parsed, the next call
		// skips both and returns "rId3".
		while (true) {
			nextId++;
			String id = "rId" + nextId;
			Relationship rel = relationships.get(id);
			if (rel == null) {
				rel = new Relationship(id, type, new PartName(targetFn), mode);
				relationships.put(id, rel);
				return rel;
			}
		}
	}

	public Relationship getRelationshipById(String id) {
		return findTarget(id);
	}

	public Collection<Relationship> getRelationships() {
		return relationships.values();
	}

	/**
	 * Finds a relationship by its ID.
	 * 
	 * @param id
	 *            An ID such as "rId4"
	 * @return The relationship, or null if it can't be found.
	 */
	public Relationship findTarget(String id) {
		return relationships.get(id);
	}

	/**
	 * Helper method to get the target of a relationship by its ID.
	 * 
	 * @param id
	 *            Something like "rId3"
	 * @return The target, or null.
	 */
	public String getTarget(String id) {
		Relationship rel = findTarget(id);
		return (rel != null) ? rel.target : null;
	}

	/**
	 * Helper methods to look-up items based on their "type". Clients don't need
	 * to know the arbitrary "rId#", but just the type.
	 * 
	 * @param type
	 *            The relationship type.
	 * @return The target of the first matching relationship. Or null.
	 */
	public String findTargetByType(String type) {
		for (Relationship rel : relationships.values()) {
			// Type is used as a regular expression, and HashMap order decides which match is
			// "first".
			if (rel.type.matches(type))
				return rel.target;
		}
		return null;
	}

	/**
	 * Parses a document.
	 * 
	 * @param input
	 * @throws Exception
	 */
	public void parse(InputStream input) throws Exception {

		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		saxParser = factory.newSAXParser();
		xmlReader = saxParser.getXMLReader();
		// Do not resolve external entities
		try {
			xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// feature not supported by this parser
		}

		relationshipHandler = new RelationshipHandler();
		RootHandler rootHandler = new RootHandler();
		xmlReader.setContentHandler(rootHandler);

		InputSource inputSource = new InputSource(input);

		// Parse
		xmlReader.parse(inputSource);

	}

}

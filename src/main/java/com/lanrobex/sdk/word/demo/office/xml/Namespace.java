package com.lanrobex.sdk.word.demo.office.xml;

/**
 * This class defines a namespace in the context of a set of parsed XML. Note
 * that the same namespace may be defined multiple times in a file. However, in
 * that case, as long as the "index" is identical, we can assume that the
 * namespaces are considered to be the same.
 */
public class Namespace {

	/**
	 * Canonical index of this namespace. For namespaces found in the
	 * handler's mappings, this is the mapped index. Otherwise, it is a small
	 * integer > 0 dynamically allocated by the parser.
	 */
	public int index;

	/**
	 * The URI that identifies the namespace.
	 */
	protected String uri;

	/**
	 * Optional prefix as used within the XML file. When set to a non-empty
	 * value, the ":" is appended, so a namespace with the prefix "a" is stored
	 * as "a:".
	 */
	private String prefix = "";

	/**
	 * Determines whether two namespaces have the same canonical index.
	 */
	public boolean hasSameIndex(Namespace other) {
		// Namespaces compare by canonical index only, so two declarations with different URIs or
		// prefixes still count as equal when their indices match.
		return this.index == other.index;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String value) {
		// Only a non-empty prefix gets the colon, so the default namespace keeps "" and "a"
		// becomes "a:". A null value throws here.
		if (value.length() != 0)
			prefix = value + ":";
		else
			prefix = value;
	}

}

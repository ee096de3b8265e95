package com.lanrobex.sdk.word.demo.office.xml;

/**
 * Infrastructure to support our "RULE"-based processors.
 *  
 *
 */
public class ChildRule {

	public String tagName;
	public int namespaceIndex;
	public ElementProcessor processor;

	public boolean terminal;

	/**
	 * Creates a rule that ignores all elements.
	 * 
	 * @param namespaceIndex
	 * @param tagName
	 */
	public ChildRule(int namespaceIndex, String tagName) {
		this.tagName = tagName;
		this.namespaceIndex = namespaceIndex;
		this.processor = null;
		this.terminal = false;
	}

	/**
	 * Creates a rule mapping elements to processors.
	 * 
	 * @param processor
	 */
	public ChildRule(int namespaceIndex, String tagName,
			ElementProcessor processor) {
		this.tagName = tagName;
		this.processor = processor;
		this.namespaceIndex = namespaceIndex;
		this.terminal = false;
	}

	public ChildRule(int namespaceIndex, String tagName,
			ElementProcessor processor, boolean terminal) {
		this.tagName = tagName;
		this.processor = processor;
		this.namespaceIndex = namespaceIndex;
		this.terminal = terminal;
	}

	/**
	 * Checks whether the element matches this rule; on a match, the rule's
	 * processor is stored in processor[0].
	 */
	public boolean matches(String localName,
			XmlContentHandler handler, ElementProcessor[] processor) {
		// A null namespace here still goes to matchesName, which decides how an unknown index
		// compares.
		Namespace ns = handler.findNamespaceByIndex(this.namespaceIndex);
		boolean good = ElementProcessor.matchesName(localName, this.tagName,
				handler, ns);
		if (good) {
			// The rule's processor may be null, which tells the caller to skip the matched
			// element.
			processor[0] = this.processor;
		}
		return good;
	}
}

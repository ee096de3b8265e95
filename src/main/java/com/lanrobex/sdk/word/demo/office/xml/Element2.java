package com.lanrobex.sdk.word.demo.office.xml;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Base of the element processors: an element with a tag name in a namespace, given by the index
 * the handler's mappings assign to it. An element made without a namespace index matches its tag
 * in any namespace. Children go to the item processor when it accepts them or to the processors
 * the mappings name for them, and are skipped otherwise unless a subclass handles them; the end of
 * the element calls exitElement(handler) and leaves the handler's stack.
 */
public abstract class Element2 implements ElementProcessor {

	/**
	 * Index that no namespace gets, so lookups with it find none.
	 */
	protected static final int ANY_NAMESPACE = 0;

	protected int namespaceIndex;

	protected String tagName;

	/**
	 * Child processors by local name, per namespace index; a child that none of them names is
	 * skipped.
	 */
	protected HashMap<Integer, HashMap<String, ElementProcessor>> mappings = new HashMap<Integer, HashMap<String, ElementProcessor>>();

	public Element2(int namespaceIndex, String tagName) {
		this.namespaceIndex = namespaceIndex;
		this.tagName = tagName;
	}

	public Element2(String tagName) {
		this(ANY_NAMESPACE, tagName);
	}

	/**
	 * Processor of the children of an element that holds one kind of child (its repeated items).
	 */
	protected ElementProcessor itemProcessor;

	public Element2(String tagName, ElementProcessor itemProcessor) {
		this(tagName);
		this.itemProcessor = itemProcessor;
	}

	@Override
	public boolean acceptsElement(String qName, XmlContentHandler handler) {
		return ElementProcessor.matchesName(qName, this.tagName, handler,
				handler.findNamespaceByIndex(this.namespaceIndex));
	}

	@Override
	public void enterElement(String qName, Attributes attrs, XmlContentHandler handler)
			throws ParseException2 {
	}

	@Override
	public void handleElement(XmlContentHandler handler, String qName, Attributes attrs)
			throws SAXException {
		if (this.itemProcessor != null && this.itemProcessor.acceptsElement(qName, handler)) {
			startChild(this.itemProcessor, handler, qName, attrs);
			return;
		}
		for (Integer index : this.mappings.keySet()) {
			Namespace ns = handler.findNamespaceByIndex(index);
			HashMap<String, ElementProcessor> children = this.mappings.get(index);
			for (String name : children.keySet()) {
				if (ElementProcessor.matchesName(qName, name, handler, ns)) {
					startChild(children.get(name), handler, qName, attrs);
					return;
				}
			}
		}
		handler.startSubHandler();
	}

	@Override
	public void handleCharacters(XmlContentHandler handler, char[] ch, int start, int length)
			throws SAXException {
	}

	@Override
	public void exitElement(XmlContentHandler handler, String qName) throws SAXException {
		exitElement(handler);
		handler.popProcessor();
		ElementProcessor parent = handler.peekProcessor();
		if (parent instanceof Element2) {
			((Element2) parent).onPartLoaded(this);
		}
	}

	/**
	 * Called on the parent when a child processor it started has read its element.
	 */
	public void onPartLoaded(ElementProcessor child) throws ParseException2 {
	}

	/**
	 * Called at the end of the element, before the processor leaves the stack.
	 */
	protected void exitElement(XmlContentHandler handler) throws ParseException2 {
	}

	@Override
	public boolean parsesNamespaces() {
		return true;
	}

	/**
	 * Enters the child processor with the child's start tag and puts it on the handler's stack.
	 */
	public void startChild(ElementProcessor child, XmlContentHandler handler, String qName,
			Attributes attrs) throws SAXException {
		child.enterElement(qName, attrs, handler);
		handler.pushProcessor(child);
	}

	/**
	 * The name without its prefix.
	 */
	public String localName(String qName, XmlContentHandler handler) {
		int colon = qName.indexOf(':');
		return colon < 0 ? qName : qName.substring(colon + 1);
	}

	/**
	 * The name without the namespace's prefix; a name in another namespace is returned whole.
	 */
	public String localName(String qName, Namespace ns) {
		if (ns != null && qName.startsWith(ns.getPrefix()))
			return qName.substring(ns.getPrefix().length());
		return qName;
	}

	/**
	 * The value of the attribute with this local name: first with this element's prefix, then
	 * without a prefix, then with any prefix. Null when there is none.
	 */
	public String getAttribute(Attributes attrs, String name, XmlContentHandler handler) {
		Namespace ns = handler.findNamespaceByIndex(this.namespaceIndex);
		String value = ns != null ? attrs.getValue(ns.getPrefix() + name) : null;
		if (value == null)
			value = attrs.getValue(name);
		for (int i = 0; value == null && i < attrs.getLength(); i++) {
			if (name.equals(localName(attrs.getQName(i), handler)))
				value = attrs.getValue(i);
		}
		return value;
	}
}

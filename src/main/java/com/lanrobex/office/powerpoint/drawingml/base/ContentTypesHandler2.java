/*
 * Parses a document whose root element must be Types into a tree rooted at ContentTypes. The
 * inherited stack tracks open elements: start events push, end events pop, and text goes to the
 * top node.
 */
package com.lanrobex.office.powerpoint.drawingml.base;

import com.lanrobex.office.powerpoint.contenttypes.ContentTypes;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ContentTypesHandler2 extends PointElement {
	@Override
	public void handleStartElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		String elementName = qualifiedLocalName(localName, name);

		if ("".equals(elementName)) {
			return;
		}

		try {
			if (this.stack.isEmpty()) {
				if (this.root == null) {
					ElementNode node;
					if (!"Types".equals(elementName)) {
						throw new RuntimeException(localName);
					}

					node = new ContentTypes();

					this.root = node;

					this.stack.push(node);
					this.root.readAttributes(attributes);
					// Returning here skips the child branch below, which runs only while the stack
					// is non-empty.
					return;
				}
				// Reached when the stack is empty but root is set, that is, when a second
				// top-level element arrives after the first has closed.
				throw new RuntimeException("What happen?");
			}

			ElementNode node = this.stack.peek();
			// The uri passes through to findChild, but ElementNode's default ignores it and
			// matches by local name alone.
			ElementNode child = node.findChild(uri, elementName);
			child.readAttributes(attributes);

			this.stack.push(child);
		} catch (RuntimeException re) {
			for (Object element : this.stack) {
				System.out.println((ElementNode) element);
			}
			throw re;
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		localName = qualifiedLocalName(localName, name);

		if ("".equals(localName)) {
			return;
		}

		this.stack.pop();
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (SchemaElementHandler.class.isAssignableFrom(this.stack.peek()
				.getClass())) {
			SchemaElementHandler temp2 = (SchemaElementHandler) this.stack
					.peek();
			String str = new String(ch, start, length);
			temp2.setText(str);
		}
	}

	private String qualifiedLocalName(String localName, String name) {
		String temp = localName;

		if ((temp == null) || ("".equals(temp))) {
			if (name != null)
				temp = name.substring(name.indexOf(':') + 1);
			else {
				temp = "";
			}
		}

		return temp;
	}

	/**
	 * The constructor only creates the stack; root starts unset, so the first element decides it.
	 */
	public ContentTypesHandler2() {
		this.stack = new Stack<ElementNode>();
	}
}

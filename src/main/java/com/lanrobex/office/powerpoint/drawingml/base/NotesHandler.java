/*
 * Parses a notes document into a NotesSlide tree from SAX events. A stack of open nodes connects
 * the three callbacks: start events add the child chosen by the top node, end events remove it,
 * and text is passed to the top node.
 */
package com.lanrobex.office.powerpoint.drawingml.base;

import com.lanrobex.office.powerpoint.model.NotesSlide;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NotesHandler extends PointElement {
	public NotesHandler() {
		this.stack = new Stack<ElementNode>();
	}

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
					// The top-level element has to be notes; the check happens before root is
					// assigned, so a rejected document leaves root null.
					if (!"notes".equals(elementName)) {
						throw new RuntimeException(localName);
					}

					ElementNode node = new NotesSlide();

					this.root = node;

					this.stack.push(node);
					this.root.readAttributes(attributes);
				} else {
					throw new RuntimeException("What happen?");
				}
			} else {
				ElementNode node = this.stack.peek();
				ElementNode child = node.findChild(uri, elementName);
				child.readAttributes(attributes);

				// The child is pushed even if it will take no text, so endElement can pop exactly
				// one node per element.
				this.stack.push(child);
			}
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
			if (name != null) {
				// indexOf(':') is -1 when there is no prefix, so substring(0) keeps the whole
				// name.
				temp = name.substring(name.indexOf(':') + 1);
			} else {
				temp = "";
			}
		}

		return temp;
	}
}

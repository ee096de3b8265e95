/*
 * Builds a NotesMaster tree from SAX events for a document whose top element is notesMaster. The
 * inherited root keeps the tree and the stack keeps the path of open nodes. Each start element is
 * resolved by the node on top and pushed, and each end event pops it.
 */
package com.lanrobex.office.powerpoint.drawingml.base;

import com.lanrobex.office.powerpoint.model.NotesMaster;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NotesMasterHandler extends PointElement {
	public NotesMasterHandler() {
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
					if (!"notesMaster".equals(elementName)) {
						throw new RuntimeException(localName);
					}

					ElementNode node = new NotesMaster();

					this.root = node;

					this.stack.push(node);
					// The root's attributes are read only after it is pushed, so a failure here
					// still leaves it on the stack for the printout.
					this.root.readAttributes(attributes);
				} else {
					throw new RuntimeException("What happen?");
				}
			} else {
				ElementNode node = this.stack.peek();
				ElementNode child = node.findChild(uri, elementName);
				child.readAttributes(attributes);

				this.stack.push(child);
			}
		} catch (RuntimeException re) {
			// Each open node is printed in stack order, root first.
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
		// isAssignableFrom on the runtime class acts as an instanceof test, so subclasses of
		// SchemaElementHandler receive text too.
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
				temp = name.substring(name.indexOf(':') + 1);
			} else {
				temp = "";
			}
		}

		return temp;
	}
}

package com.lanrobex.sdk.word.demo.office.xml;

import java.util.HashMap;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * An element whose children are started by local name from the handlers map, or by a dispatcher
 * when one is set. Wrapper children that get no processor push an end handler, which takes their
 * end tag; the container's own end tag comes when no end handler is left.
 */
public class ContainerElement extends Element2 {

	protected HashMap<String, ElementProcessor> handlers;

	protected Dispatcher dispatcher;

	public Stack<ElementHandler> endHandlers = new Stack<ElementHandler>();

	public ContainerElement(String tagName) {
		super(tagName);
	}

	public ContainerElement(int namespaceIndex, String tagName) {
		super(namespaceIndex, tagName);
	}

	public void setDispatcher(Dispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	public void pushEndHandler(ElementHandler endHandler) {
		this.endHandlers.push(endHandler);
	}

	@Override
	public void enterElement(String qName, Attributes attrs, XmlContentHandler handler)
			throws ParseException2 {
		super.enterElement(qName, attrs, handler);
		this.endHandlers.clear();
	}

	@Override
	public void handleElement(XmlContentHandler handler, String qName, Attributes attrs)
			throws SAXException {
		if (this.dispatcher != null) {
			this.dispatcher.dispatch(handler, qName, attrs);
			return;
		}
		ElementProcessor child = this.handlers != null ? this.handlers.get(localName(qName, handler))
				: null;
		if (child != null) {
			startChild(child, handler, qName, attrs);
		} else {
			handler.startSubHandler();
		}
	}

	@Override
	public void exitElement(XmlContentHandler handler, String qName) throws SAXException {
		if (!this.endHandlers.isEmpty()) {
			this.endHandlers.peek().handleEnd(handler, qName);
		} else {
			super.exitElement(handler, qName);
		}
	}
}

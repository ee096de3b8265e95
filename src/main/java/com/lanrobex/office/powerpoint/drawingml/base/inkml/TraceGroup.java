/*
 * Models a group of traces that can nest: three optional string attributes and five kinds of
 * repeatable children, each kept in its own list. createChild matches the child's local name
 * within the InkML namespace, creates the node, appends it and returns it so the parser fills it
 * next; a nested traceGroup is a new TraceGroup that handles its own children the same way. Order
 * is kept within each list but not across lists, so traces and traceViews interleaved in the
 * document cannot be re-interleaved from these fields.
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TraceGroup extends ElementNode {
	public String id;
	public String contextRef;
	public String brushRef;
	/**
	 * Lists start empty and are never replaced, so callers can read them without null checks even
	 * when the group has no children.
	 */
	public List<Trace> traces = new ArrayList<Trace>();
	public List<TraceGroup> traceGroups = new ArrayList<TraceGroup>();
	public List<TraceView> traceViews = new ArrayList<TraceView>();
	public List<Annotation> annotations = new ArrayList<Annotation>();
	public List<AnnotationXML> annotationXMLs = new ArrayList<AnnotationXML>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v_id = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
		if (v_id != null) {
			this.id = new String(v_id);
		}
		String v_contextRef = attributes.getValue("", "contextRef");
		if (v_contextRef != null) {
			this.contextRef = new String(v_contextRef);
		}
		String v_brushRef = attributes.getValue("", "brushRef");
		if (v_brushRef != null) {
			this.brushRef = new String(v_brushRef);
		}
	}

	@Override
	public ElementNode createChild(String namespace, String localName) {
		ElementNode node;
		if ("trace".equals(localName)
				&& matchesNamespace("http://www.w3.org/2003/InkML", namespace)) {
			Trace child = new Trace();
			traces.add(child);
			node = child;
		} else if ("traceGroup".equals(localName)
				&& matchesNamespace("http://www.w3.org/2003/InkML", namespace)) {
			TraceGroup child = new TraceGroup();
			traceGroups.add(child);
			node = child;
		} else if ("traceView".equals(localName)
				&& matchesNamespace("http://www.w3.org/2003/InkML", namespace)) {
			TraceView child = new TraceView();
			traceViews.add(child);
			node = child;
		} else if ("annotation".equals(localName)
				&& matchesNamespace("http://www.w3.org/2003/InkML", namespace)) {
			Annotation child = new Annotation();
			annotations.add(child);
			node = child;
		} else if ("annotationXML".equals(localName)
				&& matchesNamespace("http://www.w3.org/2003/InkML", namespace)) {
			AnnotationXML child = new AnnotationXML();
			annotationXMLs.add(child);
			node = child;
		} else {
			// Any other name, or a known name that fails the namespace test, ends in an unchecked
			// RuntimeException naming the child.
			throw new RuntimeException(
					"Element 'TraceGroupType' sholdn't have child element '"
							+ localName + "'!");
		}
		return node;
	}

	@Override
	public ElementNode openChild(String element) {
		return createChild(null, element);
	}

}

/*
 * Builds a node for an element with an xml:id, an optional reference string and three kinds of
 * repeatable children. createChild picks the child class by local name within the InkML namespace,
 * appends the new node to the matching list in document order and returns it so the parser can
 * fill it; any other child throws. The lists start empty and only grow.
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Brush extends ElementNode {
	public String id;
	public String brushRef;
	public List<BrushProperty> brushProperties = new ArrayList<BrushProperty>();
	public List<Annotation> annotations = new ArrayList<Annotation>();
	public List<AnnotationXML> annotationXMLs = new ArrayList<AnnotationXML>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v_id = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
		if (v_id != null) {
			this.id = new String(v_id);
		}
		String v_brushRef = attributes.getValue("", "brushRef");
		if (v_brushRef != null) {
			this.brushRef = new String(v_brushRef);
		}
	}

	/**
	 * The node is returned before it has read anything; the caller fills it afterwards, and since
	 * the list holds that same object, its later contents show up here.
	 */
	@Override
	public ElementNode createChild(String namespace, String localName) {
		ElementNode node;
		if ("brushProperty".equals(localName)
				&& matchesNamespace("http://www.w3.org/2003/InkML", namespace)) {
			BrushProperty child = new BrushProperty();
			brushProperties.add(child);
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
			throw new RuntimeException(
					"Element 'BrushType' sholdn't have child element '"
							+ localName + "'!");
		}
		return node;
	}

	@Override
	public ElementNode openChild(String element) {
		return createChild(null, element);
	}

}

/*
 * Builds the graphicData node, whose child types depend on its uri attribute. parseAttributes
 * stores uri, and createChild then checks that stored uri together with the child's name. A tbl
 * child under the table uri becomes a Table, and a chart child under the chart uri becomes a
 * RelId; both are appended to graphicChildren. Any other child becomes a ColorChoice in children,
 * so attributes must be parsed before the first child is created.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.chart.model.RelId;
import com.lanrobex.office.powerpoint.drawingml.base.ColorChoice;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * graphicData (Graphic Object Data)
 * Tables and charts are chosen by the uri attribute and kept in graphicChildren.
 */
public class GraphicData extends ElementNode {

	public String uri;

	public List<ColorChoice> children = new ArrayList<ColorChoice>();
	
	public List<ElementNode> graphicChildren = new ArrayList<ElementNode>();

    @Override
    public void parseAttributes(Attributes attributes) throws SAXException {
        {
            String value = attributes.getValue("uri");
            if (value != null) {
                uri = new String(value);
            }
        }
    }

    @Override
    public ElementNode createChild(String name) {
    	ElementNode node;
    	// If uri is still null, or names the other namespace, a tbl or chart child drops through
    	// to the ColorChoice branch below.
    	if ("tbl".equals(name) && "http://schemas.openxmlformats.org/drawingml/2006/table".equals(uri)) {
    		node = new Table();
    		graphicChildren.add(node);
    		return node;
    	} else if ("chart".equals(name) && "http://schemas.openxmlformats.org/drawingml/2006/chart".equals(uri)) {
    		node = new RelId();
    		graphicChildren.add(node);
    		return node;
    	}
    	// This is the fallback for every name that did not match above, so unknown children are
    	// kept here and never rejected.
    	node = new ColorChoice();
        children.add((ColorChoice) node);
        return node;
    }
}

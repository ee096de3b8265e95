/*
 * Holds a grpSp group shape. Its non-visual properties, group properties and extension list are
 * single fields, and its members are collected by kind into six lists. Each txSp, sp, cxnSp, pic,
 * graphicFrame or nested grpSp child becomes a new node appended to its list, so members are kept
 * in document order only within their own kind. A nested grpSp creates another GvmlGroupShape, so
 * groups can nest to any depth. Any other child name throws.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * grpSp (Group Shape)
 */
public class GvmlGroupShape extends ElementNode {

	public GvmlGroupShapeNonVisual nonVisualProperties;

	public GroupShapeProps groupProperties;

	public ExtensionList extLst;

	public List<GvmlTextShape> textShapes = new ArrayList<GvmlTextShape>();

	public List<GvmlShape> shapes = new ArrayList<GvmlShape>();

	public List<GvmlConnector> connectors = new ArrayList<GvmlConnector>();

	public List<GvmlPicture> pictures = new ArrayList<GvmlPicture>();

	public List<GvmlGraphicalObjectFrame> graphicFrames = new ArrayList<GvmlGraphicalObjectFrame>();

	public List<GvmlGroupShape> groups = new ArrayList<GvmlGroupShape>();

	@Override
	public void parseAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		// Single-valued children overwrite their field on repeat. The list-valued children below
		// append instead, so duplicates are all kept.
		if ("nvGrpSpPr".equals(name)) {
			nonVisualProperties = new GvmlGroupShapeNonVisual();
			return nonVisualProperties;
		} else if ("grpSpPr".equals(name)) {
			groupProperties = new GroupShapeProps();
			return groupProperties;
		} else if ("txSp".equals(name)) {
			GvmlTextShape shape = new GvmlTextShape();
			textShapes.add(shape);
			return shape;
		} else if ("sp".equals(name)) {
			GvmlShape shape = new GvmlShape();
			shapes.add(shape);
			return shape;
		} else if ("cxnSp".equals(name)) {
			GvmlConnector connector = new GvmlConnector();
			connectors.add(connector);
			return connector;
		} else if ("pic".equals(name)) {
			GvmlPicture pic = new GvmlPicture();
			pictures.add(pic);
			return pic;
		} else if ("graphicFrame".equals(name)) {
			GvmlGraphicalObjectFrame frame = new GvmlGraphicalObjectFrame();
			graphicFrames.add(frame);
			return frame;
		} else if ("grpSp".equals(name)) {
			// The nested group is handled by this same class, so its own members fill the lists of
			// that inner instance.
			GvmlGroupShape group = new GvmlGroupShape();
			groups.add(group);
			return group;

		} else if ("extLst".equals(name)) {
			// Only extLst reaches this last branch, and any other name then throws below.
			extLst = new ExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_GvmlGroupShape' sholdn't have child element '" + name + "'!");
	}

}

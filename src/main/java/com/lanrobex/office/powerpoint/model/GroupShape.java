/*
 * Builds a group of shapes as its children are read, with createChild mapping each child element
 * name to a new node and returning it. Properties elements go into single fields, while the shape
 * kinds sp, grpSp, graphicFrame, cxnSp and pic are appended to children in document order.
 * AlternateContent is kept in its own list. A nested grpSp is another GroupShape, so groups can
 * nest to any depth.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.slidecontent.AlternateContent;
import com.lanrobex.office.powerpoint.drawingml.model.GroupShapeProps;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_GroupShape
 */
public class GroupShape extends ElementNode {
	public GroupShapeNonVisual nonVisualProps;
	public GroupShapeProps groupProps;
	public List<ElementNode> children = new ArrayList<ElementNode>();
	public ExtensionListModify extensionList;
	public List<AlternateContent> alternateContents = new ArrayList<AlternateContent>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}
	
	@Override
	public ElementNode createChild(String name) {
		ElementNode child = null;
		
		if ("nvGrpSpPr".equals(name)) {
			nonVisualProps = new GroupShapeNonVisual();
			child = nonVisualProps;
		} else if ("grpSpPr".equals(name)) {
			groupProps = new GroupShapeProps();
			child = groupProps;
		} else if ("sp".equals(name)) {
			child = new Shape2();
			children.add(child);
		} else if ("grpSp".equals(name)) {
			child = new GroupShape();
			children.add(child);
		} else if ("graphicFrame".equals(name)) {
			child = new GraphicFrame();
			children.add(child);
		} else if ("cxnSp".equals(name)) {
			child = new ConnectorParser();
			children.add(child);
		} else if ("pic".equals(name)) {
			child = new Picture();
			children.add(child);
		} else if ("extLst".equals(name)) {
			extensionList = new ExtensionListModify();
			child = extensionList;
		} else if ("AlternateContent".equals(name)) {
			child = new AlternateContent();
			// AlternateContent nodes are not added to children, so walking children alone skips
			// them, and their position relative to the shapes is not kept.
			alternateContents.add((AlternateContent) child);
		} else {
			throw new RuntimeException("Element 'CT_GroupShape' sholdn't have child element '" + name + "'!");
		}
		
		return child;
	}

}

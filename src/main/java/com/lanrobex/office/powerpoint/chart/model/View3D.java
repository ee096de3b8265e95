/*
 * Holds 3D view settings: createChild turns each recognised child tag into a new node, stores it
 * in its field and returns it for the parser to fill, rejecting other tags with a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_View3D
 */
public class View3D extends ElementNode {
	/**
	 * rotX and rotY get separate RotX and RotY types rather than one shared class.
	 */
	public RotX rotationX;
	/**
	 * Created from the hPercent tag and stored under heightPercent.
	 */
	public HorizontalPercent heightPercent;
	public RotY rotationY;
	public DepthPercentElement depthPercent;
	public BooleanValue rightAngleAxes;
	public Perspective perspective;
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		// Each child is single-valued here, so a repeated tag replaces the earlier node.
		ElementNode element;
		if ("rotX".equals(name)) {
			this.rotationX = new RotX();
			element = this.rotationX;
		} else if ("hPercent".equals(name)) {
			this.heightPercent = new HorizontalPercent();
			element = this.heightPercent;
		} else if ("rotY".equals(name)) {
			this.rotationY = new RotY();
			element = this.rotationY;
		} else if ("depthPercent".equals(name)) {
			this.depthPercent = new DepthPercentElement();
			element = this.depthPercent;
		} else if ("rAngAx".equals(name)) {
			this.rightAngleAxes = new BooleanValue();
			element = this.rightAngleAxes;
		} else if ("perspective".equals(name)) {
			this.perspective = new Perspective();
			element = this.perspective;
		} else if ("extLst".equals(name)) {
			this.extensionList = new ExtensionList();
			element = this.extensionList;
		} else
			throw new RuntimeException("Element 'CT_View3D' sholdn't have child element '" + name + "'!");
		return element;
	}

}

/*
 * Holds 3D cell settings. The preset material name defaults to "plastic" unless prstMaterial is
 * given. Bevel, light rig and extension-list children are each optional and single; a repeat
 * replaces the stored node.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Cell3D extends ElementNode {

	/**
	 * A_ST_PresetMaterialType
	 * 
	 * Preset Material Types
	 */
	public String presetMaterial = "plastic";

	public Bevel bevel;

	public LightRig lightRig;

	public ExtensionList extensions;

	public Cell3D() {

	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("prstMaterial");
		if (value != null) {
			presetMaterial = new String(value);
		}
	}

	@Override
	public ElementNode createChild(String localName) {
		ElementNode child;
		// Any child other than bevel, lightRig or extLst throws RuntimeException.
		if ("bevel".equals(localName)) {
			bevel = new Bevel();
			child = this.bevel;

		} else if ("lightRig".equals(localName)) {
			this.lightRig = new LightRig();
			child = this.lightRig;

		} else if ("extLst".equals(localName)) {
			this.extensions = new ExtensionList();
			child = this.extensions;

		} else {
			throw new RuntimeException(
					"Element 'CT_Cell3D' sholdn't have child element '"
							+ localName + "'!");
		}
		return child;
	}

}

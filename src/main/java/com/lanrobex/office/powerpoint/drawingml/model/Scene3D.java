/*
 * Reads a 3D scene element by creating a Camera, LightRig, Backdrop or ExtensionList node for each
 * child, keeping it in its own field and returning it to the caller. The element has no attributes
 * of its own, and unknown children throw.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Scene3D extends ElementNode
{
	public Camera camera;
	public LightRig lightRig;
	public Backdrop backdrop;
	
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public ElementNode startChild(String name)
	{
		ElementNode child;

		// Each branch overwrites its field, so only the last occurrence of each child kind is
		// kept, and children that never appear leave their fields null.
		if ("camera".equals(name))
		{
			camera = new Camera();
			child = camera;
		}
		else if ("lightRig".equals(name))
		{
			lightRig = new LightRig();
			child = lightRig;
		}
		else if ("backdrop".equals(name))
		{
			backdrop = new Backdrop();
			child = backdrop;
		}
		else if ("extLst".equals(name))
		{
			extensionList = new ExtensionList();
			child = extensionList;
		}
		else
		{
			throw new RuntimeException("Element 'CT_Scene3D' sholdn't have child element '" + name + "'!");
		}

		return child;
	}
	
}

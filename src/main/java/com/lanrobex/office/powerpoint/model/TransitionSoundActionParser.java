/*
 * Holds a transition sound action: an optional start-sound child and an optional end-sound child.
 * Each is created and stored by createChild, and any other child throws.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TransitionSoundActionParser extends ElementNode {



	/**
	 * This is non-null only when an endSnd child appears.
	 */
	public EmptyElement endSound;
	public TransitionStartSoundParser startSound;


	@Override
	public void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode child;
		// stSnd fills startSound and endSnd fills endSound. A repeat replaces the earlier object.
		if ("stSnd".equals(name)) {
			startSound = new TransitionStartSoundParser();
			child = startSound;
		} else if ("endSnd".equals(name)) {
			endSound = new EmptyElement();
			child = endSound;
		} else
			throw new RuntimeException("Element 'CT_TransitionSoundAction' sholdn't have child element '" + name + "'!");
		return child;
	}

}

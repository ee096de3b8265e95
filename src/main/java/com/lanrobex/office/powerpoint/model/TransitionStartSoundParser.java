/*
 * Holds a transition start sound: a loop flag read from attributes and one snd child kept in
 * sound. Any other child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.EmbeddedWavAudioFile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TransitionStartSoundParser extends ElementNode {


	public boolean loop;
	// snd
 	public EmbeddedWavAudioFile sound;
	
	public TransitionStartSoundParser(){
		super();
		// loop is false unless the attribute is present and true.
		loop=false;
	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value;
		if ((value = attrs.getValue("loop")) != null) {
			// "true" in any letter case, or "1", sets loop to true. For example, "0" or "false"
			// leave it false.
			loop = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		// A repeated snd child replaces the earlier sound object.
		if ("snd".equals(name)) {
			sound=new EmbeddedWavAudioFile();
			return sound;
		}
		throw new RuntimeException("Element 'CT_TransitionStartSoundAction' sholdn't have child element '" + name + "'!");
	}

}

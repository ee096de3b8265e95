/*
 * Holds the application non-visual properties of a drawing element as it is read. readAttributes
 * sets two flags from the element's attributes, and createChild makes the node for each child
 * element, stores it in the matching field and returns it. Each recognised child name has its own
 * field, so a second child of the same name replaces the first. Any other name throws a
 * RuntimeException and stops the read.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.AudioCD;
import com.lanrobex.office.powerpoint.drawingml.model.AudioFile;
import com.lanrobex.office.powerpoint.drawingml.model.EmbeddedWavAudioFile;
import com.lanrobex.office.powerpoint.drawingml.model.QuickTimeFile;
import com.lanrobex.office.powerpoint.drawingml.model.VideoFile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_ApplicationNonVisualDrawingProps
 */
public class AppNonVisualDrawingProps extends ElementNode {
	public boolean isPhoto = false;
	public boolean userDrawn = false;
	public Placeholder placeholder;
	public AudioCD audioCd;
	public EmbeddedWavAudioFile wavAudioFile;
	public AudioFile audioFile;
	public VideoFile videoFile;
	public QuickTimeFile quickTimeFile;
	public CustomerDataList customData;
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String str = attributes.getValue("isPhoto");
		if (str != null) {
			// Boolean.parseBoolean ignores case, so "true", "TRUE" and "1" all give true, while
			// "0", "false" or any other text gives false. An absent attribute leaves the field
			// false.
			isPhoto = Boolean.parseBoolean(str) || "1".equals(str);
		}
		str = attributes.getValue("userDrawn");
		if (str != null) {
			userDrawn = Boolean.parseBoolean(str) || "1".equals(str);
		}
	}
	
	@Override
	public ElementNode createChild(String name) {
		// child starts null, but every branch either assigns it or throws, so the method never
		// returns null.
		ElementNode child = null;	
		
		if ("ph".equals(name)) {
			placeholder = new Placeholder();
			child = placeholder;
		} else if ("audioCd".equals(name)) {
			audioCd = new AudioCD();
			child = audioCd;
		} else if ("wavAudioFile".equals(name)) {
			wavAudioFile = new EmbeddedWavAudioFile();
			child = wavAudioFile;
		} else if ("audioFile".equals(name)) {
			audioFile = new AudioFile();
			child = audioFile;
		} else if ("videoFile".equals(name)) {
			videoFile = new VideoFile();
			child = videoFile;
		} else if ("quickTimeFile".equals(name)) {
			quickTimeFile = new QuickTimeFile();
			child = quickTimeFile;
		} else if ("custDataLst".equals(name)) {
			customData = new CustomerDataList();
			child = customData;
		} else if ("extLst".equals(name)) {
			extensionList = new ExtensionList();
			child = extensionList;
		} else {
			throw new RuntimeException("Element 'CT_ApplicationNonVisualDrawingProps' sholdn't have child element '" + name + "'!");
		}
		
		return child;
	}

}

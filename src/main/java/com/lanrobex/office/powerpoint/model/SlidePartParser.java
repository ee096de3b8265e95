/*
 * Acts as the container for the slide-like parts: it accepts handout master, notes, notes master,
 * OLE object, slide, slide layout and slide master elements, plus blip, graphic, theme,
 * themeManager and themeOverride. createChild builds the object that matches each child name,
 * stores it in its own field and returns it to the caller. Fields for children that never appear
 * stay null, so a caller can tell which kind of part was read by checking which field is set.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.BaseStylesOverride;
import com.lanrobex.office.powerpoint.drawingml.model.Blip;
import com.lanrobex.office.powerpoint.drawingml.model.GraphicalObject;
import com.lanrobex.office.powerpoint.drawingml.model.StyleSheet;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The fields are independent, and nothing prevents more than one of them being set if several
 * accepted children arrive.
 */
public class SlidePartParser extends ElementNode {
	
	// handoutMaster
	public HandoutMaster handoutMaster;
	// notes
	public NotesSlide notes;
	// notesMaster
	public NotesMaster notesMaster;
	// oleObj
	public OleObject oleObj;
	// sld
	public Slide slide;
	// sldLayout
	public SlideLayout slideLayout;
	// sldMaster
	public SlideMaster slideMaster;
	// blip
	public Blip blip;
	// graphic
	public GraphicalObject graphic;
	// themeManager
	public EmptyElement themeManager;
	//themeOverride
	public BaseStylesOverride themeOverride;
	//theme
	public StyleSheet theme;
	

	/**
	 * Attributes are ignored.
	 */
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {

	}

	/**
	 * The checks run in a fixed order and stop at the first exact match. Each accepted name maps
	 * to exactly one field.
	 */
	@Override
	public ElementNode createChild(String name) {
		ElementNode child;
		// The shared children are checked first; the slide-like parts follow.
		if ("blip".equals(name)) {
			blip = new Blip();
			child = blip;
		} else if ("graphic".equals(name)) {
			graphic = new GraphicalObject();
			child = graphic;
		} else if ("theme".equals(name)) {
			theme = new StyleSheet();
			child = theme;
		} else if ("themeManager".equals(name)) {
			themeManager = new EmptyElement();
			child = themeManager;
		} else if ("themeOverride".equals(name)) {
			themeOverride = new BaseStylesOverride();
			child = themeOverride;
		} else if ("handoutMaster".equals(name)) {
			handoutMaster = new HandoutMaster();
			child = handoutMaster;
		} else if ("notes".equals(name)) {
			notes = new NotesSlide();
			child = notes;
		} else if ("notesMaster".equals(name)) {
			notesMaster = new NotesMaster();
			child = notesMaster;
		} else if ("oleObj".equals(name)) {
			oleObj = new OleObject();
			child = oleObj;
		} else if ("sld".equals(name)) {
			slide = new Slide();
			child = slide;
		} else if ("sldLayout".equals(name)) {
			slideLayout = new SlideLayout();
			child = slideLayout;
		} else if ("sldMaster".equals(name)) {
			slideMaster = new SlideMaster();
			child = slideMaster;
		} else
			throw new RuntimeException("Element 'pml_slide2' sholdn't have child element '" + name + "'!");
		// child is always assigned here, because any unmatched name throws a RuntimeException
		// first.
		return child;
	}

}

/*
 * Parse node for CT_Font: the required w:name attribute is kept as a string, and startChild maps
 * each of eleven known child names to its own typed field, creating the node and returning it. The
 * four embed children share the FontRel type but land in separate fields, so the child name alone
 * decides which style slot is filled. A repeated child overwrites the earlier node.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Font extends ElementNode {

	public String name;

	public StringValue altName;

	public Panose panose1;

	public UcharHexNumber charset;

	public FontFamily family;

	public OnOff notTrueType;

	public Pitch pitch;

	public FontSig sig;

	public FontRel embedRegular;

	public FontRel embedBold;

	public FontRel embedItalic;

	public FontRel embedBoldItalic;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// A font without w:name throws NullPointerException at the copy below, because getValue
		// returns null.
		name = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name");
		name = new String(name);
	}

	/**
	 * Inside this method, name is the parameter holding the child's local name, so the name field
	 * set by readAttributes is left untouched.
	 */
	@Override
	public ElementNode startChild(String name) {
		if ("altName".equals(name)) {
			altName = new StringValue();
			return altName;
		} else if ("panose1".equals(name)) {
			panose1 = new Panose();
			return panose1;
		} else if ("charset".equals(name)) {
			charset = new UcharHexNumber();
			return charset;
		} else if ("family".equals(name)) {
			family = new FontFamily();
			return family;
		} else if ("notTrueType".equals(name)) {
			notTrueType = new OnOff();
			return notTrueType;
		} else if ("pitch".equals(name)) {
			pitch = new Pitch();
			return pitch;
		} else if ("sig".equals(name)) {
			sig = new FontSig();
			return sig;
		} else if ("embedRegular".equals(name)) {
			embedRegular = new FontRel();
			return embedRegular;
		} else if ("embedBold".equals(name)) {
			embedBold = new FontRel();
			return embedBold;
		} else if ("embedItalic".equals(name)) {
			embedItalic = new FontRel();
			return embedItalic;
		} else if ("embedBoldItalic".equals(name)) {
			embedBoldItalic = new FontRel();
			return embedBoldItalic;
		} else
			throw new RuntimeException("Element 'CT_Font' sholdn't have child element '" + name
					+ "'!");
	}

}

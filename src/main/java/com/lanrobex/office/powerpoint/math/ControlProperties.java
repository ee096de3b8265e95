/*
 * Collects the formatting attached to a math control. findChild accepts rPr in either the
 * DrawingML or the WordprocessingML namespace, and ins or del in WordprocessingML. It creates the
 * matching object, stores it and returns it for the parser to fill. The two rPr forms go to
 * separate fields, so both can be present at once, and anything else throws a RuntimeException
 * naming CT_CtrlPr.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.TextCharacterProperties;
import com.lanrobex.office.powerpoint.wordml.types.RunProperties;
import com.lanrobex.office.powerpoint.wordml.types.RunPropertiesChange;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//Control Properties
public class ControlProperties extends ElementNode {
	public TextCharacterProperties runProperties;
	public RunProperties wordRunProperties;
	/**
	 * insertion and deletion share the RunPropertiesChange type. Only the element name, ins or
	 * del, decides which field is set.
	 */
	public RunPropertiesChange insertion;
	public RunPropertiesChange deletion;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		
	}

	@Override
	public ElementNode findChild(String ns, String localName) {
		ElementNode child = null;
		// The two rPr branches differ only by namespace, and the DrawingML branch is tested first.
		// With createChild's null namespace, the first branch that matchesNamespace accepts wins.
		if("rPr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/drawingml/2006/main", ns)) {
			runProperties = new TextCharacterProperties();
			child = runProperties;
		} else if("rPr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", ns)) {
			wordRunProperties = new RunProperties();
			child = wordRunProperties;
		} else if("ins".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", ns)) {
			insertion = new RunPropertiesChange();
			child = insertion;
		} else if("del".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", ns)) {
			deletion = new RunPropertiesChange();
			child = deletion;
		} else {
			throw new RuntimeException("Element 'CT_CtrlPr' sholdn't have child element '" + localName + "'!");
		}
		return child;
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}

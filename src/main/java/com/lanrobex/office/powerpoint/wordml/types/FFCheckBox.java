/*
 * Holds checkbox form-field settings as four single child nodes: size as a HalfPointMeasure, and
 * sizeAuto, default and checked as OnOff nodes. createChild picks the field by tag name; unknown
 * names throw, and there are no attributes.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FFCheckBox extends ElementNode {
	/* tag name: size */
	public HalfPointMeasure size;
	/* tag name: sizeAuto */
	public OnOff sizeAuto;
	/* tag name: default */
	public OnOff defaultValue;
	/* tag name: checked */
	public OnOff checked;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {

		ElementNode ret;
		if ("size".equals(name)) {
			ret = size = new HalfPointMeasure();
		} else if ("sizeAuto".equals(name)) {
			ret = sizeAuto = new OnOff();
		} else if ("default".equals(name)) {
			// default is a Java keyword and cannot name a field, so the tag maps to defaultValue.
			ret = defaultValue = new OnOff();
		} else if ("checked".equals(name)) {
			ret = checked = new OnOff();
		} else
			throw new RuntimeException(
					"Element 'CT_FFCheckBox' sholdn't have child element '"
							+ name + "'!");
		return ret;
	}

}

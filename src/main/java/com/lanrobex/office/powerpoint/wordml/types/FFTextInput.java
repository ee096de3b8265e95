/*
 * Holds text-input form-field settings as single child nodes: type as FfTextType, default and
 * format as StringValue, and maxLength as DecimalNumber. createChild picks the field by tag name,
 * throws for unknown names, and reads no attributes.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FFTextInput extends ElementNode {
	/* tag name: type */
	public FfTextType type;
	/* tag name: default */
	public StringValue defaultValue;
	/* tag name: maxLength */
	public DecimalNumber maxLength;
	/* tag name: format */
	public StringValue format;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {

		ElementNode ret;
		if ("type".equals(name)) {
			ret = type = new FfTextType();
		} else if ("default".equals(name)) {
			// default maps to defaultValue since default is a Java keyword. A repeat of any of
			// these children replaces the earlier node.
			ret = defaultValue = new StringValue();
		} else if ("maxLength".equals(name)) {
			ret = maxLength = new DecimalNumber();
		} else if ("format".equals(name)) {
			ret = format = new StringValue();
		} else
			throw new RuntimeException(
					"Element 'CT_FFTextInput' sholdn't have child element '"
							+ name + "'!");
		return ret;
	}

}

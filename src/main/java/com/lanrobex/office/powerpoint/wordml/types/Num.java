/*
 * Reads an element with a required numId attribute, one abstractNumId child kept in a field, and
 * any number of lvlOverride children kept in arrival order.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Num extends ElementNode {
	public BigInteger numId;
	public DecimalNumber abstractNumId;
	public List<NumLvl> lvlOverrides = new ArrayList<>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		{
			final String id = attributes
					.getValue(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							"numId");
			// numId is mandatory: absent or non-numeric text makes Long.parseLong throw
			// NumberFormatException.
			this.numId = BigInteger.valueOf(Long.parseLong(id));
		}
	}

	@Override
	public ElementNode createChild(String nodeName) {
		ElementNode child;
		if ("abstractNumId".equals(nodeName)) {
			this.abstractNumId = new DecimalNumber();
			child = this.abstractNumId;
		} else if ("lvlOverride".equals(nodeName)) {
			// Each lvlOverride appends a new NumLvl, so repeated overrides are all kept rather
			// than replaced.
			child = new NumLvl();
			this.lvlOverrides.add((NumLvl) child);
		} else {
			throw new RuntimeException(
					"Element 'CT_Num' sholdn't have child element '" + nodeName
							+ "'!");
		}
		return child;
	}

}

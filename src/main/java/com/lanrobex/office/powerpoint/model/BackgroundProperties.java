/*
 * Builds the in-memory form of a background properties element. The attribute pass records the
 * shadeToTitle flag. Each recognized child tag then creates a fill, effect or extension node,
 * stores it in the matching field and returns it so the child's own content can be read into it.
 * Fields for tags that never appear stay null. Any tag outside the recognized set raises a
 * RuntimeException and stops the build.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.BlipFill;
import com.lanrobex.office.powerpoint.drawingml.model.EffectDag;
import com.lanrobex.office.powerpoint.drawingml.model.EffectList;
import com.lanrobex.office.powerpoint.drawingml.model.GradientFillProperties;
import com.lanrobex.office.powerpoint.drawingml.model.GroupFill;
import com.lanrobex.office.powerpoint.drawingml.model.NoFill;
import com.lanrobex.office.powerpoint.drawingml.model.PatternFillProperties;
import com.lanrobex.office.powerpoint.drawingml.model.SolidColorFill;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BackgroundProperties extends ElementNode {

	public NoFill noFill;
	public SolidColorFill solidFill;
	public GradientFillProperties gradFill;
	public BlipFill blipFill;
	public PatternFillProperties pattFill;
	public GroupFill grpFill;
	public EffectList effectLst;
	public EffectDag effectDag;
	public ExtensionList extensions;
	/**
	 * Stays false when the attribute is absent.
	 */
	public boolean shadeToTitle = false;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String value = atts.getValue("shadeToTitle");
		if (value != null) {
			// Accepts "true" in any letter case or "1"; for example, "0" or "yes" both give false.
			shadeToTitle = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}

	@Override
	public ElementNode startChild(String tag) {
		// A repeated tag replaces the earlier node in its field rather than adding another.
		ElementNode child;
		if ("noFill".equals(tag)) {
			child = noFill = new NoFill();
		} else if ("solidFill".equals(tag)) {
			child = solidFill = new SolidColorFill();
		} else if ("gradFill".equals(tag)) {
			child = gradFill = new GradientFillProperties();
		} else if ("blipFill".equals(tag)) {
			child = blipFill = new BlipFill();
		} else if ("pattFill".equals(tag)) {
			child = pattFill = new PatternFillProperties();
		} else if ("grpFill".equals(tag)) {
			child = grpFill = new GroupFill();
		} else if ("effectLst".equals(tag)) {
			child = effectLst = new EffectList();
		} else if ("effectDag".equals(tag)) {
			child = effectDag = new EffectDag();
		} else if ("extLst".equals(tag)) {
			child = extensions = new ExtensionList();
		} else {
			throw new RuntimeException(
					"Element 'CT_BackgroundProperties' sholdn't have child element '"
							+ tag + "'!");
		}
		return child;
	}
}

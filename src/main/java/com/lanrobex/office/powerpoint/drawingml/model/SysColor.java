/*
 * Parses a system colour element into its val name, an optional lastClr and an ordered list of
 * colour transforms. readAttributes fills the first two. startChild then turns each transform
 * child into a node tagged with a ColorTransform constant and appends it to transforms, so the
 * list keeps document order and keeps repeats. Unknown child names throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.common.ColorTransform;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SysColor extends ElementNode {
	public String value;
	/**
	 * Holds the raw bytes of the lastClr text in the platform default charset, not a parsed
	 * number; it stays null when the attribute is absent.
	 */
	public byte[] lastColor;
	/**
	 * Transforms appear in the order their elements occur, and a repeated element such as two
	 * 'alpha' children adds two entries.
	 */
	public List<ElementNode> transforms = new ArrayList<ElementNode>();

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		String value = attr.getValue("val");
		// val is required: when it is absent, new String(null) throws a NullPointerException
		// before lastClr is read.
		this.value = new String(value);
		value = attr.getValue("lastClr");
		if (value != null) {
			this.lastColor = new String(value).getBytes();
		}
	}

	@Override
	public ElementNode startChild(String nodeName) {
		ElementNode node;
		if ("tint".equals(nodeName)) {
			node = new PositiveFixedPercentage(ColorTransform.Tint);
			this.transforms.add(node);
		} else if ("shade".equals(nodeName)) {
			node = new PositiveFixedPercentage(ColorTransform.Shade);
			this.transforms.add(node);
		} else if ("comp".equals(nodeName)) {
			node = new ComplementTransform(ColorTransform.Complement);
			this.transforms.add(node);
		} else if ("inv".equals(nodeName)) {
			node = new InverseTransform(ColorTransform.Inverse);
			this.transforms.add(node);
		} else if ("gray".equals(nodeName)) {
			node = new GrayTransform(ColorTransform.Gray);
			this.transforms.add(node);
		} else if ("alpha".equals(nodeName)) {
			node = new PositiveFixedPercentage(ColorTransform.Alpha);
			this.transforms.add(node);
		} else if ("alphaOff".equals(nodeName)) {
			node = new FixedPercentage(ColorTransform.AlphaOffset);
			this.transforms.add(node);
		} else if ("alphaMod".equals(nodeName)) {
			node = new PositivePercentage(ColorTransform.AlphaModulation);
			this.transforms.add(node);
		} else if ("hue".equals(nodeName)) {
			node = new PositiveFixedAngle(ColorTransform.Hue);
			this.transforms.add(node);
		} else if ("hueOff".equals(nodeName)) {
			node = new Angle(ColorTransform.HueOffset);
			this.transforms.add(node);
		} else if ("hueMod".equals(nodeName)) {
			node = new PositivePercentage(ColorTransform.HueModulation);
			this.transforms.add(node);
		} else if ("sat".equals(nodeName)) {
			node = new Percentage(ColorTransform.Saturation);
			this.transforms.add(node);
		} else if ("satOff".equals(nodeName)) {
			node = new Percentage(ColorTransform.SaturationOffset);
			this.transforms.add(node);
		} else if ("satMod".equals(nodeName)) {
			node = new Percentage(ColorTransform.SaturationModulation);
			this.transforms.add(node);
		} else if ("lum".equals(nodeName)) {
			node = new Percentage(ColorTransform.Luminance);
			this.transforms.add(node);
		} else if ("lumOff".equals(nodeName)) {
			node = new Percentage(ColorTransform.LuminanceOffset);
			this.transforms.add(node);
		} else if ("lumMod".equals(nodeName)) {
			node = new Percentage(ColorTransform.LuminanceModulation);
			this.transforms.add(node);
		} else if ("red".equals(nodeName)) {
			node = new Percentage(ColorTransform.Red);
			this.transforms.add(node);
		} else if ("redOff".equals(nodeName)) {
			node = new Percentage(ColorTransform.RedOffset);
			this.transforms.add(node);
		} else if ("redMod".equals(nodeName)) {
			node = new Percentage(ColorTransform.RedModulation);
			this.transforms.add(node);
		} else if ("green".equals(nodeName)) {
			node = new Percentage(ColorTransform.Green);
			this.transforms.add(node);
		} else if ("greenOff".equals(nodeName)) {
			node = new Percentage(ColorTransform.GreenOffset);
			this.transforms.add(node);
		} else if ("greenMod".equals(nodeName)) {
			node = new Percentage(ColorTransform.GreenModulation);
			this.transforms.add(node);
		} else if ("blue".equals(nodeName)) {
			node = new Percentage(ColorTransform.Blue);
			this.transforms.add(node);
		} else if ("blueOff".equals(nodeName)) {
			node = new Percentage(ColorTransform.BlueOffset);
			this.transforms.add(node);
		} else if ("blueMod".equals(nodeName)) {
			node = new Percentage(ColorTransform.BlueModulation);
			this.transforms.add(node);
		} else if ("gamma".equals(nodeName)) {
			node = new GammaTransform(ColorTransform.Gamma);
			this.transforms.add(node);
		} else if ("invGamma".equals(nodeName)) {
			node = new InverseGammaTransform(ColorTransform.InverseGamma);
			this.transforms.add(node);
		} else {
			throw new RuntimeException("Element 'CT_ScRgbColor' sholdn't have child element '" + nodeName + "'!");
		}
		// The returned node has already been appended, so it is in transforms when it is returned.
		return node;
	}
}

/*
 * Holds a color given by hue, saturation and luminance attributes, followed by an ordered list of
 * color transform nodes. readAttributes parses the three integers. createChild maps each transform
 * element name to a node class tagged with a ColorTransform constant and appends that node to
 * children. Other nodes here keep one field per child; this list instead keeps every transform, so
 * both the order and any repeats are preserved.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.common.ColorTransform;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HslColor extends ElementNode {
	/**
	 * hue, saturation and luminance hold the raw integers from the attributes, with no scaling or
	 * range check.
	 */
	public int hue;
	public int saturation;
	public int luminance;
	/**
	 * Holds transform children in the order they appear; two lumMod elements produce two entries.
	 */
	public List<ElementNode> children = new ArrayList<ElementNode>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		{
			// All three attributes are required: a missing or non-numeric value makes parseInt
			// throw NumberFormatException, and attribute reading stops at that point.
			String tmp = attrs.getValue("hue");
			hue = Integer.parseInt(tmp);
		}
		{
			String tmp = attrs.getValue("sat");
			saturation = Integer.parseInt(tmp);
		}
		{
			String tmp = attrs.getValue("lum");
			luminance = Integer.parseInt(tmp);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode node;
		// Transforms are told apart by their ColorTransform tag, not by node class. tint, shade
		// and alpha all use PositiveFixedPercentage, and every saturation, luminance, red, green
		// and blue transform uses Percentage.
		if ("tint".equals(name)) {
			node = new PositiveFixedPercentage(ColorTransform.Tint);
			// Each branch adds its node to the list before returning it, so the list entry and the
			// returned node are the same object, and values read into it later show up in the
			// list.
			children.add(node);
		} else if ("shade".equals(name)) {
			node = new PositiveFixedPercentage(ColorTransform.Shade);
			children.add(node);
		} else if ("comp".equals(name)) {
			node = new ComplementTransform(ColorTransform.Complement);
			children.add(node);
		} else if ("inv".equals(name)) {
			node = new InverseTransform(ColorTransform.Inverse);
			children.add(node);
		} else if ("gray".equals(name)) {
			node = new GrayTransform(ColorTransform.Gray);
			children.add(node);
		} else if ("alpha".equals(name)) {
			node = new PositiveFixedPercentage(ColorTransform.Alpha);
			children.add(node);
		} else if ("alphaOff".equals(name)) {
			node = new FixedPercentage(ColorTransform.AlphaOffset);
			children.add(node);
		} else if ("alphaMod".equals(name)) {
			node = new PositivePercentage(ColorTransform.AlphaModulation);
			children.add(node);
		} else if ("hue".equals(name)) {
			node = new PositiveFixedAngle(ColorTransform.Hue);
			children.add(node);
		} else if ("hueOff".equals(name)) {
			node = new Angle(ColorTransform.HueOffset);
			children.add(node);
		} else if ("hueMod".equals(name)) {
			node = new PositivePercentage(ColorTransform.HueModulation);
			children.add(node);
		} else if ("sat".equals(name)) {
			node = new Percentage(ColorTransform.Saturation);
			children.add(node);
		} else if ("satOff".equals(name)) {
			node = new Percentage(ColorTransform.SaturationOffset);
			children.add(node);
		} else if ("satMod".equals(name)) {
			node = new Percentage(ColorTransform.SaturationModulation);
			children.add(node);
		} else if ("lum".equals(name)) {
			node = new Percentage(ColorTransform.Luminance);
			children.add(node);
		} else if ("lumOff".equals(name)) {
			node = new Percentage(ColorTransform.LuminanceOffset);
			children.add(node);
		} else if ("lumMod".equals(name)) {
			node = new Percentage(ColorTransform.LuminanceModulation);
			children.add(node);
		} else if ("red".equals(name)) {
			node = new Percentage(ColorTransform.Red);
			children.add(node);
		} else if ("redOff".equals(name)) {
			node = new Percentage(ColorTransform.RedOffset);
			children.add(node);
		} else if ("redMod".equals(name)) {
			node = new Percentage(ColorTransform.RedModulation);
			children.add(node);
		} else if ("green".equals(name)) {
			node = new Percentage(ColorTransform.Green);
			children.add(node);
		} else if ("greenOff".equals(name)) {
			node = new Percentage(ColorTransform.GreenOffset);
			children.add(node);
		} else if ("greenMod".equals(name)) {
			node = new Percentage(ColorTransform.GreenModulation);
			children.add(node);
		} else if ("blue".equals(name)) {
			node = new Percentage(ColorTransform.Blue);
			children.add(node);
		} else if ("blueOff".equals(name)) {
			node = new Percentage(ColorTransform.BlueOffset);
			children.add(node);
		} else if ("blueMod".equals(name)) {
			node = new Percentage(ColorTransform.BlueModulation);
			children.add(node);
		} else if ("gamma".equals(name)) {
			node = new GammaTransform(ColorTransform.Gamma);
			children.add(node);
		} else if ("invGamma".equals(name)) {
			node = new InverseGammaTransform(ColorTransform.InverseGamma);
			children.add(node);
		} else {
			throw new RuntimeException("Element 'CT_ScRgbColor' sholdn't have child element '" + name + "'!");
		}
		return node;
	}

}

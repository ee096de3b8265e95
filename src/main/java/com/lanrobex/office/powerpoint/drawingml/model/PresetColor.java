/*
 * Models a color chosen by preset name, plus an ordered chain of color transforms read from its
 * child elements. readAttributes keeps the val name if present. createChild maps each recognised
 * child name to a value node tagged with a ColorTransform and appends it to transforms, so the
 * list keeps document order. Any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.common.ColorTransform;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PresetColor extends ElementNode {
	public String preset;
	/**
	 * Children are appended, never replaced, so repeated transforms of the same kind each get
	 * their own entry; the list starts empty rather than null.
	 */
	public List<ElementNode> transforms=new ArrayList<ElementNode>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// val is optional here; when it is absent, preset stays null.
		String value = attributes.getValue("val");
		if (value != null) {
			preset = new String(value);
		}
	}

	@Override
	public ElementNode createChild(String qname) {
		// Each name picks a node class and a ColorTransform tag: tint, shade and alpha take
		// PositiveFixedPercentage, alphaOff FixedPercentage, alphaMod and hueMod
		// PositivePercentage, hue PositiveFixedAngle, hueOff Angle, the sat, lum, red, green and
		// blue families Percentage, and comp, inv, gray, gamma and invGamma their own transform
		// nodes.
		ElementNode c;
		if ("tint".equals(qname)) {
			c = new PositiveFixedPercentage(ColorTransform.Tint);
			transforms.add(c);
		} 
		else if ("shade".equals(qname)) {
			c = new PositiveFixedPercentage(ColorTransform.Shade);
			transforms.add(c);
		} 
		else if ("comp".equals(qname)) {
			c = new ComplementTransform(ColorTransform.Complement);
			transforms.add(c);
		} 
		else if ("inv".equals(qname)) {
			c = new InverseTransform(ColorTransform.Inverse);
			transforms.add(c);
		} 
		else if ("gray".equals(qname)) {
			c = new GrayTransform(ColorTransform.Gray);
			transforms.add(c);
		} 
		else if ("alpha".equals(qname)) {
			c = new PositiveFixedPercentage(ColorTransform.Alpha);
			transforms.add(c);
		} 
		else if ("alphaOff".equals(qname)) {
			c = new FixedPercentage(ColorTransform.AlphaOffset);
			transforms.add(c);
		}
		else if ("alphaMod".equals(qname)) {
			c = new PositivePercentage(ColorTransform.AlphaModulation);
			transforms.add(c);
		}
		else if ("hue".equals(qname)) {
			c = new PositiveFixedAngle(ColorTransform.Hue);
			transforms.add(c);
		}
		else if ("hueOff".equals(qname)) {
			c = new Angle(ColorTransform.HueOffset);
			transforms.add(c);
		}
		else if ("hueMod".equals(qname)) {
			c = new PositivePercentage(ColorTransform.HueModulation);
			transforms.add(c);
		}
		else if ("sat".equals(qname)) {
			c = new Percentage(ColorTransform.Saturation);
			transforms.add(c);
		}
		else if ("satOff".equals(qname)) {
			c = new Percentage(ColorTransform.SaturationOffset);
			transforms.add(c);
		}
		else if ("satMod".equals(qname)) {
			c = new Percentage(ColorTransform.SaturationModulation);
			transforms.add(c);
		}
		else if ("lum".equals(qname)) {
			c = new Percentage(ColorTransform.Luminance);
			transforms.add(c);
		}
		else if ("lumOff".equals(qname)) {
			c = new Percentage(ColorTransform.LuminanceOffset);
			transforms.add(c);
		}
		else if ("lumMod".equals(qname)) {
			c = new Percentage(ColorTransform.LuminanceModulation);
			transforms.add(c);
		}
		else if ("red".equals(qname)) {
			c = new Percentage(ColorTransform.Red);
			transforms.add(c);
		}
		else if ("redOff".equals(qname)) {
			c = new Percentage(ColorTransform.RedOffset);
			transforms.add(c);
		}
		else if ("redMod".equals(qname)) {
			c = new Percentage(ColorTransform.RedModulation);
			transforms.add(c);
		}
		else if ("green".equals(qname)) {
			c = new Percentage(ColorTransform.Green);
			transforms.add(c);
		}
		else if ("greenOff".equals(qname)) {
			c = new Percentage(ColorTransform.GreenOffset);
			transforms.add(c);
		}
		else if ("greenMod".equals(qname)) {
			c = new Percentage(ColorTransform.GreenModulation);
			transforms.add(c);
		}
		else if ("blue".equals(qname)) {
			c = new Percentage(ColorTransform.Blue);
			transforms.add(c);
		}
		else if ("blueOff".equals(qname)) {
			c = new Percentage(ColorTransform.BlueOffset);
			transforms.add(c);
		}
		else if ("blueMod".equals(qname)) {
			c = new Percentage(ColorTransform.BlueModulation);
			transforms.add(c);
		}
		else if ("gamma".equals(qname)) {
			c = new GammaTransform(ColorTransform.Gamma);
			transforms.add(c);
		}
		else if ("invGamma".equals(qname)) {
			c = new InverseGammaTransform(ColorTransform.InverseGamma);
			transforms.add(c);
		}
		else {
			// An unrecognised name throws before anything is appended, so transforms holds only
			// known entries.
			throw new RuntimeException("Element 'CT_ScRgbColor' sholdn't have child element '" + qname + "'!");
		}

		// The returned node is the same object just appended, so attributes the caller later reads
		// into it show up in transforms; for children tint then alpha, the list ends as the Tint
		// node followed by the Alpha node.
		return c;
	}

}

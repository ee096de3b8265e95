/*
 * Builds an in-memory node for a scRGB color element. readAttributes stores the r, g and b
 * attributes as ints. startChild turns each recognized modifier child into a typed node, appends
 * it to transforms and returns it to the caller. Modifiers accumulate in the order startChild is
 * called, so repeated or mixed modifiers are all kept rather than overwriting one another. A child
 * name outside the fixed set raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.common.ColorTransform;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ScRgbColor extends ElementNode
{
	/**
	 * Raw integer components copied from the attributes with no scaling or range check, so a value
	 * such as 50000 is stored as 50000.
	 */
	public int red;
	public int green;
	public int blue;

	/**
	 * Ordered modifier nodes; each one carries the ColorTransform constant it was built with, so a
	 * consumer can tell which operation an entry is without checking its class.
	 */
	public List<ElementNode> transforms = new ArrayList<ElementNode>();
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException
	{
		// All three attributes are required: Integer.parseInt throws NumberFormatException on a
		// missing (null) or non-integer value, which leaves the later components unset and aborts
		// reading this element.
		red = Integer.parseInt(attributes.getValue("r"));
		green = Integer.parseInt(attributes.getValue("g"));
		blue = Integer.parseInt(attributes.getValue("b"));
	}

	@Override
	public ElementNode startChild(String name)
	{
		ElementNode child;

		// Names map to node types as follows: tint, shade and alpha use PositiveFixedPercentage;
		// alphaOff uses FixedPercentage; alphaMod and hueMod use PositivePercentage; hue uses
		// PositiveFixedAngle; hueOff uses Angle; sat through blueMod use Percentage. comp, inv,
		// gray, gamma and invGamma each get their own transform class.
		if ("tint".equals(name))
		{
			child = new PositiveFixedPercentage(ColorTransform.Tint);
			transforms.add(child);
		}
		else if ("shade".equals(name))
		{
			child = new PositiveFixedPercentage(ColorTransform.Shade);
			transforms.add(child);
		}
		else if ("comp".equals(name))
		{
			child = new ComplementTransform(ColorTransform.Complement);
			transforms.add(child);
		}
		else if ("inv".equals(name))
		{
			child = new InverseTransform(ColorTransform.Inverse);
			transforms.add(child);
		}
		else if ("gray".equals(name))
		{
			child = new GrayTransform(ColorTransform.Gray);
			transforms.add(child);
		}
		else if ("alpha".equals(name))
		{
			child = new PositiveFixedPercentage(ColorTransform.Alpha);
			transforms.add(child);
		}
		else if ("alphaOff".equals(name))
		{
			child = new FixedPercentage(ColorTransform.AlphaOffset);
			transforms.add(child);
		}
		else if ("alphaMod".equals(name))
		{
			child = new PositivePercentage(ColorTransform.AlphaModulation);
			transforms.add(child);
		}
		else if ("hue".equals(name))
		{
			child = new PositiveFixedAngle(ColorTransform.Hue);
			transforms.add(child);
		}
		else if ("hueOff".equals(name))
		{
			child = new Angle(ColorTransform.HueOffset);
			transforms.add(child);
		}
		else if ("hueMod".equals(name))
		{
			child = new PositivePercentage(ColorTransform.HueModulation);
			transforms.add(child);
		}
		else if ("sat".equals(name))
		{
			child = new Percentage(ColorTransform.Saturation);
			transforms.add(child);
		}
		else if ("satOff".equals(name))
		{
			child = new Percentage(ColorTransform.SaturationOffset);
			transforms.add(child);
		}
		else if ("satMod".equals(name))
		{
			child = new Percentage(ColorTransform.SaturationModulation);
			transforms.add(child);
		}
		else if ("lum".equals(name))
		{
			child = new Percentage(ColorTransform.Luminance);
			transforms.add(child);
		}
		else if ("lumOff".equals(name))
		{
			child = new Percentage(ColorTransform.LuminanceOffset);
			transforms.add(child);
		}
		else if ("lumMod".equals(name))
		{
			child = new Percentage(ColorTransform.LuminanceModulation);
			transforms.add(child);
		}
		else if ("red".equals(name))
		{
			child = new Percentage(ColorTransform.Red);
			transforms.add(child);
		}
		else if ("redOff".equals(name))
		{
			child = new Percentage(ColorTransform.RedOffset);
			transforms.add(child);
		}
		else if ("redMod".equals(name))
		{
			child = new Percentage(ColorTransform.RedModulation);
			transforms.add(child);
		}
		else if ("green".equals(name))
		{
			child = new Percentage(ColorTransform.Green);
			transforms.add(child);
		}
		else if ("greenOff".equals(name))
		{
			child = new Percentage(ColorTransform.GreenOffset);
			transforms.add(child);
		}
		else if ("greenMod".equals(name))
		{
			child = new Percentage(ColorTransform.GreenModulation);
			transforms.add(child);
		}
		else if ("blue".equals(name))
		{
			child = new Percentage(ColorTransform.Blue);
			transforms.add(child);
		}
		else if ("blueOff".equals(name))
		{
			child = new Percentage(ColorTransform.BlueOffset);
			transforms.add(child);
		}
		else if ("blueMod".equals(name))
		{
			child = new Percentage(ColorTransform.BlueModulation);
			transforms.add(child);
		}
		else if ("gamma".equals(name))
		{
			child = new GammaTransform(ColorTransform.Gamma);
			transforms.add(child);
		}
		else if ("invGamma".equals(name))
		{
			child = new InverseGammaTransform(ColorTransform.InverseGamma);
			transforms.add(child);
		}
		else
		{
			// Unknown names fail hard instead of being skipped, so a new modifier element needs
			// its own branch above before documents using it can be read.
			throw new RuntimeException("Element 'CT_ScRgbColor' sholdn't have child element '" + name + "'!");
		}

		// The returned node is the same object just appended to transforms, so anything the caller
		// later sets on it is visible through the list.
		return child;
	}
}

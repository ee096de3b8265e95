/*
 * Parses a reflection effect whose attributes are all optional. Each field starts at its default,
 * and readAttributes overwrites only those whose attribute is present, parsing numbers with
 * Integer or Long and keeping text as given. No child element is accepted.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ReflectionEffect extends ElementNode {
	public long blurRadius = 0;
	/**
	 * Defaults are stored as raw attribute integers: 100 * 1000 gives 100000 for startAlpha,
	 * endPosition and both scales, and 90 * 60000 gives 5400000 for fadeDirection, so parsed
	 * values share that scale.
	 */
	public int startAlpha = 100 * 1000;
	public int startPosition = 0;
	public int endAlpha = 0;
	public int endPosition = 100 * 1000;
	public long distance = 0;
	public int direction = 0;
	public int fadeDirection = 90 * 60000;
	public int scaleX = 100 * 1000;
	public int scaleY = 100 * 1000;
	public int skewX = 0;
	public int skewY = 0;
	/**
	 * alignment defaults to "b" and takes any algn text as given.
	 */
	public String alignment = "b";
	public boolean rotateWithShape = true;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// A value that is present but not numeric throws NumberFormatException partway through,
		// which leaves earlier fields set and later ones at their defaults.
		String blurRadValue = attributes.getValue("blurRad");
		if (blurRadValue != null)
			blurRadius = Long.parseLong(blurRadValue);
		String startAlphaValue = attributes.getValue("stA");
		if (startAlphaValue != null)
			startAlpha = Integer.parseInt(startAlphaValue);
		String startPosValue = attributes.getValue("stPos");
		if (startPosValue != null)
			startPosition = Integer.parseInt(startPosValue);

		String endAlphaValue = attributes.getValue("endA");
		if (endAlphaValue != null)
			endAlpha = Integer.parseInt(endAlphaValue);

		String endPosValue = attributes.getValue("endPos");
		if (endPosValue != null)
			endPosition = Integer.parseInt(endPosValue);

		String distValue = attributes.getValue("dist");
		if (distValue != null)
			distance = Long.parseLong(distValue);
		String dirValue = attributes.getValue("dir");
		if (dirValue != null)
			direction = Integer.parseInt(dirValue);

		String fadeDirValue = attributes.getValue("fadeDir");
		if (fadeDirValue != null)
			fadeDirection = Integer.parseInt(fadeDirValue);

		String scaleXValue = attributes.getValue("sx");
		if (scaleXValue != null)
			scaleX = Integer.parseInt(scaleXValue);
		String scaleYValue = attributes.getValue("sy");
		if (scaleYValue != null)
			scaleY = Integer.parseInt(scaleYValue);
		String skewXValue = attributes.getValue("kx");
		if (skewXValue != null)
			skewX = Integer.parseInt(skewXValue);
		String skewYValue = attributes.getValue("ky");
		if (skewYValue != null)
			skewY = Integer.parseInt(skewYValue);

		String alignmentValue = attributes.getValue("algn");
		if (alignmentValue != null)
			alignment = new String(alignmentValue);

		String rotateWithShapeValue = attributes.getValue("rotWithShape");
		if (rotateWithShapeValue != null)
			rotateWithShape = Boolean.parseBoolean(rotateWithShapeValue) || "1".equals(rotateWithShapeValue);
	}

	@Override
	public ElementNode createChild(String qname) {
		throw new RuntimeException("Element 'CT_ReflectionEffect' sholdn't have child element '" + qname + "'!");
	}
}

/*
 * Holds the full property set of one table cell. createChild matches each known child name,
 * creates the node, stores it in the single field for that name and returns it so the parser can
 * fill it in. Properties that never appear stay null. Besides the plain formatting, this type also
 * accepts the cell insert, delete and merge revision markers and a tcPrChange child carrying the
 * earlier properties. Unknown names abort the parse.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TcPr extends ElementNode {

	// elements
	public Cnf cnfStyle;
	/**
	 * The width uses TblWidth, so its optional w and type attributes are read by that class.
	 */
	public TblWidth tcW;
	public DecimalNumber gridSpan;
	public HorizontalMerge hMerge;
	public VMerge vMerge;
	public TcBorders tcBorders;
	public Shading shd;
	/**
	 * noWrap, tcFitText and hideMark all use the generic OnOff type; only the field they land in
	 * tells them apart.
	 */
	public OnOff noWrap;
	public TcMar tcMar;
	public TextDirection textDirection;
	public OnOff tcFitText;
	public VerticalJc vAlign;
	public OnOff hideMark;
	/**
	 * cellIns and cellDel share TrackChange; cellMerge has its own type.
	 */
	public TrackChange cellIns;
	public TrackChange cellDel;
	public CellMergeTrackChange cellMerge;
	/**
	 * Holds the earlier cell properties. It is a TcPrChange whose inner properties are TcPrInner,
	 * which cannot itself hold another tcPrChange, so change history nests only one level deep.
	 */
	public TcPrChange tcPrChange;

	public TcPr() {

	}

	/**
	 * The properties element carries no attributes; everything is in its children.
	 */
	@Override
	public void readAttributes(Attributes attr) throws SAXException {

	}

	@Override
	public ElementNode createChild(String childName) {
        ElementNode child = null;
        // A repeated child name replaces the node stored before it, so only the last occurrence is
        // kept.
        if ("cnfStyle".equals(childName)) {
            cnfStyle = new Cnf();
            child = cnfStyle;
        }else if ("tcW".equals(childName)) {
            tcW = new TblWidth();
            child = tcW;
        }else if ("gridSpan".equals(childName)) {
            gridSpan = new DecimalNumber();
            child = gridSpan;
        }else if ("hMerge".equals(childName)) {
            hMerge = new HorizontalMerge();
            child = hMerge;
        }else if ("vMerge".equals(childName)) {
            vMerge = new VMerge();
            child = vMerge;
        }else if ("tcBorders".equals(childName)) {
            tcBorders = new TcBorders();
            child = tcBorders;
        }else if ("shd".equals(childName)) {
            shd = new Shading();
            child = shd;
        }else if ("noWrap".equals(childName)) {
            noWrap = new OnOff();
            child = noWrap;
        }else if ("tcMar".equals(childName)) {
            tcMar = new TcMar();
            child = tcMar;
        }else if ("textDirection".equals(childName)) {
            textDirection = new TextDirection();
            child = textDirection;
        }else if ("tcFitText".equals(childName)) {
            tcFitText = new OnOff();
            child = tcFitText;
        }else if ("vAlign".equals(childName)) {
            vAlign = new VerticalJc();
            child = vAlign;
        }else if ("hideMark".equals(childName)) {
            hideMark = new OnOff();
            child = hideMark;
        }else if ("cellIns".equals(childName)) {
            cellIns = new TrackChange();
            child = cellIns;
        }else if ("cellDel".equals(childName)) {
            cellDel = new TrackChange();
            child = cellDel;
        }else if ("cellMerge".equals(childName)) {
            cellMerge = new CellMergeTrackChange();
            child = cellMerge;
        }else if ("tcPrChange".equals(childName)) {
            tcPrChange = new TcPrChange();
            child = tcPrChange;
        }else{
            // Any unknown child name throws an unchecked exception and stops the parse.
            throw new RuntimeException("Element 'CT_TcPr' sholdn't have child element '" + childName + "'!");
        }
        return child;
	}
}

/*
 * Holds cell properties as recorded inside a property change: the formatting children plus the
 * cell insert, delete and merge markers, but no tcPrChange. createChild stores each recognised
 * child in its own field and returns it, and properties that never appear stay null. A tcPrChange
 * child, or any other unknown name, aborts the parse, which keeps change history from nesting.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TcPrInner extends ElementNode {

	// elements
	public Cnf cnfStyle;
	/**
	 * Field names and types match TcPr except that there is no tcPrChange field.
	 */
	public TblWidth tcW;
	public DecimalNumber gridSpan;
	public HorizontalMerge hMerge;
	public VMerge vMerge;
	public TcBorders tcBorders;
	public Shading shd;
	public OnOff noWrap;
	public TcMar tcMar;
	public TextDirection textDirection;
	public OnOff tcFitText;
	public VerticalJc vAlign;
	public OnOff hideMark;
	/**
	 * Revision markers: cellIns and cellDel share TrackChange, and cellMerge uses
	 * CellMergeTrackChange.
	 */
	public TrackChange cellIns;
	public TrackChange cellDel;
	public CellMergeTrackChange cellMerge;

	public TcPrInner() {

	}

	/**
	 * The element has no attributes to read.
	 */
	@Override
	public void readAttributes(Attributes attr) throws SAXException {

	}

	@Override
	public ElementNode createChild(String childName) {
        // A repeated child element replaces the node stored earlier, so only the last occurrence
        // is kept.
        ElementNode child = null;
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
        }else{
            // tcPrChange is not matched above, so it lands here and throws like any other unknown
            // name.
            throw new RuntimeException("Element 'CT_TcPrInner' sholdn't have child element '" + childName + "'!");
        }
        return child;
	}
}

/*
 * Models the chart element that the outer container holds and that in turn holds the plot area and
 * legend. Each recognised child tag becomes a typed node, which is stored in its own field and
 * returned for the caller to fill in. All children are single-valued, so a repeated tag overwrites
 * the previous node. The floor and both walls share one surface type and differ only by field, and
 * the element reads no attributes; unrecognised names throw an unchecked exception.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_Chart (Chart)
 *
 */
public class Chart extends ElementNode {

	/**
	 * title (Title)
	 */
	public ChartTitle title;

	/**
	 * autoTitleDeleted (Automatically Deleted Title)
	 */
	public BooleanValue autoTitleDeleted;

	/**
	 * pivotFmts (Pivot Formats)
	 */
	public PivotFormats pivotFormats;

	/**
	 * view3D (View In 3-D)
	 */
	public View3D view3D;

	/**
	 * floor (Floor)
	 */
	public Surface2 floor;

	/**
	 * sideWall (Side Wall)
	 */
	public Surface2 sideWall;

	/**
	 * backWall (Back Wall)
	 */
	public Surface2 backWall;

	/**
	 * plotArea (Plot Area)
	 */
	public PlotArea plotArea;

	/**
	 * legend (Legend)
	 */
	public Legend legend;

	/**
	 * plotVisOnly (Plot Visible Only)
	 */
	public BooleanValue plotVisibleOnly;

	/**
	 * dispBlanksAs (Plot Empty Cells As)
	 */
	public DisplayBlanksAsElement displayBlanksAs;

	/**
	 * showDLblsOverMax (Show Data Labels over Maximum)
	 */
	public BooleanValue showDataLabelsOverMax;

	/**
	 * extLst (Chart Extensibility)
	 */
	public ExtensionList extensions;

	public Chart() {
	}

	@Override
	public void readAttributes(Attributes attributes)
			throws SAXException {
	}

	@Override
	public ElementNode createChild(String qname) {
		// Filled by the matching branch, so one return at the end covers them all.
		ElementNode en;
		if ("title".equals(qname)) {
			title = new ChartTitle();
			en = title;
		} else if ("autoTitleDeleted".equals(qname)) {
			autoTitleDeleted = new BooleanValue();
			en = autoTitleDeleted;
		} else if ("pivotFmts".equals(qname)) {
			pivotFormats = new PivotFormats();
			en = pivotFormats;
		} else if ("view3D".equals(qname)) {
			view3D = new View3D();
			en = view3D;
		} else if ("floor".equals(qname)) {
			// floor, sideWall and backWall each build their own Surface2 instance, so changing one
			// field never affects the others.
			floor = new Surface2();
			en = floor;
		} else if ("sideWall".equals(qname)) {
			sideWall = new Surface2();
			en = sideWall;
		} else if ("backWall".equals(qname)) {
			backWall = new Surface2();
			en = backWall;
		} else if ("plotArea".equals(qname)) {
			// A chart with no plotArea child leaves this field null, so code reading it must check
			// for that first.
			plotArea = new PlotArea();
			en = plotArea;
		} else if ("legend".equals(qname)) {
			legend = new Legend();
			en = legend;
		} else if ("plotVisOnly".equals(qname)) {
			plotVisibleOnly = new BooleanValue();
			en = plotVisibleOnly;
		} else if ("dispBlanksAs".equals(qname)) {
			displayBlanksAs = new DisplayBlanksAsElement();
			en = displayBlanksAs;
		} else if ("showDLblsOverMax".equals(qname)) {
			showDataLabelsOverMax = new BooleanValue();
			en = showDataLabelsOverMax;
		} else if ("extLst".equals(qname)) {
			extensions = new ExtensionList();
			en = extensions;
		} else {
			// An unknown tag throws an unchecked RuntimeException carrying the tag name.
			throw new RuntimeException("Element 'CT_Chart' sholdn't have child element '" + qname + "'!");
		}
		return en;
	}
}

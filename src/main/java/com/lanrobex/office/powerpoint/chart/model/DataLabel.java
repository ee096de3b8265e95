/*
 * Models a single data label element, creating each recognised child as a typed node, storing it
 * in its field and returning it for the caller to fill in. All children are single-valued, so a
 * repeated tag replaces the earlier node. The show flags use BooleanValue, which is true when its
 * val attribute is missing, so a flag tag without attributes reads as on, while an absent tag
 * leaves its field null. The label reads no attributes itself, and an unknown child name throws an
 * unchecked exception.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;
import com.lanrobex.office.powerpoint.drawingml.model.TextBody;
import com.lanrobex.office.powerpoint.schema.types.StringValue;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_DLbl (Data Label)
 *
 */
public class DataLabel extends ElementNode {

	/**
	 * idx (Index)
	 */
	public UnsignedIntElement index;

	/**
	 * delete (Delete)
	 */
	public BooleanValue deleted;

	/**
	 * layout (Layout)
	 */
	public Layout2 layout;

	/**
	 * tx (Text)
	 */
	public ChartText text;

	/**
	 * numFmt (Number Format)
	 */
	public NumFmt numberFormat;

	/**
	 * spPr (Shape Properties)
	 */
	public ShapeProperties shapeProperties;

	/**
	 * txPr (Text Properties)
	 */
	public TextBody textProperties;

	/**
	 * dLblPos (Position)
	 */
	public DataLabelPositionElement position;

	/**
	 * showLegendKey (Show Legend Key)
	 */
	public BooleanValue showLegendKey;

	/**
	 * showVal (Show Value)
	 */
	public BooleanValue showValue;

	/**
	 * showCatName (Show Category Name)
	 */
	public BooleanValue showCategoryName;

	/**
	 * showSerName (Show Series Name)
	 */
	public BooleanValue showSeriesName;

	/**
	 * showPercent (Show Percentage)
	 */
	public BooleanValue showPercent;

	/**
	 * showBubbleSize (Show Bubble Size)
	 */
	public BooleanValue showBubbleSize;

	/**
	 * separator (Separator)
	 */
	public StringValue separator;

	/**
	 * extLst (Chart Extensibility)
	 */
	public ExtensionList extensions;

	public DataLabel() {
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String qname) {
		// Assigned by the matching branch and returned once at the end.
		ElementNode en;
		if ("idx".equals(qname)) {
			index = new UnsignedIntElement();
			en = index;
		} else if ("delete".equals(qname)) {
			deleted = new BooleanValue();
			en = deleted;
		} else if ("layout".equals(qname)) {
			layout = new Layout2();
			en = layout;
		} else if ("tx".equals(qname)) {
			// tx becomes a ChartText here, not the SeriesText used by series elements, so label
			// text and series text are separate types.
			text = new ChartText();
			en = text;
		} else if ("numFmt".equals(qname)) {
			numberFormat = new NumFmt();
			en = numberFormat;
		} else if ("spPr".equals(qname)) {
			shapeProperties = new ShapeProperties();
			en = shapeProperties;
		} else if ("txPr".equals(qname)) {
			textProperties = new TextBody();
			en = textProperties;
		} else if ("dLblPos".equals(qname)) {
			position = new DataLabelPositionElement();
			en = position;
		} else if ("showLegendKey".equals(qname)) {
			// Each show flag gets its own BooleanValue; a null field means the tag never appeared,
			// which callers must tell apart from a stored value of false.
			showLegendKey = new BooleanValue();
			en = showLegendKey;
		} else if ("showVal".equals(qname)) {
			showValue = new BooleanValue();
			en = showValue;
		} else if ("showCatName".equals(qname)) {
			showCategoryName = new BooleanValue();
			en = showCategoryName;
		} else if ("showSerName".equals(qname)) {
			showSeriesName = new BooleanValue();
			en = showSeriesName;
		} else if ("showPercent".equals(qname)) {
			showPercent = new BooleanValue();
			en = showPercent;
		} else if ("showBubbleSize".equals(qname)) {
			showBubbleSize = new BooleanValue();
			en = showBubbleSize;
		} else if ("separator".equals(qname)) {
			// separator uses the StringValue type from the schema types package rather than a
			// chart-model class.
			separator = new StringValue();
			en = separator;
		} else if ("extLst".equals(qname)) {
			extensions = new ExtensionList();
			en = extensions;
		} else {
			// Unrecognised child names throw an unchecked RuntimeException that reports the tag.
			throw new RuntimeException("Element 'CT_DLbl' sholdn't have child element '" + qname + "'!");
		}
		return en;
	}
}

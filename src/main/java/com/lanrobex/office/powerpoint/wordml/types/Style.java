package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parse-tree node for one style definition. All four attributes are optional strings, and most
 * children are single-valued fields.
 */
public class Style extends ElementNode {
	// Attribute definition
	/**
	 * Style Type - type
	 */
	public String type;
	/**
	 * ID to Style Mapping - styleId
	 */
	public String styleId;
	/**
	 * Default Style - default
	 */
	public String defaultStyle;
	/**
	 * Custom Style - customStyle
	 */
	public String customStyle;
	
	// Children definition
	/**
	 * Primary style name - name
	 */
	public StringValue name;
	/**
	 * Alternate Style Names - aliases
	 */
	public StringValue aliases;
	/**
	 * Parent Style ID - basedOn
	 */
	public StringValue basedOn;
	/**
	 * Style for Next Paragraph - next
	 */
	public StringValue next;
	/**
	 * Associated Style - link
	 */
	public StringValue link;
	/**
	 * Automatically Update Style - autoRedefine
	 */
	public OnOff autoRedefine;
	/**
	 * Style is a Hidden Style - hidden
	 */
	public OnOff hidden;
	/**
	 * Sort Order for Styles in UI - uiPriority
	 */
	public DecimalNumber uiPriority;
	/**
	 * Style is Semi Hidden - semiHidden
	 */
	public OnOff semiHidden;
	/**
	 * Style is Unhidden - unhideWhenUsed
	 */
	public OnOff unhideWhenUsed;
	/**
	 * Primary Style - qFormat
	 */
	public OnOff qFormat;
	/**
	 * Value that Locks Run Properties - locked
	 */
	public OnOff locked;
	/**
	 * Email Message Text Style - personal
	 */
	public OnOff personal;
	/**
	 * E-Mail Message Composition Style - personalCompose
	 */
	public OnOff personalCompose;
	/**
	 * E-Mail Message Reply Style - personalReply
	 */
	public OnOff personalReply;
	/**
	 * Style Definition RSID - rsid
	 */
	public HexBytes rsid;
	/**
	 * Paragraph Properties - pPr
	 */
	public ParagraphProperties pPr;
	/**
	 * Run Properties - rPr
	 */
	public RunProperties rPr;
	/**
	 * Table Properties - tblPr
	 */
	public TablePropertiesBase tblPr;
	/**
	 * Table Row Properties - trPr
	 */
	public TableRowProperties trPr;
	/**
	 * Table Cell Properties - tcPr
	 */
	public TcPr tcPr;
	/**
	 * Table Style Conditional Formatting - tblStylePr
	 */
	public List<TblStylePr> tblStylePrs = new ArrayList<>();
	/**
	 * Each attribute is checked for null on its own. Absent ones leave their field null.
	 */
	@Override
	public void readAttributes(Attributes att) throws SAXException {
		// Attributes
		String typeTmp = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");

		if (typeTmp != null) {
			type = new String(typeTmp);
		}

		String styleIdTmp = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "styleId");

		if (styleIdTmp != null) {
			styleId = new String(styleIdTmp);
		}

		// The XML attribute default is stored in defaultStyle, because default is a reserved word
		// in Java.
		String defaultTmp = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "default");

		if (defaultTmp != null) {
			defaultStyle = new String(defaultTmp);
		}

		String customStyleTmp = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "customStyle");

		if (customStyleTmp != null) {
			customStyle = new String(customStyleTmp);
		}

	}

	/**
	 * Builds and stores the node for a child tag of a style, then returns the same instance for
	 * filling.
	 */
	@Override
	public ElementNode createChild(String localName) {
		ElementNode node;

		// Elements
		if ("name".equals(localName)) {
			// Single-valued children are plain fields. If a tag repeats, the last occurrence wins
			// and no error is raised.
			node = name = new StringValue();
		} else if ("aliases".equals(localName)) {
			node = aliases = new StringValue();
		} else if ("basedOn".equals(localName)) {
			node = basedOn = new StringValue();
		} else if ("next".equals(localName)) {
			node = next = new StringValue();
		} else if ("link".equals(localName)) {
			node = link = new StringValue();
		} else if ("autoRedefine".equals(localName)) {
			node = autoRedefine = new OnOff();
		} else if ("hidden".equals(localName)) {
			node = hidden = new OnOff();
		} else if ("uiPriority".equals(localName)) {
			node = uiPriority = new DecimalNumber();
		} else if ("semiHidden".equals(localName)) {
			node = semiHidden = new OnOff();
		} else if ("unhideWhenUsed".equals(localName)) {
			node = unhideWhenUsed = new OnOff();
		} else if ("qFormat".equals(localName)) {
			node = qFormat = new OnOff();
		} else if ("locked".equals(localName)) {
			node = locked = new OnOff();
		} else if ("personal".equals(localName)) {
			node = personal = new OnOff();
		} else if ("personalCompose".equals(localName)) {
			node = personalCompose = new OnOff();
		} else if ("personalReply".equals(localName)) {
			node = personalReply = new OnOff();
		} else if ("rsid".equals(localName)) {
			node = rsid = new HexBytes();
		} else if ("pPr".equals(localName)) {
			node = pPr = new ParagraphProperties();
		} else if ("rPr".equals(localName)) {
			node = rPr = new RunProperties();
		} else if ("tblPr".equals(localName)) {
			// tblPr here is the base table-properties type, TablePropertiesBase.
			node = tblPr = new TablePropertiesBase();
		} else if ("trPr".equals(localName)) {
			node = trPr = new TableRowProperties();
		} else if ("tcPr".equals(localName)) {
			node = tcPr = new TcPr();
		} else if ("tblStylePr".equals(localName)) {
			// tblStylePr is the only child that can repeat, and its entries keep document order.
			node = new TblStylePr();
			tblStylePrs.add((TblStylePr) node);
		} else {
			// An unknown child tag aborts parsing with a RuntimeException.
			throw new RuntimeException(
					"Element 'CT_Style' sholdn't have child element '"
							+ localName + "'!");
		}

		return node;
	}
}

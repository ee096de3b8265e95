package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Node for one abstract numbering definition. Single-valued children replace the previous
 * instance, while lvl children accumulate in levels.
 */
public class AbstractNum extends ElementNode {

	/**
	 * Abstract Numbering Definition ID
	 * 
	 * [Example:
	 * 
	 * <w:abstractNum w:abstractNumId="2">
	 *   <w:multiLevelType w:val="multilevel"/>
	 *   ...
	 * </w:abstractNum>
	 * end example]
	 * 
	 */
	public BigInteger abstractNumId;
	/**
	 * Nsid
	 * 
	 * An Nsid
	 * 
	 * <w:nsid w:val="0750277B"/>
	 * 
	 */
	public HexBytes nsid;
	/**
	 * Multi Level Type
	 * 
	 * The meaning of the value assigned to this element is specified in the
	 * SimpleType ST_MultiLevelType.
	 * 
	 * [Example:
	 * 
	 * <w:abstractNum w:abstractNumId="0">
	 *   <w:multiLevelType w:val="multilevel"/>
	 * </w:abstractNum>
	 * end example]
	 * 
	 */
	public MultiLevelType multiLevelType;
	/**
	 * Numbering Template Code
	 * 
	 */
	public HexBytes tmpl;
	/**
	 * Abstract Numbering Definition Name
	 * 
	 */
	public StringValue name;
	/**
	 * Numbering Style Definition
	 * 
	 */
	public StringValue styleLink;
	/**
	 * Numbering Style Reference
	 * 
	 */
	public StringValue numStyleLink;
	/**
	 * Numbering Definition Level
	 * 
	 * This element specifies the properties for a given level of this
	 * numbering definition.
	 * 
	 * [Example:
	 * 
	 * <w:abstractNum w:abstractNumId="0">
	 *   <w:lvl w:ilvl="0">
	 *     ...
	 *   </w:lvl>
	 *   <w:lvl w:ilvl="1">
	 *     ...
	 *   </w:lvl>
	 * </w:abstractNum>
	 * end example]
	 * 
	 */
	public List<NumberingLevel> levels = new ArrayList<NumberingLevel>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		// The attribute is read by namespace URI and local name, so an unprefixed or
		// foreign-namespace attribute is not seen.
		String value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "abstractNumId");
		// Parsing goes through long, so a missing attribute or a non-numeric value throws
		// NumberFormatException. So does a value beyond the long range, for example
		// 9223372036854775808, even though the field is a BigInteger.
		this.abstractNumId = BigInteger.valueOf(Long.parseLong(value));
	}

	@Override
	public ElementNode startChild(String name) {
		ElementNode ret;
		if ("nsid".equals(name)) {
			// A repeated nsid, tmpl, name, styleLink, numStyleLink or multiLevelType child
			// overwrites the earlier one, so the last occurrence wins.
			this.nsid = new HexBytes();
			ret = this.nsid;
		} else if ("multiLevelType".equals(name)) {
			this.multiLevelType = new MultiLevelType();
			ret = this.multiLevelType;
		} else if ("tmpl".equals(name)) {
			this.tmpl = new HexBytes();
			ret = this.tmpl;
		} else if ("name".equals(name)) {
			this.name = new StringValue();
			ret = this.name;
		} else if ("styleLink".equals(name)) {
			this.styleLink = new StringValue();
			ret = this.styleLink;
		} else if ("numStyleLink".equals(name)) {
			this.numStyleLink = new StringValue();
			ret = this.numStyleLink;
		} else if ("lvl".equals(name)) {
			// Levels are appended in document order. The list is not indexed by ilvl, so order
			// matters and gaps or duplicates are kept.
			ret = new NumberingLevel();
			this.levels.add((NumberingLevel) ret);
		} else
			throw new RuntimeException("Element 'CT_AbstractNum' sholdn't have child element '" + name + "'!");
		return ret;
	}
}

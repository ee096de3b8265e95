/*
 * Builds an in-memory node for an array element from XML parse events. readAttributes stores the
 * bounds and the base type. createChild is called once per child element: it creates a typed value
 * node, stores it and returns it to the caller. Each child name has its own list, so item order is
 * kept within one kind but not across kinds. Nothing checks that the children match baseType or
 * that their count fits the bounds.
 */
package com.lanrobex.office.powerpoint.variant;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.BooleanValue;
import com.lanrobex.office.powerpoint.schema.types.ByteValue;
import com.lanrobex.office.powerpoint.schema.types.DateTimeValue;
import com.lanrobex.office.powerpoint.schema.types.DecimalValue;
import com.lanrobex.office.powerpoint.schema.types.DoubleValue;
import com.lanrobex.office.powerpoint.schema.types.FloatValue;
import com.lanrobex.office.powerpoint.schema.types.IntValue;
import com.lanrobex.office.powerpoint.schema.types.ShortValue;
import com.lanrobex.office.powerpoint.schema.types.StringValue;
import com.lanrobex.office.powerpoint.schema.types.UnsignedByteValue;
import com.lanrobex.office.powerpoint.schema.types.UnsignedIntValue;
import com.lanrobex.office.powerpoint.schema.types.UnsignedShortValue;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ArrayValue extends ElementNode
{
	/**
	 * Parsed from the required lBound attribute and held as given, with no check against
	 * upperBound or against the number of children.
	 */
	public int lowerBound;

	public int upperBound;

	public String baseType;

	public List<VariantValue> variants = new ArrayList<VariantValue>();

	public List<ByteValue> i1Values = new ArrayList<ByteValue>();

	public List<ShortValue> i2Values = new ArrayList<ShortValue>();

	public List<IntValue> i4Values = new ArrayList<IntValue>();

	/**
	 * Filled by int children and kept apart from i4Values, although both hold IntValue nodes, so a
	 * reader must look in both lists.
	 */
	public List<IntValue> intValues = new ArrayList<IntValue>();

	public List<UnsignedByteValue> ui1Values = new ArrayList<UnsignedByteValue>();

	public List<UnsignedShortValue> ui2Values = new ArrayList<UnsignedShortValue>();

	public List<UnsignedIntValue> ui4Values = new ArrayList<UnsignedIntValue>();

	/**
	 * Filled by uint children and kept apart from ui4Values in the same way.
	 */
	public List<UnsignedIntValue> uintValues = new ArrayList<UnsignedIntValue>();

	public List<FloatValue> r4Values = new ArrayList<FloatValue>();

	public List<DoubleValue> r8Values = new ArrayList<DoubleValue>();

	public List<DecimalValue> decimalValues = new ArrayList<DecimalValue>();

	public List<StringValue> bstrValues = new ArrayList<StringValue>();

	public List<DateTimeValue> dateValues = new ArrayList<DateTimeValue>();

	public List<BooleanValue> boolValues = new ArrayList<BooleanValue>();

	public List<ErrorType> errorValues = new ArrayList<ErrorType>();

	public List<CyType> cyValues = new ArrayList<CyType>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException
	{
		// Integer.parseInt throws NumberFormatException when the attribute is missing or is not a
		// decimal int, for example lBound="x", and nothing catches it here.
		this.lowerBound = Integer.parseInt(attrs.getValue("lBound"));
		this.upperBound = Integer.parseInt(attrs.getValue("uBound"));
		// A missing baseType attribute makes the String constructor throw NullPointerException.
		this.baseType = new String(attrs.getValue("baseType"));
	}

	@Override
	public ElementNode createChild(String localname)
	{
		// Each branch matches the local name exactly and case-sensitively, appends a fresh node to
		// its list in the order the children arrive, and returns that same node, so later changes
		// to it show through the list. For example, children i4, bstr, i4 leave two entries in
		// i4Values and one in bstrValues.
		if ("variant".equals(localname))
		{
			VariantValue val = new VariantValue();
			variants.add(val);
			return val;
		}
		if ("i1".equals(localname))
		{
			ByteValue val = new ByteValue();
			i1Values.add(val);
			return val;
		}
		if ("i2".equals(localname))
		{
			ShortValue val = new ShortValue();
			i2Values.add(val);
			return val;
		}
		if ("i4".equals(localname))
		{
			IntValue val = new IntValue();
			i4Values.add(val);
			return val;
		}
		if ("int".equals(localname))
		{
			IntValue val = new IntValue();
			intValues.add(val);
			return val;
		}
		if ("ui1".equals(localname))
		{
			UnsignedByteValue val = new UnsignedByteValue();
			ui1Values.add(val);
			return val;
		}
		if ("ui2".equals(localname))
		{
			UnsignedShortValue val = new UnsignedShortValue();
			ui2Values.add(val);
			return val;
		}
		if ("ui4".equals(localname))
		{
			UnsignedIntValue val = new UnsignedIntValue();
			ui4Values.add(val);
			return val;
		}
		if ("uint".equals(localname))
		{
			UnsignedIntValue val = new UnsignedIntValue();
			uintValues.add(val);
			return val;
		}
		if ("r4".equals(localname))
		{
			FloatValue val = new FloatValue();
			r4Values.add(val);
			return val;
		}
		if ("r8".equals(localname))
		{
			DoubleValue val = new DoubleValue();
			r8Values.add(val);
			return val;
		}
		if ("decimal".equals(localname))
		{
			DecimalValue val = new DecimalValue();
			decimalValues.add(val);
			return val;
		}
		if ("bstr".equals(localname))
		{
			StringValue val = new StringValue();
			bstrValues.add(val);
			return val;
		}
		if ("date".equals(localname))
		{
			DateTimeValue val = new DateTimeValue();
			dateValues.add(val);
			return val;
		}
		if ("bool".equals(localname))
		{
			BooleanValue val = new BooleanValue();
			boolValues.add(val);
			return val;
		}
		if ("error".equals(localname))
		{
			ErrorType val = new ErrorType();
			errorValues.add(val);
			return val;
		}
		if ("cy".equals(localname))
		{
			CyType val = new CyType();
			cyValues.add(val);
			return val;
		}
		// Any other name throws a RuntimeException naming the element, including i8, ui8, lpstr
		// and filetime, which VectorValue accepts.
		throw new RuntimeException("Element 'CT_Array' sholdn't have child element '" + localname + "'!");
	}
}

/*
 * Builds a node for a vector element from parse events. readAttributes stores baseType and the
 * declared size, and createChild creates one typed node per child, appends it to the list for its
 * name and returns it. Lists keep arrival order within one kind only. Nothing checks that the
 * children match baseType or that their total equals size.
 */
package com.lanrobex.office.powerpoint.variant;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.BooleanValue;
import com.lanrobex.office.powerpoint.schema.types.ByteValue;
import com.lanrobex.office.powerpoint.schema.types.DateTimeValue;
import com.lanrobex.office.powerpoint.schema.types.DoubleValue;
import com.lanrobex.office.powerpoint.schema.types.FloatValue;
import com.lanrobex.office.powerpoint.schema.types.IntValue;
import com.lanrobex.office.powerpoint.schema.types.LongValue;
import com.lanrobex.office.powerpoint.schema.types.ShortValue;
import com.lanrobex.office.powerpoint.schema.types.StringValue;
import com.lanrobex.office.powerpoint.schema.types.UnsignedByteValue;
import com.lanrobex.office.powerpoint.schema.types.UnsignedIntValue;
import com.lanrobex.office.powerpoint.schema.types.UnsignedLongValue;
import com.lanrobex.office.powerpoint.schema.types.UnsignedShortValue;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class VectorValue extends ElementNode
{
	public String baseType;

	/**
	 * Read as a long from the size attribute and kept only as declared; for example, size="3" with
	 * five i4 children still yields five entries.
	 */
	public long size;

	/**
	 * Compared with ArrayValue, these lists add i8, ui8, lpstr, lpwstr, filetime, clsid and cf,
	 * and there are none for int, uint or decimal.
	 */
	public List<VariantValue> variants = new ArrayList<VariantValue>();

	public List<ByteValue> i1Values = new ArrayList<ByteValue>();

	public List<ShortValue> i2Values = new ArrayList<ShortValue>();

	public List<IntValue> i4Values = new ArrayList<IntValue>();

	public List<LongValue> i8Values = new ArrayList<LongValue>();

	public List<UnsignedByteValue> ui1Values = new ArrayList<UnsignedByteValue>();

	public List<UnsignedShortValue> ui2Values = new ArrayList<UnsignedShortValue>();

	public List<UnsignedIntValue> ui4Values = new ArrayList<UnsignedIntValue>();

	public List<UnsignedLongValue> ui8Values = new ArrayList<UnsignedLongValue>();

	public List<FloatValue> r4Values = new ArrayList<FloatValue>();

	public List<DoubleValue> r8Values = new ArrayList<DoubleValue>();

	/**
	 * lpstr, lpwstr and bstr children all become StringValue nodes, told apart only by which list
	 * holds them.
	 */
	public List<StringValue> lpstrValues = new ArrayList<StringValue>();

	public List<StringValue> lpwstrValues = new ArrayList<StringValue>();

	public List<StringValue> bstrValues = new ArrayList<StringValue>();

	public List<DateTimeValue> dateValues = new ArrayList<DateTimeValue>();

	/**
	 * Filled by filetime children and kept separate from dateValues, though both hold
	 * DateTimeValue.
	 */
	public List<DateTimeValue> filetimeValues = new ArrayList<DateTimeValue>();

	public List<BooleanValue> boolValues = new ArrayList<BooleanValue>();

	public List<CyType> cyValues = new ArrayList<CyType>();

	public List<ErrorType> errorValues = new ArrayList<ErrorType>();

	/**
	 * Filled by clsid children; each ClsidType keeps its own text, and the list follows the order
	 * those children appeared.
	 */
	public List<ClsidType> clsidValues = new ArrayList<ClsidType>();

	public List<CfValue> cfValues = new ArrayList<CfValue>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException
	{
		// Both attributes are required here: a missing baseType makes the String constructor throw
		// NullPointerException, and a missing or non-numeric size makes Long.parseLong throw
		// NumberFormatException.
		this.baseType = new String(attrs.getValue("baseType"));
		this.size = Long.parseLong(attrs.getValue("size"));
	}

	@Override
	public ElementNode createChild(String localname)
	{
		// Every branch creates a fresh node, appends it and returns the same object, so whatever
		// the caller later sets on it is seen through the list; duplicate names simply add more
		// entries.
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
		if ("i8".equals(localname))
		{
			LongValue val = new LongValue();
			i8Values.add(val);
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
		if ("ui8".equals(localname))
		{
			UnsignedLongValue val = new UnsignedLongValue();
			ui8Values.add(val);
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
		if ("lpstr".equals(localname))
		{
			StringValue val = new StringValue();
			lpstrValues.add(val);
			return val;
		}
		if ("lpwstr".equals(localname))
		{
			StringValue val = new StringValue();
			lpwstrValues.add(val);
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
		if ("filetime".equals(localname))
		{
			DateTimeValue val = new DateTimeValue();
			filetimeValues.add(val);
			return val;
		}
		if ("bool".equals(localname))
		{
			BooleanValue val = new BooleanValue();
			boolValues.add(val);
			return val;
		}
		if ("cy".equals(localname))
		{
			CyType val = new CyType();
			cyValues.add(val);
			return val;
		}
		if ("error".equals(localname))
		{
			ErrorType val = new ErrorType();
			errorValues.add(val);
			return val;
		}
		if ("clsid".equals(localname))
		{
			ClsidType val = new ClsidType();
			clsidValues.add(val);
			return val;
		}
		if ("cf".equals(localname))
		{
			CfValue val = new CfValue();
			cfValues.add(val);
			return val;
		}
		// Any unlisted name ends in a RuntimeException naming the child, among them int, uint and
		// decimal, which ArrayValue accepts.
		throw new RuntimeException("Element 'CT_Vector' sholdn't have child element '" + localname + "'!");
	}
}

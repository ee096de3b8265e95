/*
 * Builds a node for one variant element from parse events. readAttributes ignores attributes, and
 * createChild maps each child's local name to one field, creates the matching node there and
 * returns it. Unlike ArrayValue and VectorValue, it keeps a single node per kind rather than a
 * list. A variant may hold a nested variant, vector or array, and those can in turn hold variants,
 * so a value tree can nest to any depth. Fields for kinds that never appear stay null.
 */
package com.lanrobex.office.powerpoint.variant;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.Base64Value;
import com.lanrobex.office.powerpoint.schema.types.BooleanValue;
import com.lanrobex.office.powerpoint.schema.types.ByteValue;
import com.lanrobex.office.powerpoint.schema.types.DateTimeValue;
import com.lanrobex.office.powerpoint.schema.types.DecimalValue;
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class VariantValue extends ElementNode
{
	/**
	 * Each field below is set by exactly one child name in createChild, even where several share a
	 * type. The six fields streamValue, ostreamValue, storageValue, ostorageValue, blobValue and
	 * oblobValue all hold Base64Value and are told apart only by which field is set.
	 */
	public CyType cyValue;

	public ErrorType errorValue;

	public Base64Value streamValue;

	public Base64Value ostreamValue;

	public Base64Value storageValue;

	public Base64Value ostorageValue;

	public VstreamValue vstreamValue;

	public ClsidType clsidValue;

	public CfValue cfValue;

	public VariantValue nestedVariant;

	public VectorValue vectorValue;
	
	public ArrayValue arrayValue;

	public Base64Value blobValue;
	
	public Base64Value oblobValue;

	public EmptyValue emptyValue;

	public NullValue nullValue;

	public ByteValue byteValue;

	public ShortValue shortValue;

	public IntValue intValue;

	public LongValue longValue;

	/**
	 * Set by an int child, whereas i4 sets intValue; plainUintValue likewise comes from uint,
	 * while ui4 sets uintValue.
	 */
	public IntValue plainIntValue;

	public UnsignedByteValue ubyteValue;

	public UnsignedShortValue ushortValue;

	public UnsignedIntValue uintValue;

	public UnsignedLongValue ulongValue;

	public UnsignedIntValue plainUintValue;

	public FloatValue floatValue;

	public DoubleValue doubleValue;

	public DecimalValue decimalValue;

	/**
	 * lpstrValue, lpwstrValue and bstrValue all hold StringValue and differ only in the child name
	 * that set them; dateValue and filetimeValue do the same for DateTimeValue.
	 */
	public StringValue lpstrValue;

	public StringValue lpwstrValue;

	public StringValue bstrValue;

	public DateTimeValue dateValue;

	public DateTimeValue filetimeValue;

	public BooleanValue boolValue;

	/**
	 * Attributes of a variant element are not read; the node's data comes only from its children.
	 */
	@Override
	public void readAttributes(Attributes attrs) throws SAXException
	{
	}

	@Override
	public ElementNode createChild(String localname)
	{
		// A repeated child name replaces the earlier node, so only the last one is kept: two i4
		// children leave intValue holding the second. Nothing clears the other fields, so children
		// of different kinds are all kept side by side.
		if ("variant".equals(localname))
		{
			// The new VariantValue has the same dispatch, so nesting may go on to any depth.
			this.nestedVariant = new VariantValue();
			return this.nestedVariant;
		}
		if ("vector".equals(localname))
		{
			this.vectorValue = new VectorValue();
			return this.vectorValue;
		}
		if ("array".equals(localname))
		{
			this.arrayValue = new ArrayValue();
			return this.arrayValue;
		}
		if ("blob".equals(localname))
		{
			this.blobValue = new Base64Value();
			return this.blobValue;
		}
		if ("oblob".equals(localname))
		{
			this.oblobValue = new Base64Value();
			return this.oblobValue;
		}
		if ("empty".equals(localname))
		{
			this.emptyValue = new EmptyValue();
			return this.emptyValue;
		}
		if ("null".equals(localname))
		{
			this.nullValue = new NullValue();
			return this.nullValue;
		}
		if ("i1".equals(localname))
		{
			this.byteValue = new ByteValue();
			return this.byteValue;
		}
		if ("i2".equals(localname))
		{
			this.shortValue = new ShortValue();
			return this.shortValue;
		}
		if ("i4".equals(localname))
		{
			this.intValue = new IntValue();
			return this.intValue;
		}
		if ("i8".equals(localname))
		{
			this.longValue = new LongValue();
			return this.longValue;
		}
		if ("int".equals(localname))
		{
			this.plainIntValue = new IntValue();
			return this.plainIntValue;
		}
		if ("ui1".equals(localname))
		{
			this.ubyteValue = new UnsignedByteValue();
			return this.ubyteValue;
		}
		if ("ui2".equals(localname))
		{
			this.ushortValue = new UnsignedShortValue();
			return this.ushortValue;
		}
		if ("ui4".equals(localname))
		{
			this.uintValue = new UnsignedIntValue();
			return this.uintValue;
		}
		if ("ui8".equals(localname))
		{
			this.ulongValue = new UnsignedLongValue();
			return this.ulongValue;
		}
		if ("uint".equals(localname))
		{
			this.plainUintValue = new UnsignedIntValue();
			return this.plainUintValue;
		}
		if ("r4".equals(localname))
		{
			this.floatValue = new FloatValue();
			return this.floatValue;
		}
		if ("r8".equals(localname))
		{
			this.doubleValue = new DoubleValue();
			return this.doubleValue;
		}
		if ("decimal".equals(localname))
		{
			this.decimalValue = new DecimalValue();
			return this.decimalValue;
		}
		if ("lpstr".equals(localname))
		{
			this.lpstrValue = new StringValue();
			return this.lpstrValue;
		}
		if ("lpwstr".equals(localname))
		{
			this.lpwstrValue = new StringValue();
			return this.lpwstrValue;
		}
		if ("bstr".equals(localname))
		{
			this.bstrValue = new StringValue();
			return this.bstrValue;
		}
		if ("date".equals(localname))
		{
			this.dateValue = new DateTimeValue();
			return this.dateValue;
		}
		if ("filetime".equals(localname))
		{
			this.filetimeValue = new DateTimeValue();
			return this.filetimeValue;
		}
		if ("bool".equals(localname))
		{
			this.boolValue = new BooleanValue();
			return this.boolValue;
		}
		if ("cy".equals(localname))
		{
			this.cyValue = new CyType();
			return this.cyValue;
		}
		if ("error".equals(localname))
		{
			this.errorValue = new ErrorType();
			return this.errorValue;
		}
		if ("stream".equals(localname))
		{
			this.streamValue = new Base64Value();
			return this.streamValue;
		}
		if ("ostream".equals(localname))
		{
			this.ostreamValue = new Base64Value();
			return this.ostreamValue;
		}
		if ("storage".equals(localname))
		{
			this.storageValue = new Base64Value();
			return this.storageValue;
		}
		if ("ostorage".equals(localname))
		{
			this.ostorageValue = new Base64Value();
			return this.ostorageValue;
		}
		if ("vstream".equals(localname))
		{
			this.vstreamValue = new VstreamValue();
			return this.vstreamValue;
		}
		if ("clsid".equals(localname))
		{
			this.clsidValue = new ClsidType();
			return this.clsidValue;
		}
		if ("cf".equals(localname))
		{
			this.cfValue = new CfValue();
			return this.cfValue;
		}
		// Names are matched case-sensitively against the local name only; any name not listed
		// above, such as int8 or Variant, throws a RuntimeException naming the element.
		throw new RuntimeException("Element 'CT_Variant' sholdn't have child element '" + localname + "'!");
	}
}

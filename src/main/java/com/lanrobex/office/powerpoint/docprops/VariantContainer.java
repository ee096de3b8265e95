/*
 * Receives one typed variant value during a parse, with one field for each child element name.
 * startChild maps names such as i4, lpwstr, r8 or vector to value nodes, stores the node in its
 * field and returns it; any other name throws. Several names share a Java type but keep separate
 * fields, so a caller reading the result has to check the field that matches the element it
 * expects.
 */
package com.lanrobex.office.powerpoint.docprops;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.ByteValue;
import com.lanrobex.office.powerpoint.schema.types.Base64Value;
import com.lanrobex.office.powerpoint.schema.types.BooleanValue;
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
import com.lanrobex.office.powerpoint.variant.ArrayValue;
import com.lanrobex.office.powerpoint.variant.CfValue;
import com.lanrobex.office.powerpoint.variant.ClsidType;
import com.lanrobex.office.powerpoint.variant.CyType;
import com.lanrobex.office.powerpoint.variant.EmptyValue;
import com.lanrobex.office.powerpoint.variant.ErrorType;
import com.lanrobex.office.powerpoint.variant.NullValue;
import com.lanrobex.office.powerpoint.variant.VariantValue;
import com.lanrobex.office.powerpoint.variant.VectorValue;
import com.lanrobex.office.powerpoint.variant.VstreamValue;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Nothing here limits the element to one child: each recognized child sets its own field, so
 * several fields can be non-null at once, and a repeated name keeps only its last node.
 */
public class VariantContainer extends ElementNode {
	
	public Base64Value stream;
	
	public UnsignedByteValue unsignedByte;
	
	public UnsignedShortValue unsignedShort;

	/**
	 * Both "ui4" and "uint" produce an UnsignedIntValue, but "ui4" goes here and "uint" goes to
	 * unsignedInteger.
	 */
	public UnsignedIntValue unsignedInt32;

	public UnsignedLongValue unsignedInt64;

	public UnsignedIntValue unsignedInteger;

	public VariantValue variant;

	public VectorValue vector;

	public VstreamValue versionedStream;

	public ExtendedProperties properties;

	public ArrayValue array;

	/**
	 * The names blob, oblob, ostorage, ostream, storage and stream all produce a Base64Value, each
	 * in its own field.
	 */
	public Base64Value blob;

	public BooleanValue bool;

	public StringValue bstr;

	public CfValue cf;

	public ClsidType clsid;

	public CyType cy;

	public DateTimeValue date;

	public DecimalValue decimal;

	public EmptyValue empty;

	public ErrorType error;

	/**
	 * "filetime" and "date" both produce a DateTimeValue, stored in separate fields.
	 */
	public DateTimeValue filetime;

	public ByteValue i1;

	public ShortValue i2;

	/**
	 * "i4" fills int32 and "int" fills integer; both are IntValue, so only the field shows which
	 * element was read.
	 */
	public IntValue int32;

	public LongValue int64;

	public IntValue integer;
	
	/**
	 * "lpstr" fills ansiString and "lpwstr" fills unicodeString; both hold a StringValue.
	 */
	public StringValue ansiString;

	public StringValue unicodeString;

	public NullValue nullValue;

	public Base64Value objectBlob;

	public Base64Value objectStorage;

	public Base64Value objectStream;

	public FloatValue floatValue;

	public DoubleValue doubleValue;

	public Base64Value storage;

	@Override
	public void readAttributes(Attributes attr) throws SAXException  {
	}

	/**
	 * Names are matched exactly and case-sensitively, and each match returns at once, so the order
	 * of the checks never changes the result.
	 */
	@Override
	public ElementNode startChild(String localName) {
		
		if ("array".equals(localName)) {
			this.array = new ArrayValue();
			return this.array;
		}
		if ("blob".equals(localName)) {
			this.blob = new Base64Value();
			return this.blob;
		}
		if ("bool".equals(localName)) {
			this.bool = new BooleanValue();
			return this.bool;
		}
		if ("bstr".equals(localName)) {
			this.bstr = new StringValue();
			return this.bstr;
		}
		if ("cf".equals(localName)) {
			this.cf = new CfValue();
			return this.cf;
		}
		if ("clsid".equals(localName)) {
			this.clsid = new ClsidType();
			return this.clsid;
		}
		if ("cy".equals(localName)) {
			this.cy = new CyType();
			return this.cy;
		}
		if ("date".equals(localName)) {
			this.date = new DateTimeValue();
			return this.date;
		}
		if ("decimal".equals(localName)) {
			this.decimal = new DecimalValue();
			return this.decimal;
		}
		if ("empty".equals(localName)) {
			this.empty = new EmptyValue();
			return this.empty;
		}
		if ("error".equals(localName)) {
			this.error = new ErrorType();
			return this.error;
		}
		if ("filetime".equals(localName)) {
			this.filetime = new DateTimeValue();
			return this.filetime;
		}
		if ("i1".equals(localName)) {
			this.i1 = new ByteValue();
			return this.i1;
		}
		if ("i2".equals(localName)) {
			this.i2 = new ShortValue();
			return this.i2;
		}
		// The numeric suffix in these names sets the field: i1 gives ByteValue, i2 ShortValue, i4
		// IntValue and i8 LongValue.
		if ("i4".equals(localName)) {
			this.int32 = new IntValue();
			return this.int32;
		}
		if ("i8".equals(localName)) {
			this.int64 = new LongValue();
			return this.int64;
		}
		if ("int".equals(localName)) {
			this.integer = new IntValue();
			return this.integer;
		}
		if ("lpstr".equals(localName)) {
			this.ansiString = new StringValue();
			return this.ansiString;
		}
		if ("lpwstr".equals(localName)) {
			this.unicodeString = new StringValue();
			return this.unicodeString;
		}
		if ("null".equals(localName)) {
			this.nullValue = new NullValue();
			return this.nullValue;
		}
		if ("oblob".equals(localName)) {
			this.objectBlob = new Base64Value();
			return this.objectBlob;
		}
		if ("ostorage".equals(localName)) {
			this.objectStorage = new Base64Value();
			return this.objectStorage;
		}
		if ("ostream".equals(localName)) {
			this.objectStream = new Base64Value();
			return this.objectStream;
		}
		if ("r4".equals(localName)) {
			this.floatValue = new FloatValue();
			return this.floatValue;
		}
		if ("r8".equals(localName)) {
			this.doubleValue = new DoubleValue();
			return this.doubleValue;
		}
		if ("storage".equals(localName)) {
			this.storage = new Base64Value();
			return this.storage;
		}
		if ("stream".equals(localName)) {
			this.stream = new Base64Value();
			return this.stream;
		}
		// The unsigned forms follow the same pattern: ui1 gives UnsignedByteValue, ui2
		// UnsignedShortValue, ui4 UnsignedIntValue and ui8 UnsignedLongValue.
		if ("ui1".equals(localName)) {
			this.unsignedByte = new UnsignedByteValue();
			return this.unsignedByte;
		}
		if ("ui2".equals(localName)) {
			this.unsignedShort = new UnsignedShortValue();
			return this.unsignedShort;
		}
		if ("ui4".equals(localName)) {
			this.unsignedInt32 = new UnsignedIntValue();
			return this.unsignedInt32;
		}
		if ("ui8".equals(localName)) {
			this.unsignedInt64 = new UnsignedLongValue();
			return this.unsignedInt64;
		}
		if ("uint".equals(localName)) {
			this.unsignedInteger = new UnsignedIntValue();
			return this.unsignedInteger;
		}
		if ("variant".equals(localName)) {
			this.variant = new VariantValue();
			return this.variant;
		}
		if ("vector".equals(localName)) {
			this.vector = new VectorValue();
			return this.vector;
		}
		if ("vstream".equals(localName)) {
			this.versionedStream = new VstreamValue();
			return this.versionedStream;
		}
		// This is the only capitalized name here; it nests a whole ExtendedProperties tree, which
		// parses its own children from then on.
		if ("Properties".equals(localName)) {
			this.properties = new ExtendedProperties();
			return this.properties;
		}
		// Any other child name, including a lowercase "properties", lands here and stops the
		// parse.
		throw new RuntimeException("Element 'shared_documentPropertiesExtended2' sholdn't have child element '" + localName + "'!");
	}

}

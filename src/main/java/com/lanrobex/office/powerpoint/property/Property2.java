/*
 * Base for property groups. It defines numeric type keys, registers display names for three of
 * them with ConstantNameTable when the class loads, and gives subclasses a shallow clone. Concrete
 * subclasses supply findProperty from PropertyContainer, plus read and isSimple.
 */
package com.lanrobex.office.powerpoint.property;

import java.io.Serializable;

public abstract class Property2 extends PropertyContainer implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	public static final int STYLE_ID = 0x0000;

	/**
	 * Group keys step by 100 in decimal: 0x0064 is 100 and 0x0AF0 is 2800. DocumentProperties
	 * registers under 0x0AF0 and ShapeProperties2 under 0x0A28, which is 2600.
	 */
	public static final int PROPERTY_100 = 0x0064;
	public static final int PROPERTY_200 = 0x00C8;
	public static final int PROPERTY_300 = 0x012C;
	public static final int PROPERTY_400 = 0x0190;
	public static final int PROPERTY_500 = 0x01F4;
	public static final int PROPERTY_600 = 0x0258;
	public static final int PROPERTY_700 = 0x02BC;
	public static final int PROPERTY_800 = 0x0320;
	public static final int PROPERTY_900 = 0x0384;
	public static final int PROPERTY_1000= 0x03E8;
	public static final int PROPERTY_1100= 0x044C;
	public static final int PROPERTY_1200= 0x04B0;
	public static final int PROPERTY_1300= 0x0514;
	public static final int PROPERTY_1400= 0x0578;
	public static final int PROPERTY_1500= 0x05DC;
	public static final int PROPERTY_1600= 0x0640;
	public static final int PROPERTY_1700= 0x06A4;
	public static final int PROPERTY_1800= 0x0708;
	public static final int PROPERTY_1900= 0x076C;
	public static final int PROPERTY_2000= 0x07D0;
	public static final int PROPERTY_2100= 0x0834;
	public static final int PROPERTY_2200= 0x0898;
	public static final int PROPERTY_2400= 0x0960;
	public static final int PROPERTY_2500= 0x09C4;
	public static final int PROPERTY_2600= 0x0A28;
	public static final int PROPERTY_2700= 0x0A8C;
	public static final int PROPERTY_2800= 0x0AF0;
	public static final int PROPERTY_2900= 0x0B54;
	public static final int PROPERTY_3000= 0x0BB8;
	public static final int PROPERTY_3100= 0x0C1C;
	public static final int PROPERTY_3200= 0x0C80;
	public static final int PROPERTY_3300= 0x0CE4;
	public static final int PROPERTY_3400= 0x0D48;
	
	/**
	 * PROPERTY_0 shares the value 0 with STYLE_ID, so the name registered below for 0 is StyleId.
	 */
	public static final int PROPERTY_0 = 0;
	public static final int SIMPLE_UNKNOWN_DATA = 1;
	public static final int UNKNOWN_DATA_PROPERTIES = 2;
	
	static {
		ConstantNameTable t = ConstantNameTable.getInstance();		
		t.register(STYLE_ID, "StyleId");
		t.register(SIMPLE_UNKNOWN_DATA, "SimpleUnknownData");
		t.register(UNKNOWN_DATA_PROPERTIES, "UnknownDataProperties");
	}
	
	/**
	 * Returns copy(), so a failed copy yields null rather than an exception.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	/**
	 * super.clone is Object.clone, which copies fields shallowly, so the copy shares every
	 * referenced object. Object.clone does not throw CloneNotSupportedException for a Cloneable
	 * class. If any exception is caught here, the trace is printed and null is returned.
	 */
	public Property2 copy() {
		Property2 p2 = null;
		try {			
			p2 = (Property2) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return p2;
	}
	
	public abstract void read(PropertySet propertySet);
	
	public abstract boolean isSimple();
}

/*
 * Groups four small Property implementations that differ only in how matches decides equality:
 * CharValue compares one char, EnumPropertyValue compares a numbering scheme plus its start
 * number, NeverMatchValue matches nothing, and SingletonValue matches only its one shared
 * instance. Each is obtained through a static factory or accessor, and no setters exist, so field
 * values stay fixed after construction.
 */
package com.lanrobex.office.powerpoint.property;

import com.lanrobex.office.powerpoint.common.AutoNumberScheme;

public abstract class AbstractPropertyValue implements Property {
	private static final long serialVersionUID = -5561824651781333247L;

	public static class CharValue extends AbstractPropertyValue {
		private static final long serialVersionUID = -2922617350133943919L;

		public static CharValue of(char value) {
			return new CharValue(value);
		}
		public static CharValue of(String value) {
			// Keeps only the first character, so "ab" yields 'a'; an empty string makes charAt
			// throw StringIndexOutOfBoundsException.
			return new CharValue(value.charAt(0));
		}

		private char charValue;

		private CharValue(char charValue) {
			this.charValue = charValue;
		}

		public char getChar() {
			return charValue;
		}

		@Override
		public boolean matches(Property other) {
			return other instanceof CharValue &&
					((CharValue) other).charValue == charValue;
		}
		
	}

	public static class EnumPropertyValue extends AbstractPropertyValue {
		private static final long serialVersionUID = -8606811926415310573L;

		public static EnumPropertyValue of(AutoNumberScheme value) {
			// The start number defaults to 1, so of(scheme) matches of(scheme, 1) but not
			// of(scheme, 2).
			return new EnumPropertyValue(value, 1);
		}
		
		public static EnumPropertyValue of(AutoNumberScheme value, int startValue) {
			return new EnumPropertyValue(value, startValue);
		}

		private AutoNumberScheme value;
		private int intValue;
		
		private EnumPropertyValue(AutoNumberScheme value, int startValue) {
			super();
			this.value = value;
			this.intValue = startValue;
		}

		public AutoNumberScheme getValue() {
			return this.value;
		}

		public int getIntValue() {
			return this.intValue;
		}

		@Override
		public boolean matches(Property other) {
			boolean result = false;
			if (other instanceof EnumPropertyValue) {
				EnumPropertyValue temp = (EnumPropertyValue) other;
				result = temp.value == value && temp.intValue == intValue;
			}
			return result;
		}
		
	}
	
	public static class NeverMatchValue extends AbstractPropertyValue {
		private static final long serialVersionUID = 8270402266019906475L;
		@Override
		public boolean matches(Property other) {
			// Returns false even when other is this same object, so a stored value of this type
			// never counts as equal to anything.
			return false;
		}
		
	}

	public static class SingletonValue extends AbstractPropertyValue {
		private static final long serialVersionUID = 4496814778032560556L;
		
		private static final SingletonValue INSTANCE = new SingletonValue();
		
		public static SingletonValue getInstance() {
			return INSTANCE;
		}
		
		private SingletonValue() {
			
		}

		@Override
		public boolean matches(Property other) {
			// The constructor is private and INSTANCE is the only object created here, so this
			// holds only when other is that instance.
			return this == other;
		}
		
	}

}

/*
 * Holds font attribute constants: Windows character set codes, pitch choices and font family
 * codes. The charset and family groups are interfaces of int constants, so a class can implement
 * them and use the names unqualified. Pitch is an enum instead, so its values are compared by
 * identity rather than by number.
 */
package com.lanrobex.office.powerpoint.common;

public class FontConstants {
	
	// from LOGFONT defined in wingdi.h
	public interface CharsetConstants {
        /**
         * The codes are distinct but not contiguous, running from 0 up to 255 with gaps, so they
         * cannot be used as array indexes.
         */
        public static final int ANSI_CHARSET = 0;
        public static final int DEFAULT_CHARSET = 1;
        public static final int SYMBOL_CHARSET = 2;
        public static final int MAC_CHARSET = 77;
        public static final int SHIFTJIS_CHARSET = 128;
        public static final int HANGUL_CHARSET = 129;
        public static final int JOHAB_CHARSET = 130; //Korean Johab
        public static final int GB2312_CHARSET = 134; //Simplified Chinese
        public static final int BIG5_CHARSET = 136;	 //Traditional Chinese
        public static final int GREEK_CHARSET = 161;
        public static final int TURKISH_CHARSET = 162;
        public static final int VIETNAMESE_CHARSET = 163;
        public static final int HEBREW_CHARSET = 177;
        public static final int ARABIC_CHARSET = 178;
        public static final int BALTIC_CHARSET = 186;
        public static final int RUSSIAN_CHARSET = 204;
        public static final int THAI_CHARSET = 222;
        public static final int EASTEUROPE_CHARSET = 238;
        public static final int OEM_CHARSET = 255;
    }
	
	
	public enum PitchFamily {
		DEFAULT,
		FIXED,
		VARIABLE
	}
	
	
	/**
	 * The family codes run from 0 to 5 without gaps, and 0 is the no-preference value.
	 */
	public interface FamilyConstants{
		
        public static final int FF_DONTCARE = 0;
        public static final int FF_ROMAN = 1;
        public static final int FF_SWISS = 2;
        public static final int FF_MODERN = 3;
        public static final int FF_SCRIPT = 4;
        public static final int FF_DECORATIVE = 5;

	}
	
}

/*
 * Defines string keys for record properties and a table that gives each key a type name as text,
 * such as "Short" or "Byte[]". A caller uses one constant both as the property name and as the
 * lookup key into the table. The table is filled once, when the class is initialized, with exactly
 * one entry per constant declared here. Only four type names appear: "Short", "Boolean", "Integer"
 * and "Byte[]".
 */
package com.lanrobex.office.powerpoint.format.ppt.record.base;

import java.util.HashMap;
import java.util.Map;

public class PropertyNames
{
	// Names
	public static final String BLIP_REF = "BlipRef";
	/**
	 * These are compile-time String constants, so their values are copied into calling classes at
	 * compile time, and changing a value here needs those callers recompiled too.
	 */
	public static final String BOOL_ONE = "bool1";
	public static final String BULLET_SIZE = "BulletSize";
	public static final String CHAR_TWO = "char2";
	public static final String EX_HYPERLINK_ID = "ExHyperlinkId";
	public static final String EX_HYPERLINK_ID_REF = "ExHyperlinkIdRef";
	public static final String EX_OBJ_ID = "ExObjId";
	public static final String EX_OBJ_ID_REF = "ExObjIdRef";
	public static final String FILE_OR_DIR_NAME_FRAGMENT = "FileOrDirNameFragment";
	public static final String FONT_INDEX_REF = "FontIndexRef";
	/**
	 * Keys are matched by exact string, so FontIndexRef and FontIndexRef10 are separate entries,
	 * even though both resolve to "Short".
	 */
	public static final String FONT_INDEX_REF_10 = "FontIndexRef10";
	public static final String HTTP_URL = "HttpUrl";
	public static final String INDENT_LEVEL = "IndentLevel";
	public static final String MACHINE_NAME = "MachineName";
	public static final String MARGIN_OR_INDENT = "MarginOrIndent";
	public static final String MASTER_ID = "MasterId";
	public static final String MASTER_ID_REF = "MasterIdRef";
	public static final String NOTES_ID = "NotesId";
	public static final String NOTES_ID_REF = "NotesIdRef";
	public static final String PARA_SPACING = "ParaSpacing";
	public static final String PERSIST_ID_REF = "PersistIdRef";
	public static final String PRINTABLE_ANSI_STRING = "PrintableAnsiString";
	public static final String PRINTABLE_UNICODE_STRING = "PrintableUnicodeString";
	public static final String SLIDE_ID = "SlideId";
	public static final String SLIDE_ID_REF = "SlideIdRef";
	public static final String SMART_TAG_INDEX = "SmartTagIndex";
	public static final String SOUND_ID_REF = "SoundIdRef";
	public static final String TAB_CRLF_PRINTABLE_UNICODE_STRING = "TabCrLfPrintableUnicodeString";
	public static final String TAB_SIZE = "TabSize";
	public static final String TEXT_POSITION = "TextPosition";
	public static final String TX_LCID = "TxLCID";
	public static final String UNC_OR_LOCAL_PATH = "UncOrLocalPath";
	public static final String UNC_PATH = "UncPath";
	public static final String UNC_PATH_OR_HTTP_URL = "UncPathOrHttpUrl";
	public static final String UNICODE_STRING = "UnicodeString";
	public static final String UTF8_UNICODE_STRING = "Utf8UnicodeString";

	// Table keyed by property name, holding type names
	public static final Map<String, String> TYPE_BY_NAME = new HashMap<String, String>();
	/**
	 * Entries are added in this static block before any outside code can read the map. A get with
	 * any other string, even a differently cased one such as "Bool1", returns null rather than a
	 * type.
	 */
	static
	{
		TYPE_BY_NAME.put(BLIP_REF, "Short");
		TYPE_BY_NAME.put(BOOL_ONE, "Boolean");
		TYPE_BY_NAME.put(BULLET_SIZE, "Short");
		// The type is a plain string, so code comparing it must match this exact spelling,
		// brackets included.
		TYPE_BY_NAME.put(CHAR_TWO, "Byte[]");
		TYPE_BY_NAME.put(EX_HYPERLINK_ID, "Integer");
		TYPE_BY_NAME.put(EX_HYPERLINK_ID_REF, "Integer");
		TYPE_BY_NAME.put(EX_OBJ_ID, "Integer");
		TYPE_BY_NAME.put(EX_OBJ_ID_REF, "Integer");
		TYPE_BY_NAME.put(FILE_OR_DIR_NAME_FRAGMENT, "Byte[]");
		TYPE_BY_NAME.put(FONT_INDEX_REF, "Short");
		TYPE_BY_NAME.put(FONT_INDEX_REF_10, "Short");
		TYPE_BY_NAME.put(HTTP_URL, "Byte[]");
		TYPE_BY_NAME.put(INDENT_LEVEL, "Short");
		TYPE_BY_NAME.put(MACHINE_NAME, "Byte[]");
		TYPE_BY_NAME.put(MARGIN_OR_INDENT, "Short");
		TYPE_BY_NAME.put(MASTER_ID, "Integer");
		TYPE_BY_NAME.put(MASTER_ID_REF, "Integer");
		TYPE_BY_NAME.put(NOTES_ID, "Integer");
		TYPE_BY_NAME.put(NOTES_ID_REF, "Integer");
		TYPE_BY_NAME.put(PARA_SPACING, "Short");
		TYPE_BY_NAME.put(PERSIST_ID_REF, "Integer");
		TYPE_BY_NAME.put(PRINTABLE_ANSI_STRING, "Byte[]");
		TYPE_BY_NAME.put(PRINTABLE_UNICODE_STRING, "Byte[]");
		TYPE_BY_NAME.put(SLIDE_ID, "Integer");
		TYPE_BY_NAME.put(SLIDE_ID_REF, "Integer");
		TYPE_BY_NAME.put(SMART_TAG_INDEX, "Integer");
		TYPE_BY_NAME.put(SOUND_ID_REF, "Integer");
		TYPE_BY_NAME.put(TAB_CRLF_PRINTABLE_UNICODE_STRING, "Byte[]");
		TYPE_BY_NAME.put(TAB_SIZE, "Short");
		TYPE_BY_NAME.put(TEXT_POSITION, "Integer");
		TYPE_BY_NAME.put(TX_LCID, "Short");
		TYPE_BY_NAME.put(UNC_OR_LOCAL_PATH, "Byte[]");
		TYPE_BY_NAME.put(UNC_PATH, "Byte[]");
		TYPE_BY_NAME.put(UNC_PATH_OR_HTTP_URL, "Byte[]");
		TYPE_BY_NAME.put(UNICODE_STRING, "Byte[]");
		// A new property needs both a constant above and a put here. A constant without a put
		// gives null on lookup, and a second put for the same key keeps only the last type.
		TYPE_BY_NAME.put(UTF8_UNICODE_STRING, "Byte[]");
	}
}

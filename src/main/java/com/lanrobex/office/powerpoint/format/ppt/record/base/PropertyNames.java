/*
 * Collects string constants naming the properties that records can carry, along with a public map
 * filled when the class is initialised. Each constant's value is its own name in mixed case,
 * except bool1 and char2, which keep their lower-case form with a digit. The map is a public
 * mutable HashMap, so any holder of a reference can change its contents for every other user of
 * PropertyNames. The static block runs once, on first use of the class, before any code can read
 * the map.
 */
package com.lanrobex.office.powerpoint.format.ppt.record.base;

import java.util.HashMap;
import java.util.Map;

public class PropertyNames
{
	// Names
	public static final String BLIP_REF = "BlipRef";
	public static final String BOOL_ONE = "bool1";
	public static final String BULLET_SIZE = "BulletSize";
	public static final String CHAR_TWO = "char2";
	public static final String EX_HYPERLINK_ID = "ExHyperlinkId";
	public static final String EX_HYPERLINK_ID_REF = "ExHyperlinkIdRef";
	public static final String EX_OBJ_ID = "ExObjId";
	public static final String EX_OBJ_ID_REF = "ExObjIdRef";
	public static final String FILE_OR_DIR_NAME_FRAGMENT = "FileOrDirNameFragment";
	public static final String FONT_INDEX_REF = "FontIndexRef";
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

	// Table keyed by type name, holding property names
	public static final Map<String, String> TYPE_BY_NAME = new HashMap<String, String>();
	/**
	 * Keys are limited to the four type names Short, Boolean, Integer and Byte[]; every value is
	 * one of the constants above.
	 */
	static
	{
		TYPE_BY_NAME.put("Short", BLIP_REF);
		TYPE_BY_NAME.put("Boolean", BOOL_ONE);
		TYPE_BY_NAME.put("Short", BULLET_SIZE);
		TYPE_BY_NAME.put("Byte[]", CHAR_TWO);
		TYPE_BY_NAME.put("Integer", EX_HYPERLINK_ID);
		TYPE_BY_NAME.put("Integer", EX_HYPERLINK_ID_REF);
		TYPE_BY_NAME.put("Integer", EX_OBJ_ID);
		TYPE_BY_NAME.put("Integer", EX_OBJ_ID_REF);
		TYPE_BY_NAME.put("Byte[]", FILE_OR_DIR_NAME_FRAGMENT);
		TYPE_BY_NAME.put("Short", FONT_INDEX_REF);
		TYPE_BY_NAME.put("Short", FONT_INDEX_REF_10);
		TYPE_BY_NAME.put("Byte[]", HTTP_URL);
		TYPE_BY_NAME.put("Short", INDENT_LEVEL);
		TYPE_BY_NAME.put("Byte[]", MACHINE_NAME);
		TYPE_BY_NAME.put("Short", MARGIN_OR_INDENT);
		TYPE_BY_NAME.put("Integer", MASTER_ID);
		TYPE_BY_NAME.put("Integer", MASTER_ID_REF);
		TYPE_BY_NAME.put("Integer", NOTES_ID);
		TYPE_BY_NAME.put("Integer", NOTES_ID_REF);
		TYPE_BY_NAME.put("Short", PARA_SPACING);
		TYPE_BY_NAME.put("Integer", PERSIST_ID_REF);
		TYPE_BY_NAME.put("Byte[]", PRINTABLE_ANSI_STRING);
		TYPE_BY_NAME.put("Byte[]", PRINTABLE_UNICODE_STRING);
		TYPE_BY_NAME.put("Integer", SLIDE_ID);
		TYPE_BY_NAME.put("Integer", SLIDE_ID_REF);
		TYPE_BY_NAME.put("Integer", SMART_TAG_INDEX);
		TYPE_BY_NAME.put("Integer", SOUND_ID_REF);
		TYPE_BY_NAME.put("Byte[]", TAB_CRLF_PRINTABLE_UNICODE_STRING);
		TYPE_BY_NAME.put("Short", TAB_SIZE);
		TYPE_BY_NAME.put("Integer", TEXT_POSITION);
		TYPE_BY_NAME.put("Short", TX_LCID);
		TYPE_BY_NAME.put("Byte[]", UNC_OR_LOCAL_PATH);
		TYPE_BY_NAME.put("Byte[]", UNC_PATH);
		TYPE_BY_NAME.put("Byte[]", UNC_PATH_OR_HTTP_URL);
		TYPE_BY_NAME.put("Byte[]", UNICODE_STRING);
		TYPE_BY_NAME.put("Byte[]", UTF8_UNICODE_STRING);
	}
}

/*
 * Indexed list of styles keyed by name, which also tracks one default style per type and two
 * document-wide default property groups. addStyle, the copying constructor and readExternal each
 * pass styles through registerStyle, which records a hidden style as its type's default together
 * with its index. StyleHelper reads those ids to find or create built-in styles, and
 * resolveDefaultStyles runs that for the standard set. writeExternal and readExternal store the
 * list first and then the table and run groups, so the two must keep the same order.
 */
package com.lanrobex.sdk.word.demo.office.word.style;

import com.lanrobex.sdk.word.demo.office.units.IndexedObjectList;
import com.lanrobex.sdk.word.demo.office.word.layout.DocumentModel;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultProperties;
import com.lanrobex.sdk.word.demo.office.word.property.EnumeratedIntValue;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.IdGroup;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

public class StyleSheet extends IndexedObjectList {

	public static final String HEADING_1_CHAR = "Heading 1 Char";

	public static final String HEADING = "heading";

	public static final String PLAIN_TEXT_CHAR = "Plain Text Char";

	public static final String HYPERLINK = "Hyperlink";

	private ListStyle listStyle;

	private CharacterStyle characterStyle;

	private ParagraphStyle paragraphStyle;

	private TableStyle tableStyle;

	/**
	 * Each default id stays -1 until a hidden style of that type is registered.
	 */
	private int paragraphStyleId = -1;

	private int characterStyleId = -1;

	private int tableStyleId = -1;

	private int listStyleId = -1;

	IdGroup tableProperties;
	
	IdGroup runProperties;

	public static final String HEADING_1 = "heading 1";

	public static final String PLAIN_TEXT = "Plain Text";

	public StyleSheet() {
		super();
	}

	/**
	 * Rebuilds the per-type defaults from the copied items, skipping null slots, and shares the
	 * two default groups by reference.
	 */
	public StyleSheet(StyleSheet styleMap, boolean[] valid) {
		super(styleMap, valid);
		for (int si = 0; si < this.items.size(); si++) {
			Style s = (Style) this.items.get(si);
			if (s != null)
				registerStyle(s, si);
		}
		this.tableProperties = styleMap.tableProperties;
		this.runProperties = styleMap.runProperties;
	}

	public int addStyle(Style style) {
		int si = this.addOrGetIndex(style);
		registerStyle(style, si);

		return si;
	}

	private void registerStyle(Style style, int si) {
		// Styles that are not hidden never change the defaults; a later hidden style of the same
		// type replaces the earlier one, and each cast relies on getType matching the subclass.
		if (style.isHidden()) {
			switch (style.getType()) {
			case Style.TYPE_CHARACTER:
				this.characterStyle = (CharacterStyle) style;
				this.characterStyleId = si;
				break;
			case Style.TYPE_PARAGRAPH:
				this.paragraphStyle = (ParagraphStyle) style;
				this.paragraphStyleId = si;
				break;
			case Style.TYPE_TABLE:
				this.tableStyle = (TableStyle) style;
				this.tableStyleId = si;
				break;
			case Style.TYPE_LIST:
				this.listStyle = (ListStyle) style;
				this.listStyleId = si;
				break;
			}
		}
	}

	public void resolveDefaultStyles(DocumentModel doc) {
		// Each call creates its style only when the lookup fails; the return values are dropped
		// because the created styles are added to this sheet.
		StyleHelper.findDefaultParagraphFont(doc);
		StyleHelper.findNormal(doc);
		StyleHelper.findNormalTable(doc);
		StyleHelper.findNoList(doc);
		StyleHelper.findStyle(HYPERLINK, doc);
	}

	public ListStyle getListStyle() {
		return this.listStyle;
	}

	public int getListStyleId() {
		return listStyleId;
	}

	public IdGroup getTableProperties() {
		return tableProperties;
	}

	public CharacterStyle getCharacterStyle() {
		return this.characterStyle;
	}

	public int getCharacterStyleId() {
		return this.characterStyleId;
	}

	public IdGroup getRunProperties() {
		return runProperties;
	}

	public ParagraphStyle getParagraphStyle() {
		return paragraphStyle;
	}

	public int getParagraphStyleId() {
		return paragraphStyleId;
	}

	public TableStyle getTableStyle() {
		return tableStyle;
	}

	public int getTableStyleId() {
		return tableStyleId;
	}

	public int getHyperlinkId() {
		// A name lookup, so -1 when no style named Hyperlink is present.
		int hlsid = getStyleId(HYPERLINK);
		if (hlsid == -1)
			return -1;

		return hlsid;
	}

	@Override
	protected String keyOf(Serializable object) {
		// The style name is the key of each item, which is what getStyleId's indexOf matches
		// against.
		return getStyleName((Style) object);
	}

	protected String getStyleName(Style object) {
		return object.getName();
	}

	public IdGroup getCharacterProperties(int id) {
		Style style = (Style) this.get(id);
		IdGroup props = null;
		// Returns null for an empty slot or any other style type.
		if (style != null && (style instanceof CharacterStyle)) {
			CharacterStyle cStyle = (CharacterStyle) style;
			props = cStyle.getProperties2();
		}
		return props;
	}

	public IdGroup getParagraphProperties(int id) {
		Style style = (Style) this.get(id);
		IdGroup props = null;
		// CharacterStyle also passes this check, so for it the ParagraphStyle-level group is
		// returned, not the one from getProperties2.
		if (style != null && (style instanceof ParagraphStyle)) {
			ParagraphStyle pStyle = (ParagraphStyle) style;
			props = pStyle.getProperties();
		}
		return props;
	}

	public Style getStyle(int id) {
		return (Style) this.get(id);
	}

	public int getStyleId(String name) {
		return indexOf(name);
	}

	public int getDefaultId() {
		// The size, i.e. one past the last index: with styles at 0 to 4 it returns 5.
		return this.size();
	}

	public void ensureDefaultProperties(DocumentModel doc) {
		// Creates each default group only when absent, so groups set or read in earlier are kept.
		if (this.tableProperties == null) {
			DefaultProperties p = new DefaultProperties();
			p.setProperty(204, IntValue.fromValue(200));
			p.setProperty(206, IntValue.fromValue(276));
			p.setProperty(205, IntValue.fromValue(0));
			this.tableProperties = p;
		}

		if (this.runProperties == null) {
			DefaultParagraphProperties p = new DefaultParagraphProperties();
			p.setProperty(107, IntValue
					.fromValue(22));
			
			// The Calibri font index is written to keys 100, 102 and 103 of the run defaults.
			int fontId = doc.indexOfFont("Calibri");
			p.setProperty(100, new EnumeratedIntValue(fontId, 7));
			p.setProperty(102, new EnumeratedIntValue(fontId, 7));
			p.setProperty(103, new EnumeratedIntValue(fontId, 7));
			this.runProperties = p;
		}
	}

	public void linkStyles(int styleId, int linkedStyleId) {
		// Linked styles are not recorded.
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		super.readExternal(in);

		int si;
		for (si = 0; si < this.items.size(); si++) {
			Style s = (Style) this.items.get(si);
			if (s == null) {
				continue;
			}

			registerStyle(s, si);
		}

		// Read after the items and in the same order writeExternal wrote them.
		tableProperties = (IdGroup) in.readObject();
		runProperties = (IdGroup) in.readObject();
	}

	/**
	 * @param tableStyle2
	 *            the tableProperties to set
	 */
	public void setTableProperties(IdGroup tableStyle2) {
		this.tableProperties = tableStyle2;
	}

	public void setRunProperties(IdGroup props) {
		this.runProperties = props;
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeObject(tableProperties);
		out.writeObject(runProperties);
	}

}

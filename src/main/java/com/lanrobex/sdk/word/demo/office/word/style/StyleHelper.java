/*
 * Finds built-in styles in a document's style sheet by name and creates them when absent. The find
 * methods first ask the sheet for an already registered id and only then call resolveStyle, which
 * maps each known name to an add method that constructs the style, adds it and returns its index.
 * Paired styles call findStyle for their partner after adding themselves, so the partner's own
 * lookup finds the first style and the mutual recursion stops after one round. Unknown names and
 * failed dependencies yield -1.
 */
package com.lanrobex.sdk.word.demo.office.word.style;

import com.lanrobex.sdk.word.demo.office.word.layout.DocumentModel;
import com.lanrobex.sdk.word.demo.office.word.layout.style.builtin.DefaultParagraphFontStyle;
import com.lanrobex.sdk.word.demo.office.word.layout.style.builtin.Heading1CharStyle;
import com.lanrobex.sdk.word.demo.office.word.layout.style.builtin.Heading1Style;
import com.lanrobex.sdk.word.demo.office.word.layout.style.builtin.HyperlinkStyle;
import com.lanrobex.sdk.word.demo.office.word.layout.style.builtin.NoListStyle;
import com.lanrobex.sdk.word.demo.office.word.layout.style.builtin.NormalStyle;
import com.lanrobex.sdk.word.demo.office.word.layout.style.builtin.NormalTableStyle;
import com.lanrobex.sdk.word.demo.office.word.layout.style.builtin.PlainTextCharStyle;
import com.lanrobex.sdk.word.demo.office.word.layout.style.builtin.PlainTextStyle;

public class StyleHelper {

	private static int addDefaultParagraphFont(DocumentModel doc) {
		return doc.getStyleSheet().addStyle(new DefaultParagraphFontStyle());
	}

	/**
	 * Exact, case-sensitive match, so "heading 1" and "Heading 1 Char" must be spelled as written;
	 * a null name throws NullPointerException.
	 */
	public static int resolveStyle(String name, DocumentModel doc) {
		if (name.equals("Default Paragraph Font")) {
			return addDefaultParagraphFont(doc);
		} else if (name.equals("Normal")) {
			return addNormal(doc);
		} else if (name.equals("Normal Table")) {
			return addNormalTable(doc);
		} else if (name.equals("No List")) {
			return addNoList(doc);
		} else if (name.equals("heading 1")) {
			return addHeading1(doc);
		} else if (name.equals("Heading 1 Char")) {
			return addHeading1Char(doc);
		} else if (name.equals("Hyperlink")) {
			return addHyperlink(doc);
		} else if (name.equals("Plain Text")) {
			// "Plain Text" is served by addPlainTextChar, which builds a PlainTextStyle; "Plain
			// Text Char" below goes to addPlainText, which builds a PlainTextCharStyle.
			return addPlainTextChar(doc);
		} else if (name.equals("Plain Text Char")) {
			return addPlainText(doc);
		}

		return -1;
	}

	private static int addHeading1(DocumentModel doc) {
		Style style = new Heading1Style(findNormal(doc));

		// Added before looking up the partner, so addHeading1Char then finds this style by name
		// instead of calling back here.
		int sid = doc.getStyleSheet().addStyle(style);
		int hid = findStyle("Heading 1 Char", doc);
		doc.getStyleSheet().linkStyles(sid, hid);

		return sid;
	}

	private static int addHeading1Char(DocumentModel doc) {
		Style style = new Heading1CharStyle(findDefaultParagraphFont(doc));

		int sid = doc.getStyleSheet().addStyle(style);
		int hid = findStyle("heading 1", doc);
		doc.getStyleSheet().linkStyles(hid, sid);

		return sid;
	}

	private static int addHyperlink(DocumentModel doc) {
		// Without a default paragraph font no hyperlink style is created and -1 is returned.
		int dpfid = findDefaultParagraphFont(doc);
		int hsid = -1;
		if (dpfid != -1) {
			Style style = new HyperlinkStyle(dpfid);
			hsid = doc.getStyleSheet().addStyle(style);
		}
		return hsid;
	}

	private static int addNoList(DocumentModel doc) {
		Style style = new NoListStyle();
		return doc.getStyleSheet().addStyle(style);
	}

	private static int addNormal(DocumentModel doc) {
		Style style = new NormalStyle();
		return doc.getStyleSheet().addStyle(style);
	}

	private static int addNormalTable(DocumentModel doc) {
		Style style = new NormalTableStyle();
		return doc.getStyleSheet().addStyle(style);
	}

	private static int addPlainText(DocumentModel doc) {
		int dpfid = findDefaultParagraphFont(doc);
		if (dpfid == -1)
			return -1;

		Style style = new PlainTextCharStyle(dpfid, doc);
		int sid = doc.getStyleSheet().addStyle(style);
		int hid = findStyle("Plain Text", doc);
		// When "Plain Text" cannot be found or created the result is -1, though the char style
		// already added stays in the sheet.
		if (hid != -1)
			doc.getStyleSheet().linkStyles(sid, hid);
		else
			sid = -1;
		return sid;
	}

	private static int addPlainTextChar(DocumentModel doc) {
		Style style = new PlainTextStyle(findNormal(doc), doc);
		int sid = doc.getStyleSheet().addStyle(style);
		int hid = findStyle("Plain Text Char", doc);
		if (hid != -1)
			doc.getStyleSheet().linkStyles(sid, hid);
		else
			sid = -1;
		return sid;
	}

	public static int findDefaultParagraphFont(DocumentModel doc) {
		// Reads the sheet's registered paragraph-type default, i.e. the last hidden paragraph
		// style registered.
		int fontId = doc.getStyleSheet().getParagraphStyleId();
		if (fontId == -1)
			fontId = resolveStyle("Default Paragraph Font", doc);

		if (fontId == -1) {
			return -1;
		}
		return fontId;
	}

	public static int findNoList(DocumentModel doc) {
		int nsid = doc.getStyleSheet().getListStyleId();
		if (nsid == -1)
			nsid = resolveStyle("No List", doc);

		if (nsid == -1)
			return -1;

		return nsid;
	}

	public static int findNormalTable(DocumentModel doc) {
		int ntsid = doc.getStyleSheet().getTableStyleId();
		if (ntsid == -1)
			ntsid = resolveStyle("Normal Table", doc);

		if (ntsid == -1)
			return -1;

		return ntsid;
	}

	public static int findNormal(DocumentModel doc) {
		// Takes the sheet's registered character-type default id, not a lookup by the name Normal.
		int nsid = doc.getStyleSheet().getCharacterStyleId();
		if (nsid == -1)
			nsid = resolveStyle("Normal", doc);

		if (nsid == -1)
			return -1;

		return nsid;
	}

	public static int findStyle(String name, DocumentModel doc) {
		// getStyleId is a lookup by name in the sheet.
		int sid = doc.getStyleSheet().getStyleId(name);
		if (sid == -1)
			sid = resolveStyle(name, doc);
		return sid;
	}

}

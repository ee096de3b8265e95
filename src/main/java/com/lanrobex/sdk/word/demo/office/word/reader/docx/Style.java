package com.lanrobex.sdk.word.demo.office.word.reader.docx;

import com.lanrobex.sdk.word.demo.office.word.style.CharacterStyle;
import com.lanrobex.sdk.word.demo.office.word.style.ListStyle;
import com.lanrobex.sdk.word.demo.office.word.style.ParagraphStyle;
import com.lanrobex.sdk.word.demo.office.word.style.TableStyle;

/**
 * Holds one style definition as read from the styles part, with links to its parent and follow-on
 * styles by id.
 */
public class Style {
	
	public String styleId;
	public int sortOrder;
	public String styleName;
	public Style.Span range;
	/**
	 * Stays null when the style type is not paragraph, character, table or numbering.
	 */
	public com.lanrobex.sdk.word.demo.office.word.style.Style kind;
	public String basedOnId;
	public String nextId;
	public String linkId;
	
	public static class Span {
		int start;
		int end;
		protected Span(int start, int end) {
			this.start=start;
			this.end=end;
		}
	}

	/**
	 * The type match is exact and case-sensitive, so "Paragraph" leaves kind null.
	 */
	public Style(String styleType, String styleId) {
		// CharacterStyle is the class that holds paragraph and run properties, ParagraphStyle the
		// one with run properties only.
		if (styleType.compareTo("paragraph")==0) {
			this.kind = new CharacterStyle();
		} else if (styleType.compareTo("character")==0) {
			this.kind = new ParagraphStyle();
		} else if (styleType.compareTo("table")==0) {
			this.kind = new TableStyle();
		} else if (styleType.compareTo("numbering")==0) {
			this.kind = new ListStyle();
		}
		this.styleId = styleId;
	}

	public void setRange(int start, int end) {
		// The arguments reach Span in the order start, end.
		this.range = new Style.Span(start,end);
	}
	
	
}

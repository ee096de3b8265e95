/*
 * Parses a paragraph-borders element as a choice among six side children, each handled by its own
 * BorderElement.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.common.ExternalPart;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;

public class ParagraphBordersHandler extends ChoiceElement
{
	public ParagraphBordersHandler(BorderElement.BorderListener value, ThemeData theme)
	{
		super("pBdr");
		// All six parsers share one listener and one theme; in ParagraphPropertiesHandler, the
		// listener's setBorder maps each side name to its own property slot.
		this.rules = new ChildRule[] {
			new ExternalPart("top", new BorderElement(value, theme)),
			new ExternalPart("left", new BorderElement(value, theme)),
			new ExternalPart("bottom", new BorderElement(value, theme)),
			new ExternalPart("right", new BorderElement(value, theme)),
			new ExternalPart("between", new BorderElement(value, theme)),
			new ExternalPart("bar", new BorderElement(value, theme)),
		};
	}
}

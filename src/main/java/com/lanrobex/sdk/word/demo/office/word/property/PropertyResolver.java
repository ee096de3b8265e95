/*
 * Base for resolvers that look a property id up through style inheritance, using the DocumentModel
 * in document, which must be set before any lookup. Both chain walks follow base-style ids until
 * the style sheet returns null, and getStyleOrDefault supplies the final fallback.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

import com.lanrobex.sdk.word.demo.office.word.property.DefaultParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.layout.DocumentModel;
import com.lanrobex.sdk.word.demo.office.word.style.CharacterStyle;
import com.lanrobex.sdk.word.demo.office.word.style.ParagraphStyle;
import com.lanrobex.sdk.word.demo.office.word.style.StyleSheet;

public abstract class PropertyResolver extends PropertySet
{
	protected DocumentModel document;

	/**
	 * Falls back from the style sheet's run properties to DefaultParagraphProperties.DEFAULTS; the
	 * result is null only if both lack the id.
	 */
	protected final PropertyValue getStyleOrDefault(int id){
		PropertyValue value = null;
		Style runProperties = document.getStyleSheet().getRunProperties();
		if (runProperties != null)
			value = runProperties.getProperty(id);
		if (value == null)
			value = DefaultParagraphProperties.DEFAULTS.getProperty(id);
		return value;
	}

	/**
	 * Only CharacterStyle links in the chain are read, through getProperties2; other style kinds
	 * are passed over, but their base ids are still followed.
	 */
	protected final PropertyValue findParagraphProperty(com.lanrobex.sdk.word.demo.office.word.style.Style start, int id){
		PropertyValue value = null;
		com.lanrobex.sdk.word.demo.office.word.style.Style current = start;
		StyleSheet styleSheet = document.getStyleSheet();
		while (current != null){
			if (current instanceof CharacterStyle){
				Style properties = ((CharacterStyle)current).getProperties2();
				if (properties != null){
					value = properties.getProperty(id);
					if (value != null)
						return value;
				}
			}
			current = styleSheet.getStyle(current.getBaseStyleId());
		}
		return value;
	}

	/**
	 * Mirror of the walk above that reads only ParagraphStyle links, via getProperties; a null
	 * start returns null at once.
	 */
	protected final PropertyValue findCharacterProperty(com.lanrobex.sdk.word.demo.office.word.style.Style start, int id){
		PropertyValue value = null;
		com.lanrobex.sdk.word.demo.office.word.style.Style current = start;
		StyleSheet styleSheet = document.getStyleSheet();
		while (current != null){
			if (current instanceof ParagraphStyle){
				Style properties = ((ParagraphStyle)current).getProperties();
				if (properties != null){
					value = properties.getProperty(id);
					if (value != null)
						return value;
				}
			}
			current = styleSheet.getStyle(current.getBaseStyleId());
		}
		return value;
	}

	@Override
	public abstract PropertyValue findProperty(int id);

}

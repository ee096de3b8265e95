/*
 * Wraps one PictureProperties container, which may be null, and reads lock and hide flags, border
 * references and a fill from it, with no fallback to defaults. The border and fill ids hold
 * PropertyReference entries, which are resolved against the FontScheme given at construction.
 * Those getters return null when the reference is absent or the container is null. lookup serves
 * ParagraphPropertyLookup by mapping two identifiers onto the lock and hide ids and ignoring
 * paragraphType.
 */
package com.lanrobex.office.powerpoint.model.textstyle;

import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.PictureProperties;
import com.lanrobex.office.powerpoint.property.Property;
import com.lanrobex.office.powerpoint.property.PropertyReference;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.TextProperties2;

/**
 * Shape properties. Note that this class is essentially a dispatcher. It does
 * not mean anything itself.
 * 
 */
public class ShapeProperties implements ParagraphPropertyLookup {
	private PictureProperties container;
	private FontScheme context;

	public ShapeProperties(PictureProperties container, FontScheme context) {
		this.container = container;
		this.context = context;
	}

	@SuppressWarnings("unchecked")
	private <T extends Property> T getChildRecord(int id) {
		// A null container makes every id look absent. The reference getters then return null, but
		// isLocked and isHidden throw NullPointerException on unwrap.
		return (T) (container != null ? container.getProperty(id) : null);
	}

	public boolean isLocked() {
		return ((BooleanValue) getChildRecord(2501)).getValue();
	}

	public boolean isHidden() {
		return ((BooleanValue) getChildRecord(2502)).getValue();
	}

	public TextProperties2 getLeftBorder() {
		PropertyReference reference = getChildRecord(2505);
		// A reference that is present but resolves to null fails with NullPointerException at
		// getValue. The null result covers only an absent reference.
		return reference != null ? ((PropertyValue<TextProperties2>) reference.resolve(context)).getValue() : null;
	}

	public TextProperties2 getTopBorder() {
		PropertyReference reference = getChildRecord(2506);
		return reference != null ? ((PropertyValue<TextProperties2>) reference.resolve(context)).getValue() : null;
	}

	public TextProperties2 getRightBorder() {
		PropertyReference reference = getChildRecord(2507);
		return reference != null ? ((PropertyValue<TextProperties2>) reference.resolve(context)).getValue() : null;
	}

	public TextProperties2 getBottomBorder() {
		PropertyReference reference = getChildRecord(2508);
		return reference != null ? ((PropertyValue<TextProperties2>) reference.resolve(context)).getValue() : null;
	}

	public TextProperties2 getInnerBottomBorder() {
		PropertyReference reference = getChildRecord(2509);
		return reference != null ? ((PropertyValue<TextProperties2>) reference.resolve(context)).getValue() : null;
	}

	public TextProperties2 getInnerRightBorder() {
		PropertyReference reference = getChildRecord(2510);
		return reference != null ? ((PropertyValue<TextProperties2>) reference.resolve(context)).getValue() : null;
	}

	public TextProperties2 getInsideHorizontalBorder() {
		PropertyReference reference = getChildRecord(2511);
		return reference != null ? ((PropertyValue<TextProperties2>) reference.resolve(context)).getValue() : null;
	}

	public TextProperties2 getInsideVerticalBorder() {
		PropertyReference reference = getChildRecord(2512);
		return reference != null ? ((PropertyValue<TextProperties2>) reference.resolve(context)).getValue() : null;
	}

	public PropertyValue2 getFill() {
		PropertyReference reference = getChildRecord(2513);
		// Unlike the border getters, the resolved value is returned without unwrapping, so a null
		// resolve result is passed through as null.
		return reference != null ? ((PropertyValue2) reference.resolve(context)) : null;
	}

	@Override
	public Property lookup(int paragraphType, int propertyIdentifier) {
		// This guard lets lookup run on the empty wrappers that ShapeRecord builds for absent
		// sub-containers.
		if (container == null) {
			return null;
		}
		// Only 0x0069, which maps to the locked id 2501, and 0x006A, which maps to the hidden id
		// 2502, are answered. Every other identifier gives null, so the caller must supply its own
		// fallback.
		switch (propertyIdentifier) {
		case 0x0069:
			return container.getProperty(2501);
		case 0x006A:
			return container.getProperty(2502);

		default:
			return null;
		}
	}
}

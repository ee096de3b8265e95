/*
 * Exposes shape flags, the text body and an image-based ShapeRecord from one TextProperties record
 * set. Each id falls back to TextProperties.INSTANCE, one level only, with no parent chain.
 * createShapeRecord passes its FontScheme on to the ShapeRecord, which in turn gives it to every
 * ShapeProperties view it builds.
 */
package com.lanrobex.office.powerpoint.model.textstyle;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.property.BlipProperties;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.ProvidedValue;
import com.lanrobex.office.powerpoint.property.Property;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.TextProperties;

public class ShapeCoreProperties {
	private TextProperties records;

	public ShapeCoreProperties(TextProperties records) {
		this.records = records;
	}

	// Falls back to the default properties when the record is not set
	@SuppressWarnings("unchecked")
	private <T extends Property> T getRecord(int id) {
		Property v = records.getProperty(id);
		// The fallback applies per id, so a record set that holds only id 1002 still answers
		// isHidden from INSTANCE.
		if (v == null) {
			v = TextProperties.INSTANCE.getProperty(id);
		}
		return (T) v;
	}

	public boolean isHidden() {
		return ((BooleanValue) getRecord(1001)).getValue();
	}

	public boolean isLocked() {
		return ((BooleanValue) getRecord(1002)).getValue();
	}

	public boolean isSelectable() {
		return ((BooleanValue) getRecord(1003)).getValue();
	}

	public boolean isMovable() {
		return ((BooleanValue) getRecord(1004)).getValue();
	}

	public boolean isResizable() {
		return ((BooleanValue) getRecord(1005)).getValue();
	}

	public boolean isRotatable() {
		return ((BooleanValue) getRecord(1006)).getValue();
	}

	public boolean isTextEditable() {
		return ((BooleanValue) getRecord(1007)).getValue();
	}

	/**
	 * The record is returned without unwrapping, and it is null when neither level holds id 1008.
	 */
	public PropertyValue2 getTextBody() {
		return (PropertyValue2) getRecord(1008);
	}

	public ShapeRecord createShapeRecord(PPTContext ppt, FontScheme context) {
		ProvidedValue image = (ProvidedValue) getRecord(1010);
		// This is null only when both the own records and INSTANCE lack id 1010, and in that case
		// the method returns null.
		if (image != null) {
			PropertyValue<BlipProperties> record = (PropertyValue<BlipProperties>) image.resolve(ppt);
			// A reference that does not resolve against the PPTContext also yields null instead of
			// an empty ShapeRecord.
			if (record != null) {
				return new ShapeRecord(record.getValue(), context);
			}
		}
		return null;
	}
}

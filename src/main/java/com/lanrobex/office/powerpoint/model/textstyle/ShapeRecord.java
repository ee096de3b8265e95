/*
 * Hands out ShapeProperties views of the sub-containers stored under fixed ids in one
 * BlipProperties, plus the shape's UUID. Each view getter builds a new ShapeProperties on every
 * call, wrapping the PictureProperties found or null when the id is absent. Callers therefore
 * never receive null, but an empty view returns null borders and throws on flag reads. The single
 * FontScheme is shared by all views for resolving their references.
 */
package com.lanrobex.office.powerpoint.model.textstyle;

import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.property.BlipProperties;
import com.lanrobex.office.powerpoint.property.PictureProperties;
import com.lanrobex.office.powerpoint.property.Property;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.UuidValue;

import java.util.UUID;

/**
 * Shape record. Note that this class is essentially a dispatcher.
 * 
 */
public class ShapeRecord {
	private BlipProperties properties;
	/**
	 * Passed unchanged to every ShapeProperties built here.
	 */
	private FontScheme context;

	public ShapeRecord(BlipProperties properties, FontScheme context) {
		this.properties = properties;
		this.context = context;
	}

	@SuppressWarnings("unchecked")
	private <T extends Property> T getChildRecord(int id) {
		// A null BlipProperties makes every id look absent, so getShapeId returns null and each
		// view is empty.
		return (T) (properties != null ? properties.getProperty(id) : null);
	}

	public UUID getShapeId() {
		UuidValue shapeId = getChildRecord(2401);
		return shapeId != null ? shapeId.getId() : null;
	}

	public ShapeProperties getLockProperties() {
		PropertyValue<PictureProperties> props = getChildRecord(2405);
		// Absence is not reported as null. An empty wrapper comes back instead, and the same
		// pattern holds for every view getter below.
		return props != null ? new ShapeProperties(props.getValue(), context) : new ShapeProperties(null, context);
	}

	public ShapeProperties getGeometryProperties() {
		PropertyValue<PictureProperties> props = getChildRecord(2406);
		return props != null ? new ShapeProperties(props.getValue(), context) : new ShapeProperties(null, context);
	}

	public ShapeProperties getFillProperties() {
		PropertyValue<PictureProperties> props = getChildRecord(2407);
		return props != null ? new ShapeProperties(props.getValue(), context) : new ShapeProperties(null, context);
	}

	public ShapeProperties getLineProperties() {
		PropertyValue<PictureProperties> props = getChildRecord(2408);
		return props != null ? new ShapeProperties(props.getValue(), context) : new ShapeProperties(null, context);
	}

	public ShapeProperties getShadowProperties() {
		PropertyValue<PictureProperties> props = getChildRecord(2409);
		return props != null ? new ShapeProperties(props.getValue(), context) : new ShapeProperties(null, context);
	}

	public ShapeProperties getTextProperties() {
		PropertyValue<PictureProperties> props = getChildRecord(2411);
		// The ids do not follow the method order: text reads 2411 and picture reads 2410.
		return props != null ? new ShapeProperties(props.getValue(), context) : new ShapeProperties(null, context);
	}

	public ShapeProperties getPictureProperties() {
		PropertyValue<PictureProperties> props = getChildRecord(2410);
		return props != null ? new ShapeProperties(props.getValue(), context) : new ShapeProperties(null, context);
	}

	public ShapeProperties getEffectProperties() {
		PropertyValue<PictureProperties> props = getChildRecord(2415);
		return props != null ? new ShapeProperties(props.getValue(), context) : new ShapeProperties(null, context);
	}

	public ShapeProperties getAdjustProperties() {
		PropertyValue<PictureProperties> props = getChildRecord(2412);
		return props != null ? new ShapeProperties(props.getValue(), context) : new ShapeProperties(null, context);
	}

	public ShapeProperties getHyperlinkProperties() {
		PropertyValue<PictureProperties> props = getChildRecord(2413);
		return props != null ? new ShapeProperties(props.getValue(), context) : new ShapeProperties(null, context);
	}

	public ShapeProperties getStyleProperties() {
		PropertyValue<PictureProperties> props = getChildRecord(2414);
		return props != null ? new ShapeProperties(props.getValue(), context) : new ShapeProperties(null, context);
	}

	public ShapeProperties getTextBoxProperties() {
		PropertyValue<PictureProperties> props = getChildRecord(2416);
		return props != null ? new ShapeProperties(props.getValue(), context) : new ShapeProperties(null, context);
	}

	public ShapeProperties getDataProperties() {
		PropertyValue<PictureProperties> props = getChildRecord(2417);
		// No view is cached, so two calls return distinct objects over the same container, and
		// identity comparison between them is always false.
		return props != null ? new ShapeProperties(props.getValue(), context) : new ShapeProperties(null, context);
	}
}

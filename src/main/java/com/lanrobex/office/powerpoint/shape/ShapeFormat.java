/*
 * Keeps a shape's fill and an optional extra property set as ConstantSource values, which are
 * resolved against a FontScheme when read, plus a visible flag. Setters either wrap a plain value
 * with ConstantSource.of or take a prepared source directly.
 */
package com.lanrobex.office.powerpoint.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.property.ConstantSource;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.DefaultProperties2;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.PropertyValue2;

import java.io.Serializable;

/**
 * <p>
 * Fill format registry for shape.
 * </p>
 *
 */
public class ShapeFormat implements Serializable {
    private static final long serialVersionUID = -5110954044530101000L;
    private PPTContext context;

    private ConstantSource<PropertyValue2> fillProps;
    private ConstantSource<PropertyValue<DefaultProperties2>> extraProps;

    private boolean visible;

    public ShapeFormat(PPTContext context, boolean visible) {
        this.context = context;
        // extraProps, by contrast, starts null and stays null until one of its setters runs.
        this.fillProps = ConstantSource.of(null);
        this.visible = visible;
    }

    /** Resolves the fill, falling back to no fill when none is set. */
    public PropertyValue2 getFill(FontScheme scheme) {
        PropertyValue2 fill = this.fillProps.resolve(scheme);
        // A null resolution becomes the NoFill instance, so getFill itself never returns null.
        return fill == null ? PropertyValue2.NoFill.getInstance() : fill;
    }

    public Color2 getFillCache() {
        return this.fillProps.getFormat();
    }

    public void setFill(PropertyValue2 fill) {
        this.fillProps = ConstantSource.of(fill);
    }

    public void setFillProps(ConstantSource<PropertyValue2> fillProps) {
        this.fillProps = fillProps;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setExtraProps(ConstantSource<PropertyValue<DefaultProperties2>> extraProps) {
        this.extraProps = extraProps;
    }

    /**
     * Wraps the value twice, first in PropertyValue and then in ConstantSource, to match what
     * getExtraProp unwraps.
     */
    public void setExtraProp(DefaultProperties2 prop) {
        this.extraProps = ConstantSource.of(PropertyValue.of(prop));
    }

    public DefaultProperties2 getExtraProp(FontScheme scheme) {
        // Returns null when no extra properties were ever set; otherwise the resolved
        // PropertyValue is unwrapped.
        return extraProps != null ? this.extraProps.resolve(scheme).getValue() : null;
    }
}

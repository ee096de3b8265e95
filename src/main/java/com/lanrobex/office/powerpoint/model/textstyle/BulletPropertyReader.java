/*
 * Wraps one GroupRegistry and turns codes 2101 through 2105 into typed placeholder values. The
 * type and size come back as PlaceholderEnums constants, the index as a boxed Integer, and the
 * vertical and custom-prompt flags as booleans. Each getter does one lookup followed by a cast, so
 * a stored value of an unexpected class throws ClassCastException.
 */
package com.lanrobex.office.powerpoint.model.textstyle;

import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.GroupRegistry;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.common.PlaceholderEnums;

/**
 * Reads optional placeholder settings; each getter has its own default when the code is absent.
 */
public class BulletPropertyReader {
    private GroupRegistry properties;

    public BulletPropertyReader(GroupRegistry properties) {
        this.properties = properties;
    }

    /**
     * Returns null when code 2101 is unset, so callers must handle a missing type.
     */
    public PlaceholderEnums.PlaceholderType getType() {
        PlaceholderEnums.PlaceholderType result = null;
        EnumValue value = (EnumValue) properties.getProperty(2101);
        if (value != null) {
            result = (PlaceholderEnums.PlaceholderType) value.getValue();
        }
        return result;
    }

    /**
     * The vertical flag defaults to true when unset.
     */
    public boolean isVertical() {
        boolean vertical = true;
        BooleanValue value = (BooleanValue) properties.getProperty(2102);
        if (value != null) {
            vertical = value.getValue();
        }
        return vertical;
    }

    /**
     * Boxed so that an unset code 2103 can be reported as null; callers must check for null before
     * unboxing.
     */
    public Integer getIndex() {
        Integer result = null;
        IntValue2 value = (IntValue2) properties.getProperty(2103);
        if (value != null) {
            result = value.getValue();
        }
        return result;
    }

    /**
     * Returns null when code 2104 is unset.
     */
    public PlaceholderEnums.ZoomLevel getSize() {
        PlaceholderEnums.ZoomLevel size = null;
        EnumValue value = (EnumValue) properties.getProperty(2104);
        if (value != null) {
        	size = (PlaceholderEnums.ZoomLevel) value.getValue();
        }
        return size;
    }

    /**
     * The custom-prompt flag also defaults to true when unset.
     */
    public boolean hasCustomPrompt() {
        boolean customPrompt = true;
        BooleanValue value = (BooleanValue) properties.getProperty(2105);
        if (value != null) {
        	customPrompt = value.getValue();
        }
        return customPrompt;
    }

}

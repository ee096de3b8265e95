/*
 * Reads presentation-wide settings from a LineRegistry by numeric code: slide and notes size,
 * first slide number, paper size, and several view and save flags. findProperty falls back to
 * LineRegistry.INSTANCE for codes the wrapped registry lacks. The getters dereference the result,
 * so a code absent from both throws NullPointerException. getDefaultTextStyle is the exception: it
 * reads only the wrapped registry and supplies its own default.
 */
package com.lanrobex.office.powerpoint.model.textstyle;

import com.google.common.base.Preconditions;

import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.FixedValue;
import com.lanrobex.office.powerpoint.property.GeometryRegistry;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.LineRegistry;
import com.lanrobex.office.powerpoint.property.LocaleValue;
import com.lanrobex.office.powerpoint.property.Measure;
import com.lanrobex.office.powerpoint.property.Property;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.common.PaperSize;

public class TextPropertyReader {
    private LineRegistry properties;

    public TextPropertyReader(LineRegistry properties) {
        this.properties = properties;
    }

    @SuppressWarnings("unchecked")
	private <T extends Property> T findProperty(int code) {
        T t = (T) properties.getProperty(code);
        if (t == null) {
            t = (T) LineRegistry.INSTANCE.getProperty(code);
        }
        return t;
    }

    public int getFirstSlideNumber() {
    	IntValue2 value = findProperty(2201);
        return value.getValue();
    }

    /**
     * Slide width, slide height and notes width throw IllegalStateException unless stored in unit
     * 2.
     */
    public int getSlideWidth() {
    	Measure value = findProperty(2202);
        Preconditions.checkState(value.getUnit() == 2);
        return value.getValue();
    }

    public int getSlideHeight() {
    	Measure value = findProperty(2203);
        Preconditions.checkState(value.getUnit() == 2);
        return value.getValue();
    }

    public PaperSize getPaperSize() {
		return (PaperSize) ((EnumValue)findProperty(2204)).getValue();
    }

    public int getNotesWidth() {
        Measure size = findProperty(2205);
        Preconditions.checkState(size.getUnit() == 2);
        return size.getValue();
    }

    /**
     * The unit is not checked here, unlike getNotesWidth.
     */
    public int getNotesHeight() {
        Measure size = findProperty(2206);
        return size.getValue();
    }

    public boolean isBulletEnabled() {
        BooleanValue bullet = findProperty(2207);
        return bullet.getValue();
    }

	public boolean isRightToLeft() {
        BooleanValue rtl = findProperty(2208);
        return rtl.getValue();
	}

	public int getServerZoom() {
		return((FixedValue)findProperty(2209)).getValue();
	}

	/**
	 * Reads code 2208, the same code as isRightToLeft, so the two always agree.
	 */
	public boolean isRtl() {
        BooleanValue bool = findProperty(2208);
        return bool.getValue();
	}
	
	public boolean isShowComments() {
        BooleanValue bool = findProperty(2211);
        return bool.getValue();
	}

	public boolean isShowSpecialPlaceholdersOnTitleSlide() {
        BooleanValue bool = findProperty(2212);
        return bool.getValue();
	}
	
	public boolean isCompatMode() {
        BooleanValue bool = findProperty(2213);
        return bool.getValue();
	}
	
	public boolean isStrictFirstAndLastChars() {
        BooleanValue bool = findProperty(2214);
        return bool.getValue();
	}
	
	public boolean isRemovePersonalInfoOnSave() {
        BooleanValue bool = findProperty(2215);
        return bool.getValue();
	}

	public boolean isAutoCompressPictures() {
        BooleanValue bool = findProperty(2216);
        return bool.getValue();
	}

	public int getBookmarkIdSeed() {
		IntValue2 value = findProperty(2217);
        return value.getValue();
	}
	
	public String getHyperlink() {
		LocaleValue locale = findProperty(2218);
		return locale.getLocaleTag();
	}

	public String getAltText() {
		StringValue locale = findProperty(2219);
		return locale.getValue();
	}
	
	public String getTitle() {
		StringValue locale = findProperty(2220);
		return locale.getValue();
	}

	/**
	 * Returns the GeometryRegistry nested under code 2229, the registry type a PropertyResolver is
	 * built from. Falls back to GeometryRegistry.INSTANCE when the code is absent;
	 * LineRegistry.INSTANCE is not consulted.
	 */
	public GeometryRegistry getDefaultTextStyle() {
        GeometryRegistry result = GeometryRegistry.INSTANCE;
        PropertyValue<? extends Object> container = (PropertyValue<?>) properties.getProperty(2229);
        if (container != null) {
            result = (GeometryRegistry) container.getValue();
        }
        return result;
	}
}

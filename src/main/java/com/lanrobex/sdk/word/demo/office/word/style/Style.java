/*
 * Abstract base for the style types: holds a name, a hidden flag, a base-style index and a
 * StyleProperties group, while subclasses supply getType. The flag and priority accessors store
 * their values in the group under StyleProperties ids and read them back through it, so unset
 * entries come from StyleProperties.DEFAULTS. The name is the key StyleSheet indexes styles by,
 * and isHidden decides whether StyleSheet records a style as the default of its type.
 */
package com.lanrobex.sdk.word.demo.office.word.style;

import com.lanrobex.sdk.word.demo.office.word.collection.IndexMapper;
import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyValue;

import java.io.Serializable;

public abstract class Style implements Serializable {

	private static final long serialVersionUID = -7329203049374496618L;

	public static final int TYPE_CHARACTER = 0;
	public static final int TYPE_PARAGRAPH = 1;
	public static final int TYPE_TABLE = 2;
	public static final int TYPE_LIST = 3;

	/**
	 * Created per instance, so these setters never touch another style's flags.
	 */
	private StyleProperties properties = new StyleProperties();

	/**
	 * -1 means no base; resolveBaseStyle skips that value.
	 */
	protected int baseStyleId = -1;

	private String name;

	/**
	 * Plain field, not part of the property group; StyleSheet.registerStyle reads it.
	 */
	private boolean hidden;

	/**
	 * @return the baseStyleId
	 */
	public int getBaseStyleId() {
		return baseStyleId;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	public PropertyValue getProperty(int key) {
		return this.properties.getProperty(key);
	}

	/**
	 * Falls back to the shared default 99 when no priority has been set.
	 */
	public int getUiPriority() {
		return this.properties.getInteger(StyleProperties.UI_PRIORITY_ID);
	}

	public abstract int getType();

	/**
	 * Replaces the base index with its mapped value, e.g. base 4 becomes styleMap.mapIndex(4); an
	 * unset base of -1 stays -1 and is never passed to the mapper.
	 */
	public void resolveBaseStyle(IndexMapper styleMap) {
		int bsid = getBaseStyleId();
		if (bsid != -1)
			setBaseStyleId(styleMap.mapIndex(bsid));
	}

	public boolean isUnhideWhenUsed() {
		return this.properties.getBoolean(StyleProperties.UNHIDE_WHEN_USED_ID);
	}

	public boolean isDefault() {
		return this.properties.getBoolean(StyleProperties.DEFAULT_ID);
	}

	public boolean isHidden() {
		return hidden;
	}

	public boolean isQuickStyle() {
		return this.properties.getBoolean(StyleProperties.QUICK_STYLE_ID);
	}

	public boolean isLocked() {
		return this.properties.getBoolean(StyleProperties.LOCKED_ID);
	}

	public boolean isPersonal() {
		return this.properties.getBoolean(StyleProperties.PERSONAL_ID);
	}

	public boolean isSemiHidden() {
		return this.properties.getBoolean(StyleProperties.SEMI_HIDDEN_ID);
	}

	public void setUnhideWhenUsed(boolean value) {
		// Booleans are stored as BooleanValue entries so the getters' instanceof check accepts
		// them.
		this.setProperty(StyleProperties.UNHIDE_WHEN_USED_ID,
				BooleanValue.valueOf(value));
	}

	public void setBaseStyleId(int baseStyleId2) {
		this.baseStyleId = baseStyleId2;
	}

	public void setDefault(boolean value) {
		this.setProperty(StyleProperties.DEFAULT_ID, BooleanValue.valueOf(value));
	}

	/**
	 * @param hidden
	 *            the hidden to set
	 */
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public void setQuickStyle(boolean value) {
		this.setProperty(StyleProperties.QUICK_STYLE_ID, BooleanValue.valueOf(value));
	}

	public void setLocked(boolean value) {
		this.setProperty(StyleProperties.LOCKED_ID, BooleanValue.valueOf(value));
	}

	public void setUiPriority(int uiPriority) {
		this.setProperty(StyleProperties.UI_PRIORITY_ID, IntValue.fromValue(uiPriority));
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProperty(int key, PropertyValue value) {
		this.properties.setProperty(key, value);
	}

	public void setPersonal(boolean value) {
		this.setProperty(StyleProperties.PERSONAL_ID, BooleanValue.valueOf(value));
	}

	public void setSemiHidden(boolean value) {
		this.setProperty(StyleProperties.SEMI_HIDDEN_ID, BooleanValue.valueOf(value));
	}

}

/*
 * Serializable value holder whose own value and fallback are set independently.
 */
package com.lanrobex.office.powerpoint.property2;

import java.io.Serializable;

/**
 * 增强型的对象. 具备来源标识.
 */
public interface Property<T extends Serializable>
		extends Serializable
{
	void setValue(T value);
	
	void setFallback(T value);
	
	/**
	 * 返回值.优先采用内置值,其次采用fallback
	 */
	public T get();
	
	/**
	 * Returns only the own value, which is null when unset, unlike get.
	 */
	T getValue();

}

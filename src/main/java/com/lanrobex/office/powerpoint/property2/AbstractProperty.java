/*
 * Property base that stores its own value and a fallback; get picks the own value when it is
 * non-null and the fallback otherwise. The zero- and one-argument constructors take the fallback
 * from defaultValue.
 */
package com.lanrobex.office.powerpoint.property2;

import java.io.Serializable;

/**
 * 提供值的来源信息
 */
public abstract class AbstractProperty<T extends Serializable>
		implements Property<T>
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * 内置值
	 */
	protected T value;
	/**
	 * 回退值
	 */
	private T fallback;
	
	protected AbstractProperty()
	{
		// defaultValue runs before any subclass constructor body, so it may only use static state.
		this.fallback = defaultValue();
	}
	
	protected AbstractProperty(T value)
	{
		this.value = value;
		this.fallback = defaultValue();
	}
	
	protected AbstractProperty(T value, T fallback)
	{
		this.value = value;
		this.fallback = fallback;
	}
	
	protected abstract T defaultValue();
	
	@Override
	public T get()
	{
		return this.value != null ? this.value : fallback;
	}
	
	@Override
	public void setFallback(T fallback)
	{
		this.fallback = fallback;
	}
	
	@Override
	public T getValue()
	{
		return this.value;
	}
	
	@Override
	public void setValue(T value)
	{
		this.value = value;
	}
	
}

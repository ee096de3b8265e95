/*
 * Boolean property built only through the static create methods, with FALSE as the fallback.
 * create() leaves the own value null, so get returns FALSE until setValue or setFallback changes
 * that. create(true) returns true from both get and getValue.
 */
package com.lanrobex.office.powerpoint.property2;

public class BooleanProperty
		extends AbstractProperty<Boolean>
{
	private static final long serialVersionUID = 1L;
	
	public static final Boolean DEFAULT_VALUE = Boolean.FALSE;
	
	@Override
	protected Boolean defaultValue()
	{
		return getDefaultValue();
	}
	
	public static final BooleanProperty create()
	{
		return new BooleanProperty();
	}
	
	public static final BooleanProperty create(boolean value)
	{
		return new BooleanProperty(value);
	}
	
	public static final BooleanProperty create(Boolean valueObject)
	{
		return new BooleanProperty(valueObject);
	}
	
	private BooleanProperty()
	{
		super();
	}
	
	private BooleanProperty(boolean value)
	{
		this(Boolean.valueOf(value));
	}
	
	private BooleanProperty(Boolean value)
	{
		super(value);
	}

	protected Boolean getDefaultValue()
	{
		return DEFAULT_VALUE;
	}

}

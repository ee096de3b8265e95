/*
 * Every typed getter goes through getProperty. That method asks the subclass for a raw value via
 * getRawProperty and returns null when the value matches the NULL_VALUE marker. Each getter then
 * casts the result and falls back to the caller's default when nothing is set.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

/**
 * Base class giving typed access to property values by id.
 * 
 */
public abstract class PropertySet {
    
    public final boolean getBoolean(int id, boolean defaultValue)
    {
        PropertyValue value = getProperty(id);
        
        if (value != null)
        {
            // The cast assumes the stored value is a BooleanValue. A value of any other type
            // throws ClassCastException.
            return ((BooleanValue) value).getFlag();
        }
        
        return defaultValue;
    }

    public final int getInt(int id, int defaultValue)
    {
        PropertyValue value = getProperty(id);

        if (value != null)
            return ((IntValue) value).getValue();            
        
        return defaultValue;
    }
    
    public final PropertyValue getProperty(int id)
    {
        PropertyValue value = getRawProperty(id);
    
        if (!PropertyValue.NULL_VALUE.isEqualTo(value) )
            return value;
        
        return null;
    }
    
    public PropertyValue findProperty(int id)
    {
        return getProperty( id );
    }
    
    public final String getString(int id, String defaultValue)
    {
        PropertyValue property = getProperty( id );
        String value;
        if ( property != null ) {
            // A StringValue whose text is null also yields the default. So the method returns null
            // only when defaultValue is null or the stored text is null and the default is too.
            value = ( (StringValue)property ).getText();
            if ( value == null ){
                value = defaultValue;
            }
        } else {
            value = defaultValue;
        }
        return value;
    }

    public abstract PropertyValue getRawProperty(int id);
    
}

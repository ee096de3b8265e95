/*
 * A single shared Style with no properties: every lookup yields null and applying it changes
 * nothing.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

public class EmptyStyle extends Style
{
    public static EmptyStyle EMPTY = new EmptyStyle();
    
    private static final long serialVersionUID8 = 1;

    private EmptyStyle()
    {
        // Empty
    }
    
    public boolean isEmpty()
    {
        return true;
    }
    
    /**
     * Returns the shared instance rather than cloning, so every copy is EMPTY itself.
     */
    public Style copy()
    {
        return EMPTY;
    }

    public void applyTo(IdGroup properties)
    {
        // Do nothing
        return;
    }
    
    public boolean equals(Object obj)
    {
        // Any EmptyStyle equals any other EmptyStyle, whatever its identity.
        return (obj instanceof EmptyStyle); 
    }

    public PropertyValue getRawProperty(int id)
    {
        return null;
    }
    
    public String toString()
    {
        return "{no properties}";   
    }

}

/*
 * Wraps a reference to a Style as a property value, and compares and prints it through that style.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

public class StyleReferenceValue extends PropertyValue
{
    
    private static final long serialVersionUID = 322968024329798358L;
    protected Style reference;
    
    public StyleReferenceValue(Style reference)
    {
        this.reference = reference;
    }

    public boolean isEqualTo(PropertyValue otherValue)
    {
        if (otherValue instanceof StyleReferenceValue)
        {
            // Relies on the style's equals. Style itself does not override Object.equals, so
            // identity decides unless a subclass overrides it, as EmptyStyle does.
            return reference.equals(((StyleReferenceValue) otherValue).reference);
        }
        
        return false;
    }
    
    public Style getReference()
    {
        return reference;
    }

    public String toString()
    {
        // Prints the style inside brackets; EmptyStyle.EMPTY, for example, prints as [{no
        // properties}].
        return "["+ reference.toString() +"]";
    }

}

package com.lanrobex.sdk.word.demo.office.word.property;

/**
 * A rather trivial implementation of a fall-back property set that provides two property sets, one of which it tries
 * first to get a property from, and - on failure - the other.
 * 
 */
public class FallbackPropertySet extends PropertySet
{

    /**
     * The set that is consulted first.
     */
    PropertySet primary;

    /**
     * The set that is consulted on failure of the first.
     */
    PropertySet fallback;

    /**
     * Initializes the underlying property sets.
     * @param propsA The first set to use.
     * @param propsB The second set to use.
     */
    public FallbackPropertySet(PropertySet propsA, PropertySet propsB)
    {
        this.primary = propsA;
        this.fallback = propsB;

        if (this.primary == null) { // use fallback if there's nothing else
            this.primary = propsB;
        }
    }

    @Override
    public PropertyValue getRawProperty(int id)
    {
        // Throws if both sets passed in were null.
        PropertyValue val = primary.getProperty(id);
        if (val == null && fallback != null)
        {
            val = fallback.getProperty(id);
        }

        return val;
    }
}

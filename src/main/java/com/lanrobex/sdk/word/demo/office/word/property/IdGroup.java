/*
 * Keeps property values in a sparse array keyed by integer ID and serves them as a style. Callers
 * fill it through setProperty, which can reject values via isValidProperty, or pull missing IDs
 * from a parent with inheritProperties. copy and applyTo move entries between groups, and toString
 * lists entries by their PropertyRegistry names.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

import com.lanrobex.sdk.word.demo.office.units.IntSparseArray;

public class IdGroup extends Style 
{
    private static final long serialVersionUID = 1969728616862648505L;
    
    protected IntSparseArray properties = new IntSparseArray(5);

    public void inheritProperties(Style parent, int[] ids)
    {
        for(int x = 0, length = ids.length; x < length; x++)
        {
            // Only IDs this group lacks are filled; an ID the parent also lacks stays unset, and
            // existing entries are never overwritten.
            if(getProperty(ids[x]) == null)
            {
                PropertyValue value = parent.getProperty(ids[x]);
                if(value != null)
                    setProperty(ids[x], value);
            }
        }
    }

    @Override
    public Style copy()
    {
        IdGroup copy = (IdGroup)super.copy();
        // Gives the copy its own array before applyTo fills it, so adding or removing entries in
        // either group leaves the other unchanged; the value objects themselves are shared.
        copy.properties = new IntSparseArray(properties.size());
        this.applyTo(copy);
        return copy;
    }

    @Override
    public void applyTo(IdGroup target)
    {
        int count = this.properties.size();
        for (int x = 0; x < count; x++)
        {
            int key = this.properties.keyAt(x);
            PropertyValue value = (PropertyValue)this.properties.valueAt(x);
            // Overwrites target entries that have the same key but keeps the target's other keys.
            target.properties.put(key, value);
        }
    }

    @Override
    public final PropertyValue getRawProperty(int id)
    {
        return (PropertyValue)this.properties.get(id);
    }

    @Override
    public boolean isEmpty()
    {
        return this.properties.size() == 0;
    }

    public boolean isValidProperty(int id, PropertyValue value)
    {
        return true;
    }

    public void clear()
    {
        this.properties.clear();
    }

    public final void removeProperty(int id)
    {
        this.properties.delete(id);
    }

    public final void setProperty(int id, PropertyValue value)
    {
        // NULL_VALUE skips validation and is stored; any other value failing isValidProperty
        // throws IllegalArgumentException.
        if ((!PropertyValue.NULL_VALUE.isEqualTo(value)) && (!isValidProperty(id, value)))
        {
            throw new IllegalArgumentException("Wrong property.");
        }
        this.properties.put(id, value);
    }

    @Override
    public String toString()
    {
        StringBuilder buf = new StringBuilder();
        
        int count = this.properties.size();
        for (int x = 0; x < count; x++)
        {
            int key = this.properties.keyAt(x);
            PropertyValue value = (PropertyValue)this.properties.valueAt(x);
            
            String name = PropertyRegistry.getName(key);
            if(name == null)
                buf.append(key);
            else 
                buf.append(name);
            buf.append("=");
            buf.append(value.toString());
            buf.append("\n");
        }
        return buf.toString();
    }
}

/*
 * Wraps a Calendar as a property value, and compares and prints it through that Calendar.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

import java.util.Calendar;

/**
 * This class stores a date/time value.
 */
public class DateValue extends PropertyValue
{
    private static final long serialVersionUID = 5138449895698223446L;

    protected Calendar date;
    
    public DateValue(Calendar date)
    {
        if (date != null)
        {
            this.date = date;
        }
    }

    public boolean isEqualTo(PropertyValue otherValue)
    {
        if (otherValue instanceof DateValue)
        {
            // Calendar.compareTo compares time instants in milliseconds. Two calendars at the same
            // instant in different time zones therefore count as equal.
            return date.compareTo(((DateValue) otherValue).date) == 0;
        }
        
        return false;
    }
    
    public Calendar getDate()
    {
        return date;
    }

    public String toString()
    {
        // Formats through Date.toString, which uses the JVM's default time zone.
        return date.getTime().toString();
    }

}

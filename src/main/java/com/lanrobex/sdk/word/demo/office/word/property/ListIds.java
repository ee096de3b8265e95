/*
 * Defines list property ids from 1700 upward and registers this class with PropertyRegistry when
 * it is first initialized.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

/**
 * Ids of list properties.
 */
public class ListIds extends IdGroup
{
    private static final int BASE_ID = 1700;
    
    private static final long serialVersionUID10 = 1;
    
    /**
     * Each id is BASE_ID plus an offset, so LIST_OVERRIDE is 1701 and LIST_SUFFIX is 1707. The
     * base 1700 matches LIST_ID in Style.
     */
    public static final int LIST_OVERRIDE = BASE_ID + 1;
    public static final int LIST_FORMAT = BASE_ID + 2;
    public static final int LIST_BASE = BASE_ID;
    public static final int LIST_NUMBER = BASE_ID + 3;
    public static final int LIST_TAB = BASE_ID + 4;
    public static final int LIST_TEXT = BASE_ID + 5;
    public static final int LIST_LEVEL = BASE_ID +  6;
    public static final int LIST_SUFFIX = BASE_ID + 7;
    
    static
    {
        try
        {
            PropertyRegistry.registerClass(Class.forName("com.lanrobex.sdk.word.demo.office.word.property.ListIds"));
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        
    }
}

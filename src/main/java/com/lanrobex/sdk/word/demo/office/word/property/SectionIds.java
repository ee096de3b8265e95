/*
 * Defines section ids 1400 to 1402 and registers this class with PropertyRegistry on first
 * initialization.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

/**
 * Ids of section properties
 * 
 */
public class SectionIds extends IdGroup
{
    /**
     * This block comes before the constants, but they are compile-time constants, so their values
     * are fixed before any static code runs.
     */
    static
    {
        
        try
        {
            PropertyRegistry.registerClass(Class.forName("com.lanrobex.sdk.word.demo.office.word.property.SectionIds"));
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    private static final int BASE_ID = 1400;

    private static final long serialVersionUID5 = 1;

    public static final int SECTION_ID = BASE_ID;
    public static final int SECTION_START_ID = BASE_ID + 1;
    public static final int SECTION_END_ID = BASE_ID + 2;


}

/*
 * Defines field ids 700 to 702 and the instruction names for hyperlink and table-of-contents
 * fields. It also registers this class with PropertyRegistry on first initialization.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

/**
 * Ids of field properties and the field instructions.
 */
public class FieldIds extends IdGroup
{
    public static final int HYPERLINK_ID = 702;
    public static final int FIELD_BASE_ID = 700;
    public static final int TOC_ID = 701;
    
    private static final int BASE_ID = 700;
    
    private static final long serialVersionUID9 = 1;

    /**
     * These instruction strings are public and not final, so any code can reassign them.
     */
    public static String HYPERLINK_INSTRUCTION = "HYPERLINK";
    public static String TOC_INSTRUCTION = "TOC";

    static
    {
        try
        {
            // Loads this same class by name. A ClassNotFoundException is only printed.
            PropertyRegistry.registerClass(Class.forName("com.lanrobex.sdk.word.demo.office.word.property.FieldIds"));
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        
    }
}

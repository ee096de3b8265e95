/*
 * Defines shape ids 400 and 401 and registers this class with PropertyRegistry on first
 * initialization.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

/**
 * Ids of shape properties.
 */
public class ShapeIds extends IdGroup
{
    static
    {
        try
        {    
            // A failed lookup is only printed, and the class stays usable.
            PropertyRegistry.registerClass(Class.forName("com.lanrobex.sdk.word.demo.office.word.property.ShapeIds"));
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    private static final int BASE_ID = 400;

    private static final long serialVersionUID3 = 1;

    public static final int SHAPE_ID = BASE_ID;
    public static final int SHAPE_GROUP_ID = BASE_ID + 1;

}

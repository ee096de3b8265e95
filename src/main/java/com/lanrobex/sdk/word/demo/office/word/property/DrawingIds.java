/*
 * Defines drawing id 1300 and registers a class with PropertyRegistry when this class is first
 * initialized.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

/**
 * Ids of drawing properties.
 */
public class DrawingIds extends IdGroup
{

    public static final int DRAWING_ID = 1300;
    
    private static final int BASE_ID = 1300;
    
    private static final long serialVersionUID6 = 1;

    static
    {
        try
        {
            // A ClassNotFoundException is printed and swallowed, so initialization still
            // completes.
            PropertyRegistry.registerClass(Class.forName("com.lanrobex.sdk.word.demo.office.word.b.c.n"));
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        
    }
}

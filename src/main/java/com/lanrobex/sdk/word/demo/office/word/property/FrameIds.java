/*
 * Defines frame ids 600 to 603 and registers a class with PropertyRegistry when this class is
 * first initialized.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

/**
 * Ids of frame properties.
 */
public class FrameIds extends IdGroup
{
    public static final int FRAME_TEXTBOX_ID = 603;
    public static final int FRAME_START_ID = 601;
    public static final int FRAME_ROOT_ID = 600;
    public static final int FRAME_ID = 602;
    
    private static final int BASE_ID = 600;
    
    private static final long serialVersionUID7 = 1;

    static
    {
        try
        {
            // A failed lookup is printed and swallowed, so class initialization still finishes.
            PropertyRegistry.registerClass(Class.forName("com.lanrobex.sdk.word.demo.office.word.b.c.q"));
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        
    }
}

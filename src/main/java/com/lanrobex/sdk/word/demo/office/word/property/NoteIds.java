/*
 * Property group registered with PropertyRegistry when the class loads, with 1500 as its base ID.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

/**
 * PropertyGroup value list registration.
 */
public class NoteIds extends IdGroup
{

    private static final long serialVersionUID = 1L;

    /**
     * Default constructor.
     */
    public NoteIds()
    {
    }

    private static final int BASE_ID_PRIVATE = 1500;

    /**
     * Base property Id for this property group.
     */
    public static final int BASE_ID = BASE_ID_PRIVATE;
    /**
     * Runs once on class load; a ClassNotFoundException is only printed, leaving the class
     * unregistered.
     */
    static
    {
        try
        {
            PropertyRegistry.registerClass(Class.forName("com.lanrobex.sdk.word.demo.office.word.property.NoteIds"));
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
    }
}

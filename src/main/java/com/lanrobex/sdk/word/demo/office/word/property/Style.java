/*
 * Abstract base for styles. It adds an emptiness test and applyTo to PropertySet and defines
 * numeric id bases for the property groups. Its clone delegates to copy, which makes a shallow
 * Object.clone. Loading the class registers names for ids 0, 1 and 2 with PropertyRegistry.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

import java.io.Serializable;

@SuppressWarnings("serial")
public abstract class Style extends PropertySet implements Serializable, Cloneable
{
    /**
     * NONE_ID and NIL_ID are both 0, so either one keys the same registry name.
     */
    public static final int NONE_ID = 0;
    
    public static final int NIL_ID = 0;

    public static final int FONT_ID = 100;
    public static final int CHARACTER_ID = 200;

    public static final int PICTURE_ID = 400;
    public static final int DOCUMENT_ID = 300;

    public static final int PAGE_ID = 900;
    public static final int COLUMN_ID = 1000;
    public static final int PARAGRAPH_ID = 1100;
    public static final int TEXT_ID = 1200;
    public static final int SECTION_PROPERTIES_ID = 800;

    /**
     * Some bases repeat other groups' values. SECTION_STYLE_ID equals DrawingIds.DRAWING_ID
     * (1300), TABLE_STYLE_ID equals the SectionIds base (1400), and ROW_ID equals the FieldIds
     * base (700).
     */
    public static final int SECTION_STYLE_ID = 1300;
    public static final int TABLE_STYLE_ID = 1400;
    public static final int NUMBERING_ID = 1500;
    public static final int TABLE_ID = 1600;
    public static final int LIST_ID = 1700;
    
    public static final int STYLE_FLAG = 0x1;
    public static final int STYLE_TYPE = 0x2;

    public static final int DRAWING_STYLE_ID = 500;
    public static final int FRAME_PROPERTIES_ID = 600;
    public static final int ROW_ID = 700;
    
    private static final long serialVersionUID = 1;


    static
    {
        PropertyRegistry.putName(NIL_ID, "StyleId");
        PropertyRegistry.putName(STYLE_FLAG, "SimpleUnknownData");
        PropertyRegistry.putName(STYLE_TYPE, "UnknownDataProperties");
    }

    public abstract boolean isEmpty();
    
    /**
     * Delegates to copy, so a subclass that overrides copy changes clone as well. EmptyStyle, for
     * example, returns its shared instance.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }
    
    public Style copy()
    {
        try 
        {
            // Object.clone makes a shallow copy, so fields that refer to objects are shared
            // between the original and the copy. If cloning fails, the exception is printed and
            // null is returned.
            return (Style) super.clone();
        } 
        catch (CloneNotSupportedException e) 
        {            
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public abstract void applyTo(IdGroup properties);
    
    

}

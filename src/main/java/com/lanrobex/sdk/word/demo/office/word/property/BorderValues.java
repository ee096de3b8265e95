/*
 * Holds four integers as one property value, with two preset instances and int constants for
 * positions, formats and restart modes. isEqualTo matches only another value of this type with all
 * four numbers equal in order; the getters return each number unchanged.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

public class BorderValues extends PropertyValue
{
    /**
     * Serial Version UID Number.
     */
    private static final long serialVersionUID = -8506604741086634422L;

    /**
     * Shared instances that differ only in their first two numbers (3,3 versus 0,0).
     */
    public static final BorderValues DEFAULT = new BorderValues(3,3,1,0);

    public static final BorderValues NONE = new BorderValues(0,0,1,0);

    protected int first;
    protected int second;
    protected int third;
    protected int fourth;
    
    /**
     * Several constants share a number, such as ENDNOTE_FORMAT and POSITION_DOCUMENT_END, which
     * are both 3. A stored int therefore has meaning only together with the property it was read
     * from.
     */
    public static final int ENDNOTE_FORMAT = 3;
    public static final int ENDNOTE_POSITION = 3;
    public static final int FOOTNOTE_POSITION = 0;
    public static final int FOOTNOTE_FORMAT =0;
    
    public static final int POSITION_SECTION_END = 2;
    public static final int RESTART_EACH_PAGE = 2;
    public static final int FORMAT_DECIMAL = 0;
    public static final int POSITION_BENEATH_TEXT = 1;
    
	public static final int RESTART_CONTINUOUS = 0;
	public static final int RESTART_EACH_SECTION = 1;
	public static final int POSITION_DOCUMENT_END = 3;
	public static final int POSITION_PAGE_BOTTOM = 0;

	public static final int FORMAT_UPPER_ROMAN = 1;
    
    public BorderValues(int first, int second, int third, int fourth)
    {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public boolean isEqualTo(PropertyValue other)
    {
        if (!(other instanceof BorderValues))
        {
            return false;
        }

        // Order matters: (3,3,1,0) and (3,1,3,0) are not equal.
        return (this.first == ((BorderValues) other).first
         && this.second == ((BorderValues) other).second && this.third == ((BorderValues) other).third && this.fourth == ((BorderValues) other).fourth);
    }

    public int getSecond()
    {
        return second;
    }

    public int getFirst()
    {
        return first;
    }

    public int getFourth()
    {
        return fourth;
    }

    public int getThird()
    {
        return third;
    }

    @Override
    public String toString()
    {
        return "NoteProps(" + first + ", " + second + 
            ", " + third + ", " + fourth + ")";
    }
}

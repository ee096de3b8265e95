/*
 * Holds an x and y int pair, with a clone that copies both values and a string form of "(x, y)".
 */
package com.lanrobex.sdk.word.demo.office.word.property;

public class Point2 implements Copyable
{
    /**
     * A shared marker with x of -1 and y of 0, printed as "(-1, 0)".
     */
    public static final Point2 UNSET = new Point2(-1, 0);
    protected int x;
    protected int y;
    
    private static final long serialVersionUID = 983317074379464423L;
    
    public static final int NEGATIVE_ONE = -1;
    public static final int ZERO = 0;
    
    public Point2(int x, int y)
    {
        this.x = x;
        this.y = y;
    }
    
    /**
     * Builds a new Point2 rather than calling Object.clone, so no CloneNotSupportedException can
     * arise.
     */
    public Object clone()
    {
        return new Point2(x,y);
    }
    
    public int getY()
    {
        return y;
    }
    
    public int getX()
    {
        return x;
    }
    
    public String toString()
    {
        return "(" + x + ", " + y + ")";
    }
}

package com.lanrobex.sdk.word.demo.office.word.property;

/**
 * Provides a way to represent a color by its standard name
 */
public class NamedColor extends ColorValue
{
    protected String name;
    protected int index;
    protected int weight;

    private static final long serialVersionUID2 = 2016454344491269971L;
    
    public static final int MAX_CHANNEL = 0xff;
    public static final int MIN_CHANNEL = 0;
    
    /**
     * Stores the color, name, index and weight; the color value goes to ColorValue.
     */
    public NamedColor(int color, String name, int index, int weight)
    {
        super(color);
        this.name = name;
        this.weight = weight;
        this.index = index;
    }
    
    public String getName()
    {
        return name;
    }
    
    /** 
     * Gets the index of the color.
     */
    public int getIndex()
    {
        return index;
    }
    
    /**
     * Gets the weight of this color.
     */
    public int getWeight()
    {
        return weight;
    }
    
}

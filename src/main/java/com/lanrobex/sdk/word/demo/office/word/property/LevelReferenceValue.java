package com.lanrobex.sdk.word.demo.office.word.property;

/**
 * Property value wrapping a reference to a level definition.
 * 
 */
public class LevelReferenceValue extends StyleReferenceValue
{

    private static final long serialVersionUID = -2627788208698723897L;

    /**
     * Shares the single LevelProperties.DEFAULTS object, so changing that object changes this reference too.
     */
    public static final LevelReferenceValue DEFAULT = new LevelReferenceValue(LevelProperties.DEFAULTS);

    /**
     * Creates a reference to the given level.
     * 
     * @param reference
     *            A reference to a level
     */
    public LevelReferenceValue(LevelProperties reference)
    {
        super(reference);
    }
}

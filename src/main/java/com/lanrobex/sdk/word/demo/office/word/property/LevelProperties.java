package com.lanrobex.sdk.word.demo.office.word.property;

/**
 * Properties of one list level.
 */
public class LevelProperties
        extends IdGroup
{

    private static final long serialVersionUID = 1L;

    public static final int ID_908 = 908;

    /**
     * Value Type: Boolean
     */
    public static final int ID_905 = 905;

    public static final int ID_903 = 903;

    public static final int ID_902 = 902;

    /**
     * Property ID for the level text. <br>
     * Value Type: String
     */
    public static final int ID_907 = 907;

    /**
     * Property ID for a reference to the paragraph properties of the level. <br>
     * Value Type: StyleReferenceValue
     */
    public static final int ID_909 = 909;

    /**
     * Property ID for the index of a style sheet entry. <br>
     * Value Type: Integer
     */
    public static final int ID_904 = 904;

    /**
     * Property ID for a reference to the overriding properties of the level. <br>
     * Value Type: StyleReferenceValue
     */
    public static final int ID_910 = 910;

    public static final int ID_900 = 900;

    public static final int ID_901 = 901;

    public static final int ID_906 = 906;

    /**
     * Constructor.
     */
    public LevelProperties()
    {
    }

    private static final int ID_900_PRIVATE = 900;

    /**
     * Default level properties.
     */
    public static final LevelProperties DEFAULTS;

    static
    {
        try
        {
            PropertyRegistry.registerClass(Class.forName("com.lanrobex.sdk.word.demo.office.word.property.LevelProperties"));
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        // Built after registration in the same static block; getOrDefault and resolveProps depend
        // on these six entries.
        DEFAULTS = new LevelProperties();
        DEFAULTS.setProperty(ID_900, IntValue.fromValue(1));
        DEFAULTS.setProperty(ID_902, IntValue.fromValue(0));
        DEFAULTS.setProperty(ID_903, IntValue.fromValue(0));
        DEFAULTS.setProperty(ID_905, BooleanValue.FALSE_VALUE);
        DEFAULTS.setProperty(ID_906, IntValue.fromValue(0));
        DEFAULTS.setProperty(ID_908, IntValue.fromValue(0));
    }
}

package com.lanrobex.sdk.word.demo.office.word.property;

/**
 * List definition
 * 
 */
public class ListProperties
        extends IdGroup
{
    private static final long serialVersionUID = 1L;

    private static final int BASE_ID_PRIVATE = 0x320;

    /**
     * Base property ID for this property group.
     */
    public static final int BASE_ID = BASE_ID_PRIVATE;

    /**
     * Property ID for a property to store if the list is multi-level. <br>
     * Value Type: Integer <br>
     */
    public static final int MULTI_LEVEL_ID = 0x321;

    /**
     * Property ID for a property to store the list template. <br>
     */
    public static final int LIST_TEMPLATE_ID = 0x322;

    /**
     * Property ID for the property to store the index of a list style. <br>
     * Value Type: Integer <br>
     */
    public static final int LIST_STYLE_REF_ID = 0x323;

    /**
     * Property ID for the property to store the reference to a level 0 definition in the list. <br>
     * Value Type: LevelReferenceValue <br>
     */
    public static final int LEVEL_ID_0 = 0x324;

    /**
     * Property ID for the property to store the reference to a level 1 definition in the list. <br>
     * Value Type: LevelReferenceValue <br>
     */
    public static final int LEVEL_ID_1 = 0x325;

    /**
     * Property ID for the property to store the reference to a level 2 definition in the list. <br>
     * Value Type: LevelReferenceValue <br>
     */
    public static final int LEVEL_ID_2 = 0x326;

    /**
     * Property ID for the property to store the reference to a level 3 definition in the list. <br>
     * Value Type: LevelReferenceValue <br>
     */
    public static final int LEVEL_ID_3 = 0x327;

    /**
     * Property ID for the property to store the reference to a level 4 definition in the list. <br>
     * Value Type: LevelReferenceValue <br>
     */
    public static final int LEVEL_ID_4 = 0x328;

    /**
     * Property ID for the property to store the reference to a level 5 definition in the list. <br>
     * Value Type: LevelReferenceValue <br>
     */
    public static final int LEVEL_ID_5 = 0x329;

    /**
     * Property ID for the property to store the reference to a level 6 definition in the list. <br>
     * Value Type: LevelReferenceValue <br>
     */
    public static final int LEVEL_ID_6 = 0x32A;

    /**
     * Property ID for the property to store the reference to a level 7 definition in the list. <br>
     * Value Type: LevelReferenceValue <br>
     */
    public static final int LEVEL_ID_7 = 0x32B;

    /**
     * Property ID for the property to store the reference to a level 8 definition in the list. <br>
     * Value Type: LevelReferenceValue <br>
     */
    public static final int LEVEL_ID_8 = 0x32C;

    /**
     * The default level to be used if none is present.
     */
    public static final ListProperties DEFAULT_LEVEL = NumberingPresets.createLevel(NumberingPresets.PRESET_8);

    /**
     * All level IDs
     */
    public static final int[] LEVEL_IDS = new int[] { LEVEL_ID_0, LEVEL_ID_1, LEVEL_ID_2, LEVEL_ID_3, LEVEL_ID_4, LEVEL_ID_5, LEVEL_ID_6, LEVEL_ID_7,
            LEVEL_ID_8 };

    /**
     * Default constructor.
     */
    public ListProperties()
    {
    }

    static
    {
        try
        {
            // Registration by name; a missing class is only printed, not rethrown.
            PropertyRegistry.registerClass(Class.forName("com.lanrobex.sdk.word.demo.office.word.property.ListProperties"));
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
    }
}

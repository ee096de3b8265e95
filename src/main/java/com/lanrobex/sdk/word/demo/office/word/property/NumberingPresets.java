/*
 * Builds list definitions from twelve numbered presets. createLevel picks a builder by preset
 * number. Each builder makes a ListProperties with a multi-level flag and nine level references,
 * one per LEVEL_ID. Every level comes from createLevelText, which fills a LevelProperties and
 * attaches a paragraph property set with indents derived from the level number. Each call builds
 * fresh LevelProperties and indent sets, so no returned definition shares them with another.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

import com.lanrobex.sdk.word.demo.office.units.Units;

/**
 * Built-in numbering presets.
 * 
 */
public class NumberingPresets
{
    /**
     * Creates one of the built-in numbering presets.
     * 
     * @param id The preset number to be instantiated.
     * @return The created numbering definition.
     */
    public static ListProperties createLevel(int id)
    {
        ListProperties def;
        // The three-int prefix passed to createNumberedLevel and createOutlineLevel goes to
        // ID_902, ID_908 and ID_906 of level 0, in that order.
        switch (id)
        {
            // default sits before PRESET_8 with no break, so any unknown number, negative ones
            // included, falls through to createNumberDefaults just as PRESET_8 does.
            default:
            case PRESET_8:
                def = createNumberDefaults();
                break;
            case PRESET_9:
                def = createBulletDefaults();
                break;
            case PRESET_10:
                // PRESET_10, PRESET_11 and PRESET_1 differ only in the level 0 text; levels 1 to 8
                // are fixed by createNumberedLevel.
                def = createNumberedLevel(23, 0, 0, "\u25E6");
                break;
            case PRESET_11:
                def = createNumberedLevel(23, 0, 0, "\u25AA");
                break;
            case PRESET_0:
                def = createOutlineLevel(0, 0, 0, "%1.");
                break;
            case PRESET_1:
                def = createNumberedLevel(23, 0, 0, "\u2022");
                break;
            case PRESET_2:
                def = createOutlineLevel(3, 0, 0, "%1.");
                break;
            case PRESET_3:
                def = createOutlineLevel(4, 0, 0, "%1.");
                break;
            case PRESET_4:
                // PRESET_4 and PRESET_5 pass 2 as the second argument, which turns on an extra
                // 18-point indent; the other outline presets pass 0.
                def = createOutlineLevel(1, 2, 0, "%1.");
                break;
            case PRESET_5:
                def = createOutlineLevel(2, 2, 0, "%1.");
                break;
            case PRESET_6:
                def = createOutlineLevel(0, 0, 0, "%1)");
                break;
            case PRESET_7:
                def = createOutlineLevel(4, 0, 0, "%1)");
                break;
        }
        return def;
    }

    public static final int PRESET_0 = 0;
    public static final int PRESET_1 = 1;
    public static final int PRESET_2 = 2;
    public static final int PRESET_3 = 3;
    public static final int PRESET_4 = 4;
    public static final int PRESET_5 = 5;
    public static final int PRESET_6 = 6;
    public static final int PRESET_7 = 7;
    public static final int PRESET_8 = 8;
    public static final int PRESET_9 = 9;
    public static final int PRESET_10 = 10;
    public static final int PRESET_11 = 11;

    private static ListProperties createBulletDefaults()
    {
        // Every level gets 0 for ID_902, ID_908 and ID_906. Level N's text lists placeholders %1
        // through %N+1, each followed by a period; for example, level 2 gives "%1.%2.%3.".
        final ListProperties definition = new ListProperties();
        definition.setProperty(ListProperties.MULTI_LEVEL_ID, IntValue.fromValue(1));
        definition.setProperty(ListProperties.LEVEL_ID_0, new LevelReferenceValue(createLevelText(0, 0, 0, 0, 0, "%1.")));
        definition.setProperty(ListProperties.LEVEL_ID_1, new LevelReferenceValue(createLevelText(1, 0, 0, 0, 0, "%1.%2.")));
        definition.setProperty(ListProperties.LEVEL_ID_2, new LevelReferenceValue(createLevelText(2, 0, 0, 0, 0, "%1.%2.%3.")));
        definition.setProperty(ListProperties.LEVEL_ID_3, new LevelReferenceValue(createLevelText(3, 0, 0, 0, 0, "%1.%2.%3.%4.")));
        definition.setProperty(ListProperties.LEVEL_ID_4, new LevelReferenceValue(createLevelText(4, 0, 0, 0, 0, "%1.%2.%3.%4.%5.")));
        definition.setProperty(ListProperties.LEVEL_ID_5, new LevelReferenceValue(createLevelText(5, 0, 0, 0, 0, "%1.%2.%3.%4.%5.%6.")));
        definition.setProperty(ListProperties.LEVEL_ID_6, new LevelReferenceValue(createLevelText(6, 0, 0, 0, 0, "%1.%2.%3.%4.%5.%6.%7.")));
        definition.setProperty(ListProperties.LEVEL_ID_7, new LevelReferenceValue(createLevelText(7, 0, 0, 0, 0, "%1.%2.%3.%4.%5.%6.%7.%8.")));
        definition.setProperty(ListProperties.LEVEL_ID_8, new LevelReferenceValue(createLevelText(8, 0, 0, 0, 0, "%1.%2.%3.%4.%5.%6.%7.%8.%9.")));
        return definition;
    }

    /**
     * Creates a multi-level numbered list.
     * 
     * @return Numbering definition for the list.
     */
    private static ListProperties createNumberDefaults()
    {
        // The nine levels repeat a three-step cycle of ID_902/ID_908 pairs, (0,0), (4,0) and
        // (2,2). The text form changes every three levels: "%n)", then "(%n)", then "%n.".
        final ListProperties definition = new ListProperties();
        definition.setProperty(ListProperties.MULTI_LEVEL_ID, IntValue.fromValue(1));
        definition.setProperty(ListProperties.LEVEL_ID_0, new LevelReferenceValue(createLevelText(0, 0, 0, 0, 0, "%1)")));
        definition.setProperty(ListProperties.LEVEL_ID_1, new LevelReferenceValue(createLevelText(1, 4, 0, 0, 0, "%2)")));
        definition.setProperty(ListProperties.LEVEL_ID_2, new LevelReferenceValue(createLevelText(2, 2, 2, 0, 0, "%3)")));
        definition.setProperty(ListProperties.LEVEL_ID_3, new LevelReferenceValue(createLevelText(3, 0, 0, 0, 0, "(%4)")));
        definition.setProperty(ListProperties.LEVEL_ID_4, new LevelReferenceValue(createLevelText(4, 4, 0, 0, 0, "(%5)")));
        definition.setProperty(ListProperties.LEVEL_ID_5, new LevelReferenceValue(createLevelText(5, 2, 2, 0, 0, "(%6)")));
        definition.setProperty(ListProperties.LEVEL_ID_6, new LevelReferenceValue(createLevelText(6, 0, 0, 0, 0, "%7.")));
        definition.setProperty(ListProperties.LEVEL_ID_7, new LevelReferenceValue(createLevelText(7, 4, 0, 0, 0, "%8.")));
        definition.setProperty(ListProperties.LEVEL_ID_8, new LevelReferenceValue(createLevelText(8, 2, 2, 0, 0, "%9.")));
        return definition;
    }

    /**
     * Creates a list whose deeper levels use bullets.
     * 
     * @param text Text of the first level.
     * @return List definition.
     */
    private static ListProperties createNumberedLevel(int id1, int id2, int id3, String text)
    {
        final ListProperties definition = new ListProperties();
        // Marked 0 here, while the two default builders mark theirs 1.
        definition.setProperty(ListProperties.MULTI_LEVEL_ID, IntValue.fromValue(0));
    	// Extra indent is 18 points when id2 is non-zero, else 0; every caller in createLevel
    	// passes 0, so these presets get no extra indent.
    	final int indent = id2 != 0 ? 9 * 2 : 0;
        definition.setProperty(ListProperties.LEVEL_ID_0, new LevelReferenceValue(createLevelText(0, id1, id2, id3, indent, text)));
        // Levels 1 to 8 all use 23 for ID_902 and cycle through three single-character texts, with
        // ID_908 set to 2 on levels 2, 5 and 8.
        definition.setProperty(ListProperties.LEVEL_ID_1, new LevelReferenceValue(createLevelText(1, 23, 0, 0, indent, "\u25E6")));
        definition.setProperty(ListProperties.LEVEL_ID_2, new LevelReferenceValue(createLevelText(2, 23, 2, 0, indent, "\u25AA")));
        definition.setProperty(ListProperties.LEVEL_ID_3, new LevelReferenceValue(createLevelText(3, 23, 0, 0, indent, "\u2022")));
        definition.setProperty(ListProperties.LEVEL_ID_4, new LevelReferenceValue(createLevelText(4, 23, 0, 0, indent, "\u25E6")));
        definition.setProperty(ListProperties.LEVEL_ID_5, new LevelReferenceValue(createLevelText(5, 23, 2, 0, indent, "\u25AA")));
        definition.setProperty(ListProperties.LEVEL_ID_6, new LevelReferenceValue(createLevelText(6, 23, 0, 0, indent, "\u2022")));
        definition.setProperty(ListProperties.LEVEL_ID_7, new LevelReferenceValue(createLevelText(7, 23, 0, 0, indent, "\u25E6")));
        definition.setProperty(ListProperties.LEVEL_ID_8, new LevelReferenceValue(createLevelText(8, 23, 2, 0, indent, "\u25AA")));
        return definition;
    }

    /**
     * Creates a multi-level outlined list.
     * 
     * @param text Text template of the first level.
     * @return Multi-level outlined list definition.
     */
    private static ListProperties createOutlineLevel(int id1, int id2, int id3, String text)
    {
        final ListProperties definition = new ListProperties();
        definition.setProperty(ListProperties.MULTI_LEVEL_ID, IntValue.fromValue(0));
    	// The indent computed from level 0's id2 is passed to all nine levels, not only level 0.
    	final int indent = id2 != 0 ? 9 * 2 : 0;
        definition.setProperty(ListProperties.LEVEL_ID_0, new LevelReferenceValue(createLevelText(0, id1, id2, id3, indent, text)));
        // Levels 1 to 8 follow the same (4,0), (2,2), (0,0) cycle as createNumberDefaults but
        // always end their text with a period, e.g. "%2.".
        definition.setProperty(ListProperties.LEVEL_ID_1, new LevelReferenceValue(createLevelText(1, 4, 0, 0, indent, "%2.")));
        definition.setProperty(ListProperties.LEVEL_ID_2, new LevelReferenceValue(createLevelText(2, 2, 2, 0, indent, "%3.")));
        definition.setProperty(ListProperties.LEVEL_ID_3, new LevelReferenceValue(createLevelText(3, 0, 0, 0, indent, "%4.")));
        definition.setProperty(ListProperties.LEVEL_ID_4, new LevelReferenceValue(createLevelText(4, 4, 0, 0, indent, "%5.")));
        definition.setProperty(ListProperties.LEVEL_ID_5, new LevelReferenceValue(createLevelText(5, 2, 2, 0, indent, "%6.")));
        definition.setProperty(ListProperties.LEVEL_ID_6, new LevelReferenceValue(createLevelText(6, 0, 0, 0, indent, "%7.")));
        definition.setProperty(ListProperties.LEVEL_ID_7, new LevelReferenceValue(createLevelText(7, 4, 0, 0, indent, "%8.")));
        definition.setProperty(ListProperties.LEVEL_ID_8, new LevelReferenceValue(createLevelText(8, 2, 2, 0, indent, "%9.")));
        return definition;
    }

    /**
     * Creates a level definition for a level in a multi-level list.
     * 
     * @param level Level number ranging from zero to eight.
     * @param ident Extra indent in points.
     * @param text Template for text to show for each list item.
     * @return Level definition.
     */
    private static LevelProperties createLevelText(int level, int numberType, int startValue, int numberStyle, int ident, String text)
    {
        // Sets the same six IDs that LevelProperties.DEFAULTS sets, three of them from the
        // arguments, plus the text when it is given.
        final LevelProperties style = new LevelProperties();
        style.setProperty(LevelProperties.ID_900, IntValue.fromValue(1));
        style.setProperty(LevelProperties.ID_902, IntValue.fromValue(numberType));
        style.setProperty(LevelProperties.ID_903, IntValue.fromValue(0));
        style.setProperty(LevelProperties.ID_905, BooleanValue.FALSE_VALUE);
        style.setProperty(LevelProperties.ID_906, IntValue.fromValue(numberStyle));
        style.setProperty(LevelProperties.ID_908, IntValue.fromValue(startValue));
        // A null text leaves ID_907 unset rather than storing any value.
        if (text != null)
        {
            style.setProperty(LevelProperties.ID_907, new StringValue(text));
        }

        final DefaultProperties defaultTextProperties = new DefaultProperties();
        // The left offset grows by 18 points per level, plus ident: level 0 with ident 0 gives 18
        // points, and level 2 with ident 18 gives 72, converted to twips before storing.
        final int intentOffset = Units.pointsToTwips((level + 1) * 0x12 + ident);
        // A fixed -18 points for every level, also converted to twips.
        final int auto = Units.pointsToTwips(-18);
        defaultTextProperties.setProperty(200, IntValue.fromValue(intentOffset));
        defaultTextProperties.setProperty(202, IntValue.fromValue(auto));
        // ParagraphProperties.prepareProperties reads this ID_909 reference into the set that
        // getInheritedProperty consults first.
        style.setProperty(LevelProperties.ID_909, new StyleReferenceValue(defaultTextProperties));
        return style;
    }
}

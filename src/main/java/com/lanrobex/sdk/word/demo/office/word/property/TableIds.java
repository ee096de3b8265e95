/*
 * Defines table property ids 501 to 521 and builds DEFAULT_INSTANCE, a TableIds that holds a
 * default for most of them. The first static block registers the class with PropertyRegistry. The
 * second fills DEFAULT_INSTANCE through setProperty, using shared values from WidthValue,
 * BooleanValue, IntValue, BorderValue and ColorValue. Static blocks run in textual order, so
 * registration comes before the defaults are filled.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

/**
 * Ids of table properties and their default values
 */
public class TableIds extends IdGroup
{
	static {
		// A failed class lookup is only printed, so initialization still completes.
		try
		{
			PropertyRegistry.registerClass(Class.forName("com.lanrobex.sdk.word.demo.office.word.property.TableIds"));
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
	};
	
	/**
	 * Base 500 matches Style.DRAWING_STYLE_ID. No id here uses BASE_ID itself; the first is
	 * TABLE_INDENT at 501.
	 */
	private static final int BASE_ID = 500;
    
    private static final long serialVersionUID4 = 1;
    
    public static final int TABLE_INDENT = BASE_ID + 1;
    public static final int TABLE_WIDTH = BASE_ID + 2;
    public static final int TABLE_COLUMN_WIDTH = BASE_ID + 3;
    public static final int TABLE_GRID = BASE_ID + 4;
    public static final int TABLE_STYLE = BASE_ID + 5;
    public static final int TABLE_ROW_HEIGHT = BASE_ID + 6;
    public static final int TABLE_ALIGNMENT = BASE_ID + 7;
    public static final int TABLE_CELL_PROPERTIES = BASE_ID + 8;
    public static final int TABLE_PROPERTIES = BASE_ID + 9;
    public static final int TABLE_LOOK = BASE_ID + 10;
    public static final int TABLE_SHADING = BASE_ID + 11;
    public static final int TABLE_CELL_MARGIN = BASE_ID + 12;
    public static final int TABLE_CELL_SPACING = BASE_ID + 13;
    public static final int TABLE_HEADER = BASE_ID + 14;
    public static final int TABLE_LAYOUT = BASE_ID + 15;
    public static final int TABLE_OVERLAP = BASE_ID + 16;
    public static final int TABLE_CAPTION = BASE_ID + 17;
    public static final int TABLE_BORDERS = BASE_ID + 18;
    public static final int TABLE_TEXT_DIRECTION = BASE_ID + 19;
    public static final int TABLE_DESCRIPTION = BASE_ID + 20;
    public static final int TABLE_FLOAT = BASE_ID + 21;
    
    
    public static final TableIds DEFAULT_INSTANCE;
    
    static {
        
        // The values set below are shared instances, so every reader of DEFAULT_INSTANCE receives
        // the same objects.
        DEFAULT_INSTANCE = new TableIds();

        DEFAULT_INSTANCE.setProperty(TABLE_COLUMN_WIDTH,
                WidthValue.AUTO_VALUE );

        // TABLE_WIDTH gets a BooleanValue, not a WidthValue, so it must be read with getBoolean,
        // which returns true here.
        DEFAULT_INSTANCE.setProperty(TABLE_WIDTH,
                BooleanValue.TRUE_VALUE);

        DEFAULT_INSTANCE.setProperty(TABLE_HEADER,
                IntValue.fromValue(0));

        // Four ids (504 to 507) get ZERO_TWIPS, a width of type TYPE_TWIPS with value 0.
        DEFAULT_INSTANCE.setProperty(TABLE_GRID,
                WidthValue.ZERO_TWIPS);
        DEFAULT_INSTANCE.setProperty(TABLE_STYLE,
                WidthValue.ZERO_TWIPS);
        DEFAULT_INSTANCE.setProperty(TABLE_ROW_HEIGHT,
                WidthValue.ZERO_TWIPS);
        DEFAULT_INSTANCE.setProperty(TABLE_ALIGNMENT,
                WidthValue.ZERO_TWIPS);
        // Eight ids get NONE_BORDER, whose style is BorderStyle.NIL and whose spacing is
        // DEFAULT_SPACING.
        DEFAULT_INSTANCE.setProperty(TABLE_CELL_PROPERTIES,
                BorderValue.NONE_BORDER);
        DEFAULT_INSTANCE.setProperty(TABLE_PROPERTIES,
                BorderValue.NONE_BORDER);
        DEFAULT_INSTANCE.setProperty(TABLE_LOOK,
                BorderValue.NONE_BORDER);
        DEFAULT_INSTANCE.setProperty(TABLE_SHADING,
                BorderValue.NONE_BORDER);
        DEFAULT_INSTANCE.setProperty(TABLE_CELL_MARGIN,
                BorderValue.NONE_BORDER);
        DEFAULT_INSTANCE.setProperty(TABLE_CELL_SPACING,
                BorderValue.NONE_BORDER);
        DEFAULT_INSTANCE.setProperty(TABLE_DESCRIPTION,
                BorderValue.NONE_BORDER);
        DEFAULT_INSTANCE.setProperty(TABLE_FLOAT,
                BorderValue.NONE_BORDER);
        
        // TABLE_OVERLAP and TABLE_LAYOUT hold the automatic color, so getColor on either returns
        // 0xFFFFFFFF.
        DEFAULT_INSTANCE.setProperty(TABLE_OVERLAP, ColorValue.AUTO_INSTANCE);
        
        DEFAULT_INSTANCE.setProperty(TABLE_LAYOUT, ColorValue.AUTO_INSTANCE);
        
        // After this line, 18 of the 21 ids have defaults. TABLE_INDENT, TABLE_BORDERS and
        // TABLE_TEXT_DIRECTION get none.
        DEFAULT_INSTANCE.setProperty(TABLE_CAPTION, IntValue.fromValue(0));
    }

    /**
     * This constructor sets nothing itself; the defaults exist only in DEFAULT_INSTANCE.
     */
    public TableIds()
    {
        // Nothing to construct
    }
}

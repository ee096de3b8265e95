/*
 * Holds a set of packed 0xAARRGGBB drawing colours: background, secondary background, foreground,
 * line colour and a six-entry palette. The constructor sets fixed defaults. loadTheme replaces
 * them for themes 1..48 with colours a ThemeColorsReader finds by name, lightened or darkened
 * through ColorUtil.adjustBrightness. getColor derives colours beyond the sixth by brightening
 * palette entries.
 */
package com.lanrobex.sdk.view.excel.parts;

public class ThemeColors {
	/**
	 * Before any theme loads, these defaults are white, light grey, black and black.
	 */
	public int background = 0xffffffff;
	public int secondaryBackground = 0xffe7e7e7;
	public int foreground = 0xff000000;
	public int lineColor = 0xff000000;
	
	protected int[] palette;
	
	public ThemeColors() {
		palette = new int[6];
		palette[0] = 0xff4f81bd;
		palette[1] = 0xffc0504d;
		palette[2] = 0xff9bbb59;
		palette[3] = 0xff71588f;
		palette[4] = 0xff4198af;
		palette[5] = 0xffdb843d;
	}
	
	/**
	 * Index 13 with six entries gives group 2 and slot 1, so the result is palette[1] with 2 added
	 * to each channel. A negative index returns palette[0].
	 */
	public int getColor(int index) {
		int nColor;
		if (index < 0) {
			nColor = palette[0];
		}
		else {
			final int paletteSize = palette.length;
			
			final int nGroup = index / paletteSize;
			final int nInGroupIndex = index % paletteSize;
			
			nColor = palette[nInGroupIndex];
			if (nGroup != 0) {
				nColor = brighten(nColor, nGroup);
			}
		}
		return nColor;
	}
	
	/**
	 * A theme outside 1..48 or a null reader leaves every colour unchanged. Each loader fills one
	 * field, and every colour it produces is opaque.
	 */
	public void loadTheme(int theme, ThemeColorsReader reader) {
		if (theme >= 1 && theme <= 48 && reader != null) {
			loadBackground(theme, reader);
			loadSecondaryBackground(theme, reader);
			loadForeground(theme, reader);
			loadLineColor(theme, reader);
			loadPalette(theme, reader);
		}
	}
	
	/**
	 * Themes 41 and up take the background from dk1, and all others take it from lt1.
	 */
	protected void loadBackground(int theme, ThemeColorsReader reader) {
		if (theme >= 41)
		{
			background = reader.findColorByName("dk1");
			background |= 0xff000000;
		}
		else
		{
			background = reader.findColorByName("lt1");
			background |= 0xff000000;
		}
	}
	
	/**
	 * Below 33, lt1 is used as is. Themes 33 and 34 lighten dk1 by 0.88, themes 35..40 lighten
	 * accent1..accent6 (theme minus 34) by 0.93, and themes 41 and up lighten dk1 by 0.3.
	 */
	protected void loadSecondaryBackground(int theme, ThemeColorsReader reader) {
		if (theme<33)
		{
			secondaryBackground = reader.findColorByName("lt1");
			secondaryBackground |= 0xff000000;
		}
		else
		{
			if (theme<35)
			{
				secondaryBackground = reader.findColorByName("dk1");
				secondaryBackground |= 0xff000000;
				secondaryBackground = ColorUtil.adjustBrightness(0.88, secondaryBackground);
			}
			else
			{
				if (theme>=35&&theme<41)
				{
					secondaryBackground = reader.findColorByName("accent"+(theme-34)); 
					secondaryBackground = ColorUtil.adjustBrightness(0.93, secondaryBackground);
					secondaryBackground |= 0xff000000;
				}
				else
				{
					secondaryBackground = reader.findColorByName("dk1");
					secondaryBackground |= 0xff000000;
					secondaryBackground = ColorUtil.adjustBrightness(0.3, secondaryBackground);
				}
			}
		}
	}
	
	/**
	 * Both branches darken tx1, by 30% for themes 41 and up and by 50% otherwise.
	 */
	protected void loadForeground(int theme, ThemeColorsReader reader) {
		if (theme>=41)
		{
			foreground = reader.findColorByName("tx1");
			foreground |= 0xff000000;
			foreground = ColorUtil.adjustBrightness(-0.3, foreground);
		}
		else
		{
			foreground = reader.findColorByName("tx1");
			foreground |= 0xff000000;
			foreground = ColorUtil.adjustBrightness(-0.5, foreground);
		}
	}
	
	/**
	 * theme % 8 picks the source. A remainder of 1 tints dk1, 2 copies accent1..accent6 unchanged,
	 * and 3..7 and 0 spread accent1..accent6 from 30% darker to 88% lighter. Example: theme 11
	 * gives 11 % 8 = 3, so every slot is a shade of accent1.
	 */
	protected void loadPalette(int theme, ThemeColorsReader reader) {
		int themeColor1;
		int themeColor2;
		int themeColor3;
		int themeColor4;
		int themeColor5;
		int themeColor6;
		int baseColor;
		
		switch (theme % 8)
		{
			case 1:
				baseColor = reader.findColorByName("dk1");
				baseColor |= 0xff000000;
	
				palette[0] = ColorUtil.adjustBrightness(0.93, baseColor);
				palette[1] = ColorUtil.adjustBrightness(0.78, baseColor);
				palette[2] = ColorUtil.adjustBrightness(0.55, baseColor);
				palette[3] = ColorUtil.adjustBrightness(0.88, baseColor);
				palette[4] = ColorUtil.adjustBrightness(0.7, baseColor);
				palette[5] = ColorUtil.adjustBrightness(0.3, baseColor);
				break;
			case 2:
				themeColor1 = reader.findColorByName("accent1");
				themeColor1 |= 0xff000000;
				palette[0] = themeColor1;
	
				themeColor2 = reader.findColorByName("accent2");
				themeColor2 |= 0xff000000;
				palette[1] = themeColor2;
	
				themeColor3 = reader.findColorByName("accent3");
				themeColor3 |= 0xff000000;
				palette[2] = themeColor3;
	
				themeColor4 = reader.findColorByName("accent4");
				themeColor4 |= 0xff000000;
				palette[3] = themeColor4;
	
				themeColor5 = reader.findColorByName("accent5");
				themeColor5 |= 0xff000000;
				palette[4] = themeColor5;
	
				themeColor6 = reader.findColorByName("accent6");
				themeColor6 |= 0xff000000;
				palette[5] = themeColor6;
				break;
			case 3:
				baseColor = reader.findColorByName("accent1");
				baseColor |= 0xff000000;
	
				palette[0] = ColorUtil.adjustBrightness(-0.3, baseColor);
				palette[1] = ColorUtil.adjustBrightness(0.05, baseColor);
				palette[2] = ColorUtil.adjustBrightness(0.3, baseColor);
				palette[3] = ColorUtil.adjustBrightness(0.55, baseColor);
				palette[4] = ColorUtil.adjustBrightness(0.73, baseColor);
				palette[5] = ColorUtil.adjustBrightness(0.88, baseColor);
				break;
			case 4:
				baseColor = reader.findColorByName("accent2");
				baseColor |= 0xff000000;
	
				palette[0] = ColorUtil.adjustBrightness(-0.3, baseColor);
				palette[1] = ColorUtil.adjustBrightness(0.05, baseColor);
				palette[2] = ColorUtil.adjustBrightness(0.3, baseColor);
				palette[3] = ColorUtil.adjustBrightness(0.55, baseColor);
				palette[4] = ColorUtil.adjustBrightness(0.73, baseColor);
				palette[5] = ColorUtil.adjustBrightness(0.88, baseColor);
				break;
			case 5:
				baseColor = reader.findColorByName("accent3");
				baseColor |= 0xff000000;
	
				palette[0] = ColorUtil.adjustBrightness(-0.3, baseColor);
				palette[1] = ColorUtil.adjustBrightness(0.05, baseColor);
				palette[2] = ColorUtil.adjustBrightness(0.3, baseColor);
				palette[3] = ColorUtil.adjustBrightness(0.55, baseColor);
				palette[4] = ColorUtil.adjustBrightness(0.73, baseColor);
				palette[5] = ColorUtil.adjustBrightness(0.88, baseColor);
				break;
			case 6:
				baseColor = reader.findColorByName("accent4");
				baseColor |= 0xff000000;
	
				palette[0] = ColorUtil.adjustBrightness(-0.3, baseColor);
				palette[1] = ColorUtil.adjustBrightness(0.05, baseColor);
				palette[2] = ColorUtil.adjustBrightness(0.3, baseColor);
				palette[3] = ColorUtil.adjustBrightness(0.55, baseColor);
				palette[4] = ColorUtil.adjustBrightness(0.73, baseColor);
				palette[5] = ColorUtil.adjustBrightness(0.88, baseColor);
				break;
			case 7:
				baseColor = reader.findColorByName("accent5");
				baseColor |= 0xff000000;
	
				palette[0] = ColorUtil.adjustBrightness(-0.3, baseColor);
				palette[1] = ColorUtil.adjustBrightness(0.05, baseColor);
				palette[2] = ColorUtil.adjustBrightness(0.3, baseColor);
				palette[3] = ColorUtil.adjustBrightness(0.55, baseColor);
				palette[4] = ColorUtil.adjustBrightness(0.73, baseColor);
				palette[5] = ColorUtil.adjustBrightness(0.88, baseColor);
				break;
			case 0:
				baseColor = reader.findColorByName("accent6");
				baseColor |= 0xff000000;
	
				palette[0] = ColorUtil.adjustBrightness(-0.3, baseColor);
				palette[1] = ColorUtil.adjustBrightness(0.05, baseColor);
				palette[2] = ColorUtil.adjustBrightness(0.3, baseColor);
				palette[3] = ColorUtil.adjustBrightness(0.55, baseColor);
				palette[4] = ColorUtil.adjustBrightness(0.73, baseColor);
				palette[5] = ColorUtil.adjustBrightness(0.88, baseColor);
				break;
		}
	}

	/**
	 * Uses tx1 for themes 41 and up and dk1 otherwise.
	 */
	protected void loadLineColor(int theme, ThemeColorsReader reader) {
		if(theme>=41)
		{
			lineColor = reader.findColorByName("tx1");
			lineColor |= 0xff000000;
		}else{
			lineColor = reader.findColorByName("dk1");
			lineColor |= 0xff000000;
		}
	}

	/**
	 * Adds steps to each channel modulo 256, so a channel of 0xfe plus 3 becomes 0x01, and the
	 * result is opaque.
	 */
	protected int brighten(int color, int steps) {
		int red = (color & 0x00ff0000) >> 16;
		int green = (color & 0x0000ff00) >> 8;
		int blue = (color & 0x000000ff);

		red = (red + steps) & 0xff;
		green = (green + steps) & 0xff;
		blue = (blue + steps) & 0xff;

		return 0xff000000 | (red << 16) | (green << 8) | blue;
	}
}

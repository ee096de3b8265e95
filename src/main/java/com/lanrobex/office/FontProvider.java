/*
 * Describes how the viewer gets fonts. Each BuiltInFont constant pairs a display name with the
 * .ttf file name it is stored under. getTypeface turns a font file name into a Typeface, and
 * loadAllBuildInTypeface is the single call that loads the whole built-in set.
 */
package com.lanrobex.office;

import android.graphics.Typeface;

public interface FontProvider {
	enum BuiltInFont {
		Symbol("Symbol", "OliveSymbol.ttf"), Wingdings("Wingdings",
				"OliveWingding.ttf"), Wingdings2("Wingdings 2",
				"OliveWINGDNG2.ttf"), Wingdings3("Wingdings 3",
				"OliveWINGDNG3.ttf"), OliveFontCollection(
				"OliveFontCollection", "OliveFontCollection.ttf");

		private BuiltInFont(String name, String fileName) {
			this.name = name;
			this.fileName = fileName;
		}

		public String getName() {
			return name;
		}

		public String getFileName() {
			return fileName;
		}

		private String name;
		private String fileName;
	}

	Typeface getTypeface(String fontFile);

	void loadAllBuildInTypeface();
}

/*
 * Keeps a list of font entries, each a Style whose property 1700 holds the font name; keyOf
 * derives every entry's key from that name through nameOf. buildIndex fills in six built-in fonts,
 * each only when indexOfFont reports -1 for its name, and every entry it adds goes through add and
 * addOrGetIndex. getFontName maps an index back to a name and falls back to the default name,
 * while getFontNames returns all names sorted with an ordinal string comparison.
 */
package com.lanrobex.sdk.word.demo.office.word.collection;

import com.lanrobex.sdk.word.demo.office.units.IndexedObjectList;
import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.FontSignature;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.ListIds;
import com.lanrobex.sdk.word.demo.office.word.property.PanoseProperty;
import com.lanrobex.sdk.word.demo.office.word.property.StringValue;
import com.lanrobex.sdk.word.demo.office.word.property.Style;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

public class FontTable extends IndexedObjectList {

	/**
	 * Serves both as the fallback in getFontName and as the name of the fifth built-in entry, so
	 * changing it renames that entry too.
	 */
	private static final String DEFAULT_FONT_NAME = "Verdana";

	public FontTable() {
		super();
	}

	public FontTable(FontTable master, boolean[] usage) {
		super(master, usage);
	}

	/**
	 * Built-ins are checked and added in a fixed order: Calibri, Arial, Times New Roman, Tahoma,
	 * the default name, then Courier New. Calling it again once all six are present adds nothing,
	 * since every block is guarded by a -1 lookup.
	 */
	public void buildIndex() {

		// Each block fills the same property ids. Only the name, the ints for 1702 and 1707, the
		// byte array given to PanoseProperty and the signature constant differ between fonts.
		if (this.indexOfFont("Calibri") == -1) {
			ListIds calibri = new ListIds();
			calibri.setProperty(1700,
					new StringValue("Calibri"));
			calibri.setProperty(
					1701, BooleanValue.TRUE_VALUE);
			calibri.setProperty(
					1702,
					IntValue.fromValue(2));
			calibri.setProperty(
					1707,
					IntValue.fromValue(2));
			calibri.setProperty(
					1703,
					IntValue.fromValue(0));

			byte[] calibriPanose = new byte[] { 2, 15, 5, 2, 2, 2, 4, 3, 2, 4 };
			calibri.setProperty(1704,
					new PanoseProperty(calibriPanose));

			calibri.setProperty(1705,
					new FontSignature(CALIBRI_SIG));
			add(calibri);
		}

		if (this.indexOfFont("Arial") == -1) {

			ListIds arial = new ListIds();
			arial.setProperty(1700,
					new StringValue("Arial"));
			arial.setProperty(
					1701, BooleanValue.TRUE_VALUE);
			arial.setProperty(
					1702,
					IntValue.fromValue(2));
			arial.setProperty(
					1707,
					IntValue.fromValue(2));
			arial.setProperty(
					1703,
					IntValue.fromValue(0));

			byte[] arialPanose = new byte[] { 2, 11, 6, 4, 2, 2, 2, 2, 2, 4, };
			arial.setProperty(1704,
					new PanoseProperty(arialPanose));

			arial.setProperty(1705,
					new FontSignature(ARIAL_SIG));
			add(arial);
		}

		if (this.indexOfFont("Times New Roman") == -1) {

			ListIds tnr = new ListIds();
			tnr.setProperty(
					1700,
					new StringValue("Times New Roman"));
			tnr.setProperty(
					1701, BooleanValue.TRUE_VALUE);
			tnr.setProperty(
					1702,
					IntValue.fromValue(1));
			tnr.setProperty(
					1707,
					IntValue.fromValue(2));
			tnr.setProperty(
					1703,
					IntValue.fromValue(0));

			byte[] tnrPanose = new byte[] { 2, 2, 6, 3, 5, 4, 5, 2, 3, 4 };
			tnr.setProperty(1704,
					new PanoseProperty(tnrPanose));

			tnr.setProperty(1705,
					new FontSignature(TIMES_SIG));
			add(tnr);
		}

		if (this.indexOfFont("Tahoma") == -1) {
			ListIds tahoma = new ListIds();
			tahoma.setProperty(1700,
					new StringValue("Tahoma"));
			tahoma.setProperty(
					1701, BooleanValue.TRUE_VALUE);
			tahoma.setProperty(
					1702,
					IntValue.fromValue(1));
			tahoma.setProperty(
					1707,
					IntValue.fromValue(2));
			tahoma.setProperty(
					1703,
					IntValue.fromValue(0));

			byte[] tahomaPanose = new byte[] { 2, 11, 6, 4, 3, 5, 4, 4, 2, 4 };
			tahoma.setProperty(1704,
					new PanoseProperty(tahomaPanose));

			tahoma.setProperty(1705,
					new FontSignature(TAHOMA_SIG));
			add(tahoma);
		}
		if (this.indexOfFont(DEFAULT_FONT_NAME) == -1) {
			ListIds verdana = new ListIds();
			verdana.setProperty(
					1700,
					new StringValue(DEFAULT_FONT_NAME));
			verdana.setProperty(
					1701, BooleanValue.TRUE_VALUE);
			verdana.setProperty(
					1702,
					IntValue.fromValue(1));
			verdana.setProperty(
					1707,
					IntValue.fromValue(2));
			verdana.setProperty(
					1703,
					IntValue.fromValue(0));

			byte[] verdanaPanose = new byte[] { 2, 11, 6, 4, 3, 5, 4, 4, 2, 4 };
			verdana.setProperty(1704,
					new PanoseProperty(verdanaPanose));

			verdana.setProperty(1705,
					new FontSignature(VERDANA_SIG));
			add(verdana);
		}
		if (this.indexOfFont("Courier New") == -1) {
			ListIds courier = new ListIds();
			courier.setProperty(
					1700,
					new StringValue("Courier New"));
			courier.setProperty(
					1701, BooleanValue.TRUE_VALUE);
			courier.setProperty(
					1702,
					IntValue.fromValue(3));
			courier.setProperty(
					1707,
					IntValue.fromValue(1));
			courier.setProperty(
					1703,
					IntValue.fromValue(0));

			byte[] courierPanose = new byte[] { 2, 7, 3, 9, 2, 2, 5, 2, 4, 4, };
			courier.setProperty(1704,
					new PanoseProperty(courierPanose));

			courier.setProperty(1705,
					new FontSignature(COURIER_SIG));
			add(courier);
		}
	}

	/**
	 * Returns whatever index addOrGetIndex produces for the font. The entry's key comes from
	 * keyOf, so it must carry property 1700 or nameOf throws.
	 */
	public int add(Style font) {
		return addOrGetIndex(font);
	}

	/**
	 * Names are collected in list order and then sorted, so a position in the result does not
	 * match a font index; use indexOfFont to go from a name back to an index. Every item must be a
	 * Style with a StringValue at 1700, or the casts fail.
	 */
	public String[] getFontNames() {
		String[] fontNames = new String[items.size()];

		int i = 0;
		for (Serializable fontObject : items) {
			Style font = (Style) fontObject;
			StringValue name = (StringValue) font.getProperty(1700);
			fontNames[i] = name.getText();
			i++;
		}

		sortNames(fontNames);
		return fontNames;
	}

	public Style getFont(final int fontIndex) {
		return (Style) get(fontIndex);
	}

	/**
	 * A return of -1 is what buildIndex treats as absent.
	 */
	public int indexOfFont(String fontName) {
		return indexOf(fontName);
	}

	/**
	 * When getFont yields null, the default name is returned instead of failing.
	 */
	public String getFontName(final int fontIndex) {
		Style font = getFont(fontIndex);
		String name = font != null ? nameOf(font) : DEFAULT_FONT_NAME;
		return name;
	}

	/**
	 * Throws AssertionError, an Error rather than an Exception, when the entry has no name, so
	 * catch blocks written for Exception do not stop it.
	 */
	protected String nameOf(Style item) {
		StringValue nameValue = (StringValue) item.getProperty(1700);
		if (nameValue == null) {
			throw new AssertionError();
		}
		return nameValue.getText();
	}

	@Override
	protected String keyOf(final Serializable item) {
		return nameOf((Style) item);
	}

	private void sortNames(final String[] names) {
		Arrays.sort(names, new NameComparator());
	}

	/**
	 * Uses String.compareTo, so the order is by UTF-16 code unit and case-sensitive: "Zeta" sorts
	 * before "arial" because 'Z' is 90 and 'a' is 97.
	 */
	private class NameComparator implements Comparator {

		@Override
		public int compare(final Object lhs, final Object rhs) {
			return compareNames((String) lhs, (String) rhs);
		}

		public int compareNames(final String lhs, final String rhs) {
			return lhs.compareTo(rhs);
		}

		/**
		 * Any two instances are equal, since none carries state.
		 */
		@Override
		public boolean equals(final Object other) {
			return (other != null && other instanceof NameComparator);
		}
	}

	/**
	 * Each signature constant pairs a four-int array with a two-int array, and buildIndex hands
	 * both to FontSignature.
	 */
	private static final FontSignature.FontSignatureData CALIBRI_SIG = new FontSignature.FontSignatureData(

			new int[] { 0xA00002EF, 0x4000207B, 0, 0 },
			new int[] { 0x9F, 0, }
	);

	private static final FontSignature.FontSignatureData ARIAL_SIG = new FontSignature.FontSignatureData(
			new int[] { 0x20002A87, 0x80000000, 0x00000008, 0, },
			new int[] { 0x1FF, 0 }
	);

	private static final FontSignature.FontSignatureData TIMES_SIG = new FontSignature.FontSignatureData(
			new int[] { 0x20002A87, 0x80000000, 0x00000008, 0 },
			new int[] { 0x1FF, 0, }
	);

	private static final FontSignature.FontSignatureData TAHOMA_SIG = new FontSignature.FontSignatureData(
			new int[] { 0x61002A87, 0x80000000, 0x00000008, 0 },
			new int[] { 0x1FF, 0 }
	);

	private static final FontSignature.FontSignatureData VERDANA_SIG = new FontSignature.FontSignatureData(
			new int[] { 0xA10006FF, 0x4000205B, 0x00000010, 0 },
			new int[] { 0x19F, 0 }
	);

	private static final FontSignature.FontSignatureData COURIER_SIG = new FontSignature.FontSignatureData(
			new int[] { 0xE0002AFF, 0xC0007843, 0x00000009, 0, },
			new int[] { 0x1FF, 0, }
	);

}

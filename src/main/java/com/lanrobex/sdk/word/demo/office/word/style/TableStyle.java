package com.lanrobex.sdk.word.demo.office.word.style;

import com.lanrobex.sdk.word.demo.office.word.property.IdGroup;

import java.io.Serializable;

public class TableStyle extends Style {

	/**
	 * Holds the property sets for one table region. Any of them may be null.
	 */
	public static class TableCellStyle implements Serializable {

		private static final long serialVersionUID = 5990343192254033054L;

		private IdGroup paragraphProperties;

		private IdGroup runProperties;

		private IdGroup tableProperties;

		private IdGroup cellProperties;

		private IdGroup borderProperties;

		/**
		 * @return the paragraphProperties
		 */
		public IdGroup getParagraphProperties() {
			return paragraphProperties;
		}

		/**
		 * @param paragraphProperties
		 *            the paragraphProperties to set
		 */
		public void setParagraphProperties(IdGroup paragraphProperties) {
			this.paragraphProperties = paragraphProperties;
		}

		/**
		 * @return the runProperties
		 */
		public IdGroup getRunProperties() {
			return runProperties;
		}

		/**
		 * @param runProperties
		 *            the runProperties to set
		 */
		public void setRunProperties(IdGroup runProperties) {
			this.runProperties = runProperties;
		}

		/**
		 * @return the tableProperties
		 */
		public IdGroup getTableProperties() {
			return tableProperties;
		}

		/**
		 * @param tableProperties
		 *            the tableProperties to set
		 */
		public void setTableProperties(IdGroup tableProperties) {
			this.tableProperties = tableProperties;
		}

		/**
		 * @return the cellProperties
		 */
		public IdGroup getCellProperties() {
			return cellProperties;
		}

		/**
		 * @param cellProperties
		 *            the cellProperties to set
		 */
		public void setCellProperties(IdGroup cellProperties) {
			this.cellProperties = cellProperties;
		}

		/**
		 * @return the borderProperties
		 */
		public IdGroup getBorderProperties() {
			return borderProperties;
		}

		/**
		 * @param borderProperties
		 *            the borderProperties to set
		 */
		public void setBorderProperties(IdGroup borderProperties) {
			this.borderProperties = borderProperties;
		}

	}

	/**
	 * Pairs of these constants share a value: WHOLE and HEADER are both 0, and BAND_ONE and
	 * BAND_TWO are both 1.
	 */
	public final static int PART_WHOLE = 0;
	public final static int PART_HEADER = 0;
	public final static int PART_BAND_ONE = 1;
	public final static int PART_BAND_TWO = 1;
	public final static int PART_LAST_ROW = 2;
	public final static int PART_LAST_COL = 3;

	private static final long serialVersionUID = 628930541638040008L;

	private TableStyle.TableCellStyle wholeTableStyle;

	private TableStyle.TableCellStyle firstRowStyle;

	private TableStyle.TableCellStyle lastRowStyle;

	private TableStyle.TableCellStyle firstColumnStyle;

	private TableStyle.TableCellStyle tableBorders;

	private TableStyle.TableCellStyle[] bandStyles;

	private TableStyle.TableCellStyle[] rowStyles;

	private TableStyle.TableCellStyle[] cellStyles;

	private TableStyle.TableCellStyle defaultBorders;

	private int bandSize = 0;

	private int rowCount = 0;

	public TableStyle() {
		// These sizes fix the valid indices: 2 band styles, 2 row styles and 4 cell styles. Only
		// defaultBorders starts out non-null.
		bandStyles = new TableCellStyle[2];
		rowStyles = new TableCellStyle[2];
		cellStyles = new TableCellStyle[4];
		defaultBorders = new TableCellStyle();
	}

	/**
	 * Any index outside 0 to 3 throws AssertionError.
	 */
	public TableStyle.TableCellStyle getCellStyle(int i) {
		if (i >= 0 && i < 4)
			return cellStyles[i];
		throw new AssertionError();
	}

	/**
	 * Alternates by row parity, so even rows get the odd-row style and odd rows the even-row
	 * style. A negative r gives a negative index and throws.
	 */
	public TableStyle.TableCellStyle getRowStyle(int r) {
		return rowStyles[r % 2];
	}

	/**
	 * @return the oddRowStyle
	 */
	public TableStyle.TableCellStyle getOddRowStyle() {
		return rowStyles[0];
	}

	/**
	 * @return the band1Style
	 */
	public TableStyle.TableCellStyle getBand1Style() {
		return bandStyles[0];
	}

	/**
	 * @return the wholeTableStyle
	 */
	public TableStyle.TableCellStyle getWholeTableStyle() {
		return wholeTableStyle;
	}

	/**
	 * @return the firstRowStyle
	 */
	public TableStyle.TableCellStyle getFirstRowStyle() {
		return firstRowStyle;
	}

	/**
	 * @return the lastRowStyle
	 */
	public TableStyle.TableCellStyle getLastRowStyle() {
		return lastRowStyle;
	}

	/**
	 * @return the firstColumnStyle
	 */
	public TableStyle.TableCellStyle getFirstColumnStyle() {
		return firstColumnStyle;
	}

	/**
	 * @return the evenRowStyle
	 */
	public TableStyle.TableCellStyle getEvenRowStyle() {
		return rowStyles[1];
	}

	/**
	 * @return the band2Style
	 */
	public TableStyle.TableCellStyle getBand2Style() {
		return bandStyles[1];
	}

	/**
	 * The band size is clamped to the range 1 to 3. For example, with bandSize 2, i = 0 and 1 use
	 * band 1, i = 2 and 3 use band 2, and i = 4 uses band 1 again. A negative i throws.
	 */
	public TableStyle.TableCellStyle getBandStyle(int i) {
		int bs = this.bandSize >= 1 ? this.bandSize : 1;
		bs = bs > 3 ? 3 : bs;
		return bandStyles[(i / bs) % 2];
	}

	@Override
	public int getType() {
		return Style.TYPE_TABLE;
	}

	/**
	 * @return the tableBorders
	 */
	public TableStyle.TableCellStyle getTableBorders() {
		return tableBorders;
	}

	public TableStyle.TableCellStyle getDefaultBorders() {
		return defaultBorders;
	}

	/**
	 * @param rowCount
	 *            the rowCount to set
	 */
	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	/**
	 * @param bandSize
	 *            the bandSize to set
	 */
	public void setBandSize(int bandSize) {
		this.bandSize = bandSize;
	}

	/**
	 * The same 0 to 3 range as getCellStyle applies; any other index throws AssertionError.
	 */
	public void setCellStyle(int i, TableStyle.TableCellStyle cs) {
		if (i >= 0 && i < 4)
			cellStyles[i] = cs;
		else
			throw new AssertionError();
	}

	/**
	 * @param oddRowStyle
	 *            the oddRowStyle to set
	 */
	public void setOddRowStyle(TableStyle.TableCellStyle oddRowStyle) {
		this.rowStyles[0] = oddRowStyle;
	}

	/**
	 * @param band1Style
	 *            the band1Style to set
	 */
	public void setBand1Style(TableStyle.TableCellStyle band1Style) {
		this.bandStyles[0] = band1Style;
	}

	/**
	 * @param wholeTableStyle
	 *            the wholeTableStyle to set
	 */
	public void setWholeTableStyle(TableStyle.TableCellStyle wholeTableStyle) {
		this.wholeTableStyle = wholeTableStyle;
	}

	/**
	 * @param firstRowStyle
	 *            the firstRowStyle to set
	 */
	public void setFirstRowStyle(TableStyle.TableCellStyle firstRowStyle) {
		this.firstRowStyle = firstRowStyle;
	}

	/**
	 * @param lastRowStyle
	 *            the lastRowStyle to set
	 */
	public void setLastRowStyle(TableStyle.TableCellStyle lastRowStyle) {
		this.lastRowStyle = lastRowStyle;
	}

	/**
	 * @param firstColumnStyle
	 *            the firstColumnStyle to set
	 */
	public void setFirstColumnStyle(TableStyle.TableCellStyle firstColumnStyle) {
		this.firstColumnStyle = firstColumnStyle;
	}

	/**
	 * @param evenRowStyle
	 *            the evenRowStyle to set
	 */
	public void setEvenRowStyle(TableStyle.TableCellStyle evenRowStyle) {
		this.rowStyles[1] = evenRowStyle;
	}

	/**
	 * @param band2Style
	 *            the band2Style to set
	 */
	public void setBand2Style(TableStyle.TableCellStyle band2Style) {
		this.bandStyles[1] = band2Style;
	}

	/**
	 * @param tableBorders
	 *            the tableBorders to set
	 */
	public void setTableBorders(TableStyle.TableCellStyle tableBorders) {
		this.tableBorders = tableBorders;
	}

	public void setDefaultBorders(TableStyle.TableCellStyle defaultBorders) {
		this.defaultBorders = defaultBorders;
	}

}

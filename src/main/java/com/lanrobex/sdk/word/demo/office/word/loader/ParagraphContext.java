package com.lanrobex.sdk.word.demo.office.word.loader;

import com.lanrobex.sdk.word.demo.office.word.style.TableStyle;

/**
 * The table style whose sprms are being read: its whole-table properties take what the sprms
 * set when no table row is open.
 */
public class ParagraphContext {

	/** The banding options of the table style. */
	public class Options {
		public void setPrimaryOption(byte option) {
			style.setBandSize(option);
		}

		public void setSecondaryOption(byte option) {
			style.setRowCount(option);
		}
	}

	private final TableStyle style;
	private final Options options = new Options();
	private short header;

	public ParagraphContext(TableStyle style) {
		this.style = style;
	}

	public TableStyle.TableCellStyle getDefaults() {
		TableStyle.TableCellStyle defaults = style.getDefaultBorders();
		if (defaults == null) {
			defaults = new TableStyle.TableCellStyle();
			style.setDefaultBorders(defaults);
		}
		return defaults;
	}

	public Options getOptions() {
		return options;
	}

	public void setHeader(short header) {
		this.header = header;
	}
}

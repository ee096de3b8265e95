/*
 * Reads the workbook part's relationships file, whose path comes from
 * OfficeDocumentRelsReader.getRelsPath, so that reader must have parsed first. Each Relationship
 * with Id, Target and Type is queued as a path resolved against basePath. The Ids of the styles,
 * sharedStrings and theme relationships are kept for the getters, which pass them to lookup.
 */
package com.lanrobex.sdk.view.excel.parts;

import org.xml.sax.Attributes;

public class ExcelRelsReader extends RelationshipReader {
	protected OfficeDocumentRelsReader officeRels;

	protected String sharedStringsPath;
	protected String stylesPath;
	protected String themePath;

	public ExcelRelsReader(OfficeDocumentRelsReader rels) {

		sharedStringsPath = null;
		stylesPath = null;
		themePath = null;
		officeRels = rels;
	}

	@Override
	protected boolean checkStartElement(String tag, String localTag, Attributes atts) {
		if (null != atts) {
			if (0 == currentElement().text.compareTo("Relationship")) {
				int pos = atts.getIndex("Id");
				if (-1 != pos) {
					String pid = atts.getValue(pos);
					pos = atts.getIndex("Target");
					if (-1 != pos) {
						String target = atts.getValue(pos);
						pos = atts.getIndex("Type");
						if (-1 != pos) {
							String type = atts.getValue(pos);
							PartKind kind = classifyType(type);

							if (null != pid && null != target) {
								// A later relationship of the same kind overwrites the stored Id.
								if (kind == PartKind.EStyles) {
									stylesPath = new String(pid);
								}
								if (kind == PartKind.ESStrings) {
									sharedStringsPath = new String(pid);
								}
								if (kind == PartKind.ETheme) {
									themePath = new String(pid);
								}

								PathEntry path = new PathEntry();
								path.setName(pid);
								path.resolve(target, basePath);

								addPending(path);
							}
						}
					}
				}
			}
		}

		return true;
	}

	@Override
	protected boolean shouldParse() {
		boolean ret = false;
		// With no source or officeRels this returns false without opening anything.
		if (null != source && null != officeRels) {
			String partPath = officeRels.getRelsPath();
			ret = source.openEntry(partPath);
		}
		return ret;
	}

	/**
	 * Returns null until a sharedStrings relationship has been read.
	 */
	public String getSharedStringsPath() {
		return (null != sharedStringsPath) ? lookup(sharedStringsPath) : null;
	}

	public String getStylesPath() {
		return (null != stylesPath) ? lookup(stylesPath) : null;
	}

	public String getThemePath() {
		return (null != themePath) ? lookup(themePath) : null;
	}

	public PartKind classifyType(String type) {
		PartKind ret = PartKind.EOther;
		String pref;
		if (null != type) {
			pref = new String("http://schemas.openxmlformats.org/officeDocument/2006/relationships/");
			// Matching is exact and case-sensitive on both prefix and suffix:
			// ".../relationships/sharedStrings" gives ESStrings, while a "worksheet" suffix or a
			// different prefix gives EOther.
			if (type.startsWith(pref)) {
				String suffix = type.substring(pref.length());
				if (0 == suffix.compareTo("styles"))
					ret = PartKind.EStyles;
				else if (0 == suffix.compareTo("sharedStrings"))
					ret = PartKind.ESStrings;
				else if (0 == suffix.compareTo("theme"))
					ret = PartKind.ETheme;
			}
		}
		return ret;
	}

}

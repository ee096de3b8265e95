/*
 * Reads the package root relationships in "_rels/.rels" and keeps the Target of the officeDocument
 * relationship. getRelsPath and getDirPath derive the workbook's rels file and its folder from
 * that Target.
 */
package com.lanrobex.sdk.view.excel.parts;

import org.xml.sax.Attributes;

public class OfficeDocumentRelsReader extends RelationshipReader {

	protected String officeDocumentPath;

	@Override
	protected boolean checkStartElement(String tag, String localTag, Attributes atts) {
		if (null != atts) {
			if (0 == currentElement().text.compareTo("Relationship")) {
				int pos = atts.getIndex("Id");
				if (-1 != pos) {
					String pid = atts.getValue(pos);
					pos = atts.getIndex("Type");
					if (-1 != pos) {
						String type = atts.getValue(pos);
						if (null != type
								&& 0 == type.compareTo("http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument")) {
							// Target is read only after the Type matches, so other relationships
							// are ignored entirely.
							pos = atts.getIndex("Target");
							if (-1 != pos) {
								String target = atts.getValue(pos);
								if (null != pid && null != target) {
									// A leading '/' is dropped, and a later officeDocument
									// relationship overwrites an earlier one; "/xl/workbook.xml"
									// becomes "xl/workbook.xml".
									if (target.startsWith("/", 0))
										target = target.substring(1);
									officeDocumentPath = new String(target);
								}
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
		return (null != source) ? source.openEntry("_rels/.rels")
				: false;
	}

	public String getOfficeDocumentPath() {
		return officeDocumentPath;
	}

	public String getRelsPath() {
		String ret = null;

		if (null != officeDocumentPath) {
			int pos = officeDocumentPath.lastIndexOf("/");
			// Example: "xl/workbook.xml" gives "xl/_rels/workbook.xml.rels"; a target with no '/'
			// gives null.
			if (pos >= 0) {
				StringBuffer stringBuffer = new StringBuffer(officeDocumentPath.substring(0, pos + 1));

				String resultStr = officeDocumentPath.substring(pos + 1);

				ret = stringBuffer.append("_rels/").append(resultStr).append(".rels").toString();

			}
		}
		return ret;
	}

	public String getDirPath() {
		String ret = null;

		if (null != officeDocumentPath) {
			int pos = officeDocumentPath.lastIndexOf("/");
			// A target with no '/' gives null; "xl/workbook.xml" gives "xl/".
			if (pos > 0)
				ret = officeDocumentPath.substring(0, pos + 1);
		}

		return ret;
	}
}

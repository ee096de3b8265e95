/*
 * Reads the .rels file that sits beside a given part and queues each complete Relationship as a
 * pending path resolved against the part's folder. It also keeps the Id of the first comments
 * relationship. getCommentsPath hands that Id to lookup, so its result depends on parsing having
 * run.
 */
package com.lanrobex.sdk.view.excel.parts;

import org.xml.sax.Attributes;

public class CommentsRelsReader extends RelationshipReader {
	protected String partName;
	protected String commentsPath;

	public CommentsRelsReader(String partPath) {
		commentsPath = null;

		partName = new String(partPath);
		if (null != partName) {
			int i = partName.length();
			if (i > 0) {
				i--;
				while (i >= 0 && '/' != partName.charAt(i))
					i--;
				// basePath is set only when a '/' lies past index 0; "xl/worksheets/sheet1.xml"
				// gives "xl/worksheets/".
				if (i > 0)
					setBasePath(partName.substring(0, i + 1));
			}
		}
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
							if (null != pid && null != target) {
								// Only the first comments relationship is kept; an entry missing
								// Id, Target or Type is not queued at all.
								if (null == commentsPath && null != type
										&& 0 == type.compareTo("http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments")) {
									commentsPath = new String(pid);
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
		if (null != source && null != partName) {
			String filePath = new String();
			String fileName;
			int i = partName.length();
			if (i > 0) {
				i--;
				while (i >= 0 && '/' != partName.charAt(i))
					i--;
				if (i <= 0) {
					fileName = new String(partName);
				} else {
					filePath = partName.substring(0, i + 1);
					fileName = partName.substring(i + 1);
				}

				// Example: "xl/worksheets/sheet1.xml" opens "xl/worksheets/_rels/sheet1.xml.rels";
				// a name with no '/' such as "a.xml" opens "_rels/a.xml.rels".
				String relsPath = filePath.concat("_rels/").concat(fileName.concat(".rels"));

				ret = source.openEntry(relsPath);
			}
		}
		return ret;
	}

	public String getCommentsPath() {
		return (null != commentsPath) ? lookup(commentsPath) : null;
	}

}

/*
 * Parses the workbook part: it creates a WorkbookModel on the workbook element, one sheet per
 * sheet entry, and a key plus text in the given EntryIndex for each definedName. An int state
 * routes each start and end tag: 0 before workbook, 1 inside it, 2 inside sheets and 4 inside
 * definedNames, while state 3 passes tags through. Closing sheets or definedNames returns to 1,
 * and closing workbook returns to 0. Every handler returns true.
 */
package com.lanrobex.sdk.view.excel.parts;

import com.lanrobex.sdk.view.excel.util.TempFilesManager;
import com.lanrobex.sdk.view.poi.hssf.e.SheetModel;
import com.lanrobex.sdk.view.poi.hssf.e.WorkbookModel;

import java.io.IOException;

import org.xml.sax.Attributes;

public class WorkbookPartReader extends SaxPartReader {
	protected int state;
	protected String partPath;
	protected WorkbookModel book;
	protected int sheetIndex;
	protected EntryIndex definedNames;
	private TempFilesManager context;

	public WorkbookPartReader(String path, EntryIndex names, TempFilesManager tempFilesManager) {
		super();
		
		context = tempFilesManager;

		state = 0;
		book = null;

		definedNames = names;
		// path must not be null, because the copy dereferences it.
		partPath = new String(path);

	}

	public WorkbookModel getBook() {
		return book;
	}

	protected void createBook(Attributes atts) {
		try {
			book = new WorkbookModel(context, true);

		} catch (IOException e) {
			// An IOException is printed and leaves book null, after which addSheet creates no
			// sheets.
			e.printStackTrace();
		}

	}

	protected void addSheet(Attributes atts) {
		if (book != null) {
			// Sheets lacking the relationship-namespace id attribute are skipped, and a missing
			// name falls back to createSheet() without one. Sheets are created in document order.
			int pos = atts.getIndex("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
			if (-1 != pos) {
				String rid = atts.getValue(pos);
				SheetModel worksheet;
				pos = atts.getIndex("name");
				if (-1 != pos) {
					String name = atts.getValue(pos);
					worksheet = book.createSheet(name);
				} else
					worksheet = book.createSheet();
				worksheet.setRelationId(rid);
			}
		}
	}

	@Override
	protected boolean shouldParse() {
		return (source != null) ? source.openEntry(partPath) : false;
	}

	protected boolean startWorkbookChild(String tag, String localTag, Attributes atts) {
		if (localTag.compareTo("sheets") == 0) {
			state = 2;
		} else if (localTag.compareTo("definedNames") == 0) {
			state = 4;
		}
		return true;
	}

	protected boolean endWorkbook(String tag, String localTag) {
		if (localTag.compareTo("workbook") == 0) {
			state = 0;
		}
		return true;
	}

	protected boolean startSheetEntry(String tag, String localTag, Attributes atts) {
		if (localTag.compareTo("sheet") == 0) {
			addSheet(atts);
		}
		return true;
	}

	protected boolean endSheets(String tag, String localTag) {
		if (localTag.compareTo("sheets") == 0)
			state = 1;
		return true;
	}

	protected boolean skipStartChild(String tag, String localTag, Attributes atts) {
		return true;
	}

	protected boolean skipEndChild(String tag, String localTag) {
		return true;
	}

	protected boolean startDefinedName(String tag, String localTag, Attributes atts) {
		if (localTag.compareTo("definedName") == 0) {
			collectText = true;
			int pos = atts.getIndex("name");
			if (-1 != pos) {
				String name = atts.getValue(pos);
				// Only a definedName carrying a name attribute adds a key, while collectText is
				// switched on either way.
				definedNames.appendKey(name);
				collectText = true;
			}
		}
		return true;
	}

	protected boolean endDefinedNames(String tag, String localTag) {
		if (localTag.compareTo("definedNames") == 0)
			state = 1;
		else if (localTag.compareTo("definedName") == 0) {
			// finishEntry receives the text gathered inside the element on every closing
			// definedName, including one that added no key; the text is then cleared for the next
			// one.
			definedNames.finishEntry(text);
			clearText();
			collectText = false;
		}
		return true;
	}

	@Override
	protected boolean checkEndElement(String tag, String localTag) {
		boolean shouldContinue = true;
		if (1 == state) {
			shouldContinue = endWorkbook(tag, localTag);
		} else if (2 == state) {
			shouldContinue = endSheets(tag, localTag);
		} else if (3 == state) {
			shouldContinue = skipEndChild(tag, localTag);
		} else if (4 == state) {
			shouldContinue = endDefinedNames(tag, localTag);
		}

		return shouldContinue;
	}

	@Override
	protected boolean checkStartElement(String tag, String localTag, Attributes atts) {
		boolean shouldContinue = true;
		if (1 == state) {
			shouldContinue = startWorkbookChild(tag, localTag, atts);
		} else if (2 == state) {
			shouldContinue = startSheetEntry(tag, localTag, atts);
		} else if (3 == state) {
			shouldContinue = skipStartChild(tag, localTag, atts);
		} else if (4 == state) {
			shouldContinue = startDefinedName(tag, localTag, atts);
		} else {
			// The workbook element is matched by local name only, and until it is seen all other
			// tags are ignored.
			if (localTag.compareTo("workbook") == 0) {
				state = 1;
				createBook(atts);
			}
		}
		return shouldContinue;
	}
}

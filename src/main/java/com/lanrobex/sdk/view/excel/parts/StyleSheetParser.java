/*
 * Reads a workbook's stylesheet part through SAX callbacks and turns its cell formats into
 * CellStyleModel objects on the workbook. One state field records which section is open, and
 * checkStartElement and checkEndElement dispatch on it. Start handlers create the current font,
 * border, fill or xf record, and end handlers append it to its list and return to the enclosing
 * state. Number formats and indexed palette colors go into the workbook as soon as they are read.
 * Fonts, borders, fills and xf records are held until the closing styleSheet element, when
 * buildCellFormats combines them and getCellFormat then serves the results by xf position.
 */
package com.lanrobex.sdk.view.excel.parts;

import com.lanrobex.sdk.view.poi.hssf.e.CellStyleModel;
import com.lanrobex.sdk.view.poi.hssf.e.WorkbookModel;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class StyleSheetParser extends SaxPartReader
{
	/**
	 * Built formats, one per cellXfs record and in the same order, so the index given to
	 * getCellFormat is the xf position. It stays null until the first format is built.
	 */
	private ArrayList<CellStyleModel> cellFormats;
	/**
	 * Fonts, borders and fills in document order. Xf records refer to them by position through
	 * fontId, borderId and fillId. Each list stays null until its first entry is added, and
	 * applyXfToFormat skips ids past the end of a list.
	 */
	private ArrayList<FontSettings> fonts;
	private ArrayList<BorderSettings> borders;
	private ArrayList<BorderInfo> fills;
	/**
	 * cellXfs records become cell formats, while cellStyleXfs records only serve as the base that
	 * a cellXfs record names through xfId.
	 */
	private ArrayList<CellFormatRecord> cellXfs;
	private ArrayList<CellFormatRecord> cellStyleXfs;
	protected ThemeColorsReader palette;
	protected WorkbookModel workbook;
	/**
	 * Palette slot for the next rgbColor element. It is reset to 0 both when indexedColors opens
	 * and when it closes.
	 */
	protected int indexedColorCount;
	/**
	 * Holds a STATE_ value. It starts at 0, which matches no branch of checkStartElement, so the
	 * root start element falls to the last branch and sets STATE_IDLE. endStyleSheet sets it back
	 * to 0.
	 */
	private int state;
	private String sourceKey;
	private static final int STATE_IDLE = 1;
	private static final int STATE_FONTS = 2;
	private static final int STATE_FONT = 3;
	private static final int STATE_CELL_XFS = 4;
	private static final int STATE_XF = 5;
	private static final int STATE_CELL_STYLE_XFS = 6;
	private static final int STATE_NUM_FMTS = 7;
	private static final int STATE_FILLS = 8;
	private static final int STATE_FILL = 9;
	private static final int STATE_GRADIENT_FILL = 10;
	private static final int STATE_PATTERN_FILL = 11;
	private static final int STATE_BORDERS = 12;
	private static final int STATE_BORDER = 13;
	private static final int STATE_COLORS = 14;
	private static final int STATE_INDEXED_COLORS = 15;

	/**
	 * palette may be null, in which case every theme color resolves to index 9. sourceKey is the
	 * entry that shouldParse opens.
	 */
	public StyleSheetParser(WorkbookModel workbook, ThemeColorsReader palette, String sourceKey) 
	{
		if (workbook == null) throw new AssertionError();
		
		this.palette = palette;
		this.workbook = workbook;
		this.sourceKey = sourceKey;
	}

	/**
	 * Parsing happens only when both the source and a key are present, and source.openEntry accepts the
	 * key.
	 */
	@Override
	protected boolean shouldParse() 
	{
		boolean res = false;
		if ((source != null) && (sourceKey != null))
		{
			res = source.openEntry(sourceKey);
		}
		return res; 
	}

	/**
	 * Sends each start tag to the handler for the current section. Handler return values are
	 * dropped and this always returns true, so a misplaced color element inside a border is
	 * reported only through errorCode.
	 */
	@Override
	protected boolean checkStartElement(String uri, String name, Attributes attributes) 
	{
		if (state == STATE_IDLE)
		{
			startSection(uri, name, attributes);
		}
		else if (state == STATE_FONTS)
		{
			startFont(uri, name, attributes);
		}
		else if (state == STATE_FONT)
		{
			readFontProperty(uri, name, attributes);
		}
		else if (state == STATE_CELL_XFS)
		{
			startCellXf(uri, name, attributes);
		}
		else if (state == STATE_XF)
		{
			readAlignment(uri, name, attributes);
		}
		else if (state == STATE_CELL_STYLE_XFS)
		{
			startCellStyleXf(uri, name, attributes);
		}
		else if (state == STATE_NUM_FMTS)
		{
			startNumFmt(uri, name, attributes);
		}
		else if (state == STATE_FILLS)
		{
			startFill(uri, name, attributes);
		}
		else if (state == STATE_FILL)
		{
			readFillElement(uri, name, attributes);
		}
		else if (state == STATE_GRADIENT_FILL)
		{
			readGradientColor(uri, name, attributes);
		}
		else if (state == STATE_PATTERN_FILL)
		{
			readFgBgColor(uri, name, attributes);
		}
		else if (state == STATE_BORDERS)
		{
			startBorder(uri, name, attributes);
		}
		else if (state == STATE_BORDER)
		{
			readBorderEdge(uri, name, attributes);
		}
		else if (state == STATE_COLORS)
		{
			startIndexedColors(uri, name, attributes);
		}
		else if (state == STATE_INDEXED_COLORS)
		{
			readRgbColorElement(uri, name, attributes);
		}
		else 
		{
			//unexpected state
			state = STATE_IDLE;
		}
		return true;
	}

	/**
	 * Only moves into a section state for the seven names listed. Any other element leaves the
	 * state idle, so its children also pass through here.
	 */
	private boolean startSection(String uri, String name, Attributes attributes)
	{
		if ("fonts".equals(name))
		{
			state = STATE_FONTS;
		}
		else if ("cellXfs".equals(name))
		{
			state = STATE_CELL_XFS;
		}
		else if ("cellStyleXfs".equals(name))
		{
			state = STATE_CELL_STYLE_XFS;
		}
		else if ("numFmts".equals(name))
		{
			state = STATE_NUM_FMTS;
		}
		else if ("fills".equals(name))
		{
			state = STATE_FILLS;
		}
		else if ("borders".equals(name))
		{
			state = STATE_BORDERS;
		}
		else if ("colors".equals(name))
		{
			state = STATE_COLORS;
		}
		return true;
	}
	
	private void startFont(String uri, String name, Attributes attributes)
	{
		if ("font".equals(name))
		{
			// Starts a fresh font. endFont has already appended the previous one, so replacing the
			// reference loses nothing.
			createFont();
			state = STATE_FONT;
		}
	}
	
	private void startCellXf(String uri, String name, Attributes attributes)
	{
		if ("xf".equals(name))
		{
			// The same STATE_XF serves cellXfs and cellStyleXfs, and endXf later checks the
			// enclosing element to decide which list receives currentXf.
			readXf(attributes);
			state = STATE_XF;
		}
	}
	
	private void startCellStyleXf(String uri, String name, Attributes attributes)
	{
		if ("xf".equals(name))
		{
			readXf(attributes);
			state = STATE_XF;
		}
	}
	
	private void startNumFmt(String uri, String name, Attributes attributes)
	{
		if ("numFmt".equals(name))
		{
			// numFmt has no children to track, so the state stays STATE_NUM_FMTS.
			readNumFmt(attributes);
		}
	}

	private void startFill(String uri, String name, Attributes attributes)
	{
		if ("fill".equals(name))
		{
			createFill();
			state = STATE_FILL;
		}
	}
	
	private void startBorder(String uri, String name, Attributes attributes)
	{
		if ("border".equals(name))
		{
			createBorder();
			state = STATE_BORDER;
		}
	}

	private void startIndexedColors(String uri, String name, Attributes attributes)
	{
		if ("indexedColors".equals(name))
		{
			indexedColorCount = 0;
			state = STATE_INDEXED_COLORS;
		}
	}

	/**
	 * Each recognized child of font updates currentFont. Other names are ignored, and the state
	 * stays STATE_FONT until endFont sees the closing font tag.
	 */
	private boolean readFontProperty(String uri, String name, Attributes attributes)
	{
		if ("b".equals(name))
		{
			readBold(attributes);
		}
		else if("family".equals(name))
		{
			readFontFamily(attributes);
		}
		else if("i".equals(name))
		{
			readItalic(attributes);
		}
		else if("name".equals(name))
		{
			readFontName(attributes);
		}
		else if("sz".equals(name))
		{
			readFontSize(attributes);
		}
		else if("strike".equals(name))
		{
			readStrike(attributes);
		}
		else if("u".equals(name))
		{
			readUnderline(attributes);
		}
		else if("color".equals(name) && (currentFont != null))
		{
			// The color is reduced to a palette index by parseColor, which also applies any tint.
			short color = parseColor(attributes);
			currentFont.setColorIndex(color);
		}
		return true;
	}
	
	/**
	 * Side elements set that side's style code. A nested color element carries no side name of its
	 * own, so the side is read from the enclosing element.
	 */
	private boolean readBorderEdge(String uri, String name, Attributes attributes)
	{
		if (currentBorder != null)
		{
			if ("left".equals(name))
			{
				currentBorder.leftStyle = parseBorderStyle(attributes);
			}
			else if ("right".equals(name))
			{
				currentBorder.rightStyle = parseBorderStyle(attributes);
			}
			else if ("top".equals(name))
			{
				currentBorder.topStyle = parseBorderStyle(attributes);
			}
			else if ("bottom".equals(name))
			{
				currentBorder.bottomStyle = parseBorderStyle(attributes);
			}

			else if ("color".equals(name))
			{
				// elements holds the open element names with the current one last, so the entry
				// second from the end is the side element around this color. With fewer than two
				// entries, errorCode is set to EBadXml.
				int n = elements.size() - 2;
				if (n < 0)
				{
					errorCode = ParseError.EBadXml;
					return false;
				}
				TextValue tv = elements.get(n);
				if ("left".equals(tv.text))
				{
					// The color index of each side is stored in that side's Width field.
					currentBorder.leftWidth = parseColor(attributes);
				}
				else if ("right".equals(tv.text))
				{
					currentBorder.rightWidth = parseColor(attributes);
				}
				else if ("top".equals(tv.text))
				{
					currentBorder.topWidth = parseColor(attributes);
				}
				else if ("bottom".equals(tv.text))
				{
					currentBorder.bottomWidth = parseColor(attributes);
				}
			}
		}
		return true;
	}
	
	/**
	 * Only gradientFill and patternFill change the state. Any other child still runs
	 * setDefaultPattern.
	 */
	private boolean readFillElement(String uri, String name, Attributes attributes)
	{
		if ("gradientFill".equals(name))
		{
			state = STATE_GRADIENT_FILL;
		}
		else
		{
			// Sets pattern 1 first. For patternFill, readPatternFill then replaces it according to
			// patternType.
			setDefaultPattern();
			if ("patternFill".equals(name))
			{
				readPatternFill(attributes);
				state = STATE_PATTERN_FILL;
			}
		}
		return true;
	}
	
	/**
	 * Each color stop overwrites both color fields of currentFill, so the last stop in the
	 * gradient decides the fill's colors.
	 */
	private boolean readGradientColor(String uri, String name, Attributes attributes)
	{
		if ("color".equals(name))
		{
			readPatternColorAttrs(attributes);
		}
		return true;
	}

	private boolean readRgbColorElement(String uri, String name, Attributes attributes)
	{
		if ("rgbColor".equals(name))
		{
			// Palette slots are filled in element order through indexedColorCount.
			readRgbValue(attributes);
		}
		return true;
	}

	/**
	 * Inside patternFill, bgColor is stored in width and fgColor in height, each as a palette
	 * index from parseColor.
	 */
	private boolean readFgBgColor(String uri, String name, Attributes attributes)
	{
		if ("bgColor".equals(name))
		{
			if (currentFill != null)
				currentFill.width = parseColor(attributes);
		}
		else if ("fgColor".equals(name))
		{
			if (currentFill != null)
				currentFill.height = parseColor(attributes);
		}
		return true;
	}

	/**
	 * Only the alignment child of an xf is read. Other children such as protection are ignored.
	 */
	private boolean readAlignment(String uri, String name, Attributes attributes) 
	{
		if("alignment".equals(name))
		{
			readAlignmentAttrs(attributes);
		}		
		return true;  
	}
	
	/**
	 * Closes sections in reverse. Each end handler acts only when the closing name matches its own
	 * section and otherwise leaves the state unchanged, so closing tags of unknown nested elements
	 * have no effect.
	 */
	@Override
	protected boolean checkEndElement(String uri, String name) 
	{
		if (state == STATE_INDEXED_COLORS)
		{
			endIndexedColors(uri, name);
		}
		else if (state == STATE_COLORS)
		{
			endColors(uri, name);
		}
		else if (state == STATE_BORDER)
		{
			endBorder(uri, name);
		}
		else if (state == STATE_BORDERS)
		{
			endBorders(uri, name);
		}
		else if (state == STATE_PATTERN_FILL)
		{
			endPatternFill(uri, name);
		}
		else if (state == STATE_GRADIENT_FILL)
		{
			endGradientFill(uri, name);
		}
		else if (state == STATE_FILL)
		{
			endFill(uri, name);
		}
		else if (state == STATE_FILLS)
		{
			endFills(uri, name);
		}
		else if (state == STATE_NUM_FMTS)
		{
			endNumFmts(uri, name);
		}
		else if (state == STATE_CELL_STYLE_XFS)
		{
			endCellStyleXfs(uri, name);
		}
		else if (state == STATE_XF)
		{
			endXf(uri, name);
		}
		else if (state == STATE_CELL_XFS)
		{
			endCellXfs(uri, name);
		}
		else if (state == STATE_FONT)
		{
			endFont(uri, name);
		}
		else if (state == STATE_FONTS)
		{
			endFonts(uri, name);
		}
		else if (state == STATE_IDLE)
		{
			endStyleSheet(uri, name);
		}
		return true;
	}

	private boolean endBorder(String uri, String name)
	{
		if ("border".equals(name))
		{
			// The border is appended before the state returns to STATE_BORDERS, so its position in
			// borders matches its order in the document.
			addBorder();
			state = STATE_BORDERS;
		}
		return true;
	}

	private boolean endBorders(String uri, String name)
	{
		if ("borders".equals(name))
		{
			state = STATE_IDLE;
		}
		return true;
	}

	private boolean endCellStyleXfs(String uri, String name)
	{
		if ("cellStyleXfs".equals(name))
		{
			state = STATE_IDLE;
		}
		return true;
	}

	private boolean endCellXfs(String uri, String name)
	{
		if ("cellXfs".equals(name))
		{
			state = STATE_IDLE;
		}
		return true;
	}

	private boolean endColors(String uri, String name)
	{
		if ("colors".equals(name))
		{
			state = STATE_IDLE;
		}
		return true;
	}

	private boolean endFill(String uri, String name)
	{
		if ("fill".equals(name))
		{
			addFill();
			state = STATE_FILLS;
		}
		return true;
	}

	private boolean endFills(String uri, String name)
	{
		if ("fills".equals(name))
		{
			state = STATE_IDLE;
		}
		return true;
	}

	private boolean endFont(String uri, String name)
	{
		if ("font".equals(name))
		{
			addFont();
			state = STATE_FONTS;
		}
		return true;
	}

	private boolean endFonts(String uri, String name)
	{
		if ("fonts".equals(name))
		{
			state = STATE_IDLE;
		}
		return true;
	}

	private boolean endGradientFill(String uri, String name)
	{
		if ("gradientFill".equals(name))
		{
			state = STATE_FILL;
		}
		return true;
	}

	private boolean endIndexedColors(String uri, String name)
	{
		// Resets the counter so that a later indexedColors block starts again at slot 0.
		if ("indexedColors".equals(name))
		{
			indexedColorCount = 0;
			state = STATE_COLORS;
		}
		return true;
	}

	private boolean endNumFmts(String uri, String name)
	{
		if ("numFmts".equals(name))
		{
			state = STATE_IDLE;
		}
		return true;
	}

	private boolean endPatternFill(String uri, String name)
	{
		if ("patternFill".equals(name))
		{
			state = STATE_FILL;
		}
		return true;
	}

	/**
	 * Formats are built only here, once every list an xf can refer to is complete. This holds
	 * whatever order the sections appear in.
	 */
	private boolean endStyleSheet(String uri, String name)
	{
		if ("styleSheet".equals(name))
		{
			buildCellFormats();
			// Returns to 0, the same value state has before the root element is seen.
			state = 0;
		}
		return true;
	}

	/**
	 * Decides where a finished xf belongs by looking at its enclosing element, the entry second
	 * from the end of elements.
	 */
	private boolean endXf(String uri, String name)
	{
		if (name.compareTo("xf") == 0)
		{
			int n = elements.size() - 2;
			if (n < 0)
			{
				errorCode = ParseError.EBadXml;
				return false;
			}
			TextValue tv = elements.get(n);
			// Any enclosing element other than cellStyleXfs, including cellXfs itself, sends the
			// record to cellXfs.
			if (!"cellStyleXfs".equals(tv.text))
			{
				addCellXf();
				state = STATE_CELL_XFS;
			}
			else
			{
				addCellStyleXf();
				state = STATE_CELL_STYLE_XFS;
			}
		}
		return true;
	}
	
	private FontSettings currentFont;
	
	private void createFont()
	{
		currentFont = null;
		currentFont = new FontSettings();	
	}
	
	private BorderSettings currentBorder;
	
	private void createBorder()
	{
		currentBorder = null;
		currentBorder = new BorderSettings();
	}

	private CellFormatRecord currentXf;

	private void createFill()
	{
		currentFill = null;
		currentFill = new BorderInfo();
	}
	
	/**
	 * Builds a new currentXf from the attributes of an xf element. The numeric ids go through
	 * Integer.valueOf, which throws NumberFormatException on a non-numeric value.
	 */
	private void readXf(Attributes attributes)
	{
		currentXf = null;
		currentXf = new CellFormatRecord();
		
		int i = attributes.getIndex("borderId");
		if (-1 != i)
		{
			String value = attributes.getValue(i);
			currentXf.borderId = Integer.valueOf(value);
		}
		
		i = attributes.getIndex("fillId");
		if (-1 != i)
		{
			String value = attributes.getValue(i);
			currentXf.fillId = Integer.valueOf(value);
		}

		i = attributes.getIndex("fontId");
		if (-1 != i)
		{
			String value = attributes.getValue(i);
			currentXf.fontId = Integer.valueOf(value);
		}

		i = attributes.getIndex("numFmtId");
		if (-1 != i)
		{
			String value = attributes.getValue(i);
			currentXf.numFmtId = Integer.valueOf(value);
		}

		// applyAlignment only sets applyAlignment when its value is "1" or "true". Its mere presence
		// sets hasApplyAlignment, which stops readAlignmentAttrs from switching alignment on, so
		// applyAlignment="0" keeps an alignment child from taking effect.
		i = attributes.getIndex("applyAlignment");
		if (-1 == i)
		{
			currentXf.hasApplyAlignment = false;
		}
		else
		{
			String value = attributes.getValue(i);
			currentXf.hasApplyAlignment = true;
			if (value.compareTo("1") == 0 || value.compareTo("true") == 0)
			{
				currentXf.applyAlignment = true;
			}
		}
		// When an apply attribute is absent, its flag turns on if the matching id was set above
		// -1. When it is present, only "1" or "true" turn it on. For example, fontId="3" with no
		// applyFont gives applyFont true, while applyFont="0" leaves the flag as the new record
		// had it.
		i = attributes.getIndex("applyBorder");
		if (-1 == i)
		{
			if (currentXf.borderId > -1)
			{
				currentXf.applyBorder = true;
			}
		}
		else
		{
			String v = attributes.getValue(i);
			if (v.compareTo("1") == 0 || v.compareTo("true") == 0)
			{
				currentXf.applyBorder = true;
			}
		}
		
		i = attributes.getIndex("applyFill");
		if (-1 == i)
		{
			if (currentXf.fillId > -1)
			{
				currentXf.applyFill = true;
			}
		}
		else
		{
			String v = attributes.getValue(i);
			if (v.compareTo("1") == 0 || v.compareTo("true") == 0)
			{
				currentXf.applyFill = true;
			}
		}

		i = attributes.getIndex("applyFont");
		if (-1 == i)
		{
			if (currentXf.fontId > -1)
			{
				currentXf.applyFont = true;
			}
		}
		else
		{
			String v = attributes.getValue(i);
			if (v.compareTo("1") == 0 || v.compareTo("true") == 0)
			{
				currentXf.applyFont = true;
			}
		}
		i = attributes.getIndex("applyNumberFormat");
		if (-1 == i)
		{
			if (currentXf.numFmtId > -1)
			{
				currentXf.applyNumberFormat = true;
			}
		}
		else
		{
			String v = attributes.getValue(i);
			if (v.compareTo("1") == 0 || v.compareTo("true") == 0)
			{
				currentXf.applyNumberFormat = true;
			}
		}

		// xfId is the position of the base record in cellStyleXfs, resolved later by
		// buildCellFormat.
		i = attributes.getIndex("xfId");
		if (-1 != i)
		{
			String value = attributes.getValue(i);
			currentXf.xfId = Integer.valueOf(value);
		}
		
		// Only "1" or "true" set quotePrefix. Any other value or no attribute leaves it as the new
		// record had it.
		i = attributes.getIndex("quotePrefix");
		if (-1 != i)
		{
			String value = attributes.getValue(i);
			if (value.compareTo("1") == 0 || value.compareTo("true") == 0)
			{
				currentXf.quotePrefix = true;
			}
		}
	}
	
	/**
	 * Both numFmtId and formatCode must be present. The pair goes straight into the workbook's
	 * number format table rather than being held in this parser.
	 */
	private void readNumFmt(Attributes attributes)
	{
		int i = attributes.getIndex("numFmtId");
		if (-1 != i)
		{
			int numFmtId = Integer.valueOf(attributes.getValue(i));
			i = attributes.getIndex("formatCode");
			if (-1 != i)
			{
				String formatString = attributes.getValue(i);
				workbook.getEditableNumberFormatTable().putFormat(numFmtId, formatString);
			}
		}
	}
	
	/**
	 * The list is created on first use. A null current record is not appended, so list positions
	 * count only the records actually created.
	 */
	private void addBorder()
	{
		if (currentBorder != null)
		{
			if (borders == null)
			{
				borders = new ArrayList<BorderSettings>();
			}
			borders.add(currentBorder);
		}
	}
	
	private void addCellXf()
	{
		if (currentXf != null)
		{
			if (cellXfs == null)
			{
				cellXfs = new ArrayList<CellFormatRecord>();
			}
			cellXfs.add(currentXf);
		}
	}

	private void addCellStyleXf()
	{
		if (currentXf != null)
		{
			if (cellStyleXfs == null)
			{
				cellStyleXfs = new ArrayList<CellFormatRecord>();
			}
			cellStyleXfs.add(currentXf);
		}
	}
	
	private void addFill()
	{
		if (currentFill != null)
		{
			if (fills == null)
			{
				fills = new ArrayList<BorderInfo>();
			}
			fills.add(currentFill);
		}
	}
	
	protected void addFont()
	{
		if (currentFont != null)
		{
			if (fonts == null)
			{
				fonts = new ArrayList<FontSettings>();
			}
			fonts.add(currentFont);
		}
	}	
	
	/**
	 * Stops at the first record that fails to build. Later records are then left out instead of
	 * leaving a gap, so cellFormats positions stay equal to cellXfs positions.
	 */
	private void buildCellFormats()
	{
		if (cellXfs != null)
		{
			int count = cellXfs.size();
			for (int i = 0; i < count; i++)
			{
				if (!buildCellFormat(cellXfs.get(i)))
				{
					break;
				}
			}
		}
	}
	
	/**
	 * Returns false when xf is null or the workbook returns no new style. A new CellStyleModel is
	 * created for every record, so each xf gets its own style object.
	 */
	private boolean buildCellFormat(CellFormatRecord xf)
	{
		boolean res = false;
		if (xf != null)
		{
			CellStyleModel format = workbook.createCellStyle();
			if (format != null)
			{
				// The base record from cellStyleXfs is applied first, and only when xfId is within
				// that list.
				if (xf.xfId >= 0)
				{
					CellFormatRecord parent = null;
					if (cellStyleXfs != null)
					{
						int count = cellStyleXfs.size();
						if (xf.xfId < count)
						{
							parent = cellStyleXfs.get(xf.xfId);
						}
					}
					if (parent != null)
					{
						applyXfToFormat(format, parent);
					}
				}
				// The record's own settings are applied after the base. applyXfToFormat resets the
				// fill pattern and the alignment when their flags are off, so a record without
				// those flags clears what its base set.
				applyXfToFormat(format, xf);
				if (cellFormats == null)
				{
					cellFormats = new ArrayList<CellStyleModel>();
				}
				cellFormats.add(format);
				res = true;
			}
		}
		return res;
	}
	
	/**
	 * Copies one xf record onto format. Fonts and borders are applied only when their flag is on
	 * and their id is within range. Fill and alignment are always written, either from the record
	 * or as 0.
	 */
	private void applyXfToFormat(CellStyleModel format, CellFormatRecord xf)
	{
		if (format == null) throw new AssertionError();
		if (xf == null) throw new AssertionError();
		
		//try to read font settings
		if (xf.applyFont)
		{
			if ((xf.fontId >= 0) && (fonts != null))
			{
				int fcount = fonts.size();
				if (xf.fontId < fcount)
				{
					fonts.get(xf.fontId).applyTo(workbook, format);
				}
			}
		}
		//try to read border settings
		if (xf.applyBorder)
		{
			if ((xf.borderId >= 0) && (borders != null))
			{
				int bcount = borders.size();
				if (xf.borderId < bcount)
				{
					borders.get(xf.borderId).applyTo(format);
				}
			}
		}		
		//try to read number format
		if (xf.applyNumberFormat)
		{
			if (xf.numFmtId >= 0)
			{
				// The id is narrowed to short, so an id above 32767 wraps. For example, 40000
				// becomes -25536.
				format.setDataFormat((short)xf.numFmtId);
			}
		}
		//try to read pattern settings
		if (xf.applyFill && (xf.fillId >= 0))
		{
			if (fills == null)
			{
				format.setFillPattern((short)0);
			}
			else 
			{
				int fcount = fills.size();
				if (xf.fillId < fcount)
				{
					BorderInfo fill = fills.get(xf.fillId);
					format.setFillPattern(fill.style);
					format.setFillForegroundColor(fill.width);
					format.setFillBackgroundColor(fill.height);
				}
				else
				{
					format.setFillPattern((short)0);
				}					
			}
		}
		else
		{
			format.setFillPattern((short)0);
		}

		//try to read alignment settings
		if (!xf.applyAlignment)
		{
			// When alignment is off, only the horizontal alignment is reset. Wrap text and
			// vertical alignment keep whatever an earlier record set.
			format.setAlignment((short)0);
		}
		else
		{
			format.setWrapText(xf.wrapText);
			format.setAlignment((short)xf.horizontalAlignment);
			format.setVerticalAlignment((short)xf.verticalAlignment);					
		}
	}
	
	/**
	 * Reduces a color element to a palette index. indexed wins over theme, theme over auto, and
	 * auto over rgb, and tint is applied only on the theme and rgb paths.
	 */
	private short parseColor(Attributes attributes)
	{
		double shade = 0;
		int i = attributes.getIndex("tint");
		if (-1 != i)
		{
			String value = attributes.getValue(i);
			shade = Double.valueOf(value).doubleValue();
		}
		
		// This is the result when the element has none of the four color attributes.
		int color = 9;
		
		i = attributes.getIndex("indexed");
		
		if (-1 == i)
		{
			i = attributes.getIndex("theme");
			if (-1 == i)
			{
				i = attributes.getIndex("auto");
				if (-1 == i)
				{
					i = attributes.getIndex("rgb");
					if (-1 != i)
					{
						String value = attributes.getValue(i);
						// Parsed as a long, so an eight-digit value whose top digit is 8 or higher
						// does not overflow. The cast keeps the low 32 bits, and the masks drop
						// the top byte. For an adjusted value of 0x336699, the masks give r=51,
						// g=102 and b=153.
						int rgb = (int)Long.parseLong(value, 16);
						rgb = ColorUtil.adjustBrightness(shade, rgb);
						int r = (rgb & 0xFF0000) >> 16;
						int g = (rgb & 0xFF00) >> 8;
						int b = (rgb & 0xFF);
						// findOrAddColor returns a palette entry for the adjusted RGB, and its
						// index becomes the result.
						color = workbook.getPalette().findOrAddColor(r, g, b).getIndex();
					}
				}
				else
				{
					String value = attributes.getValue(i);
					// auto always resolves to 64, whatever its value.
					color = 64;
				}
			}
			else
			{
				String value = attributes.getValue(i);
				// The theme number is narrowed to short before being widened again, then resolved
				// against the theme palette with the tint.
				int themeIndex = Integer.valueOf(value).shortValue();
				color = resolveThemeColor(themeIndex, shade);
			}
		}
		else
		{
			String value = attributes.getValue(i);
			// The indexed value is used as the palette index as it stands, after narrowing to
			// short.
			color = Integer.valueOf(value).shortValue();
		}
		color = (short)color;
		return (short)color;
	}
	
	/**
	 * Returns null for a negative or out-of-range index, and for every index before the closing
	 * styleSheet element has been processed.
	 */
	public CellStyleModel getCellFormat(int index)
	{
		CellStyleModel format = null;
		if ((cellFormats != null) && (index >= 0) && (index < cellFormats.size()))
		{
			format = cellFormats.get(index);
		}
		return format;
	}

	/**
	 * Looks up the theme RGB, applies the tint and maps the result to a workbook palette index.
	 * Without a palette it returns 9.
	 */
	private int resolveThemeColor(int themeIndex, double shade) 
	{
		int color = 9;
		if (palette != null)
		{
			// the first two pairs of theme indices are stored swapped
			switch (themeIndex)
			{
			case 0: themeIndex = 1; break;
	    	case 1: themeIndex = 0; break;
	    	case 2: themeIndex = 3; break;
	    	case 3: themeIndex = 2; break;
			}
			int rgb = palette.getColor(themeIndex);
			rgb = ColorUtil.adjustBrightness(shade, rgb);
			int r = (rgb & 0xFF0000) >> 16;
			int g = (rgb & 0xFF00) >> 8;
			int b = (rgb & 0xFF);
			color = workbook.getPalette().findOrAddColor(r, g, b).getIndex();
		}
		else
		{
			color = 9;
		}
		return color;
	}

	/**
	 * Maps a border style name to a numeric code. An absent style attribute or "none" gives 0, the
	 * thirteen listed names give 1 to 13, and any other name gives -1.
	 */
	private short parseBorderStyle(Attributes attributes)
	{
		int style = 0;
		int i = attributes.getIndex("style");
		if (-1 != i)
		{
			String value = attributes.getValue(i);
			if (!"none".equals(value))
			{
				if ("thin".equals(value))
				{
					style = 1;
				}
				else if ("medium".equals(value))
				{
					style = 2;
				}
				else if ("dashed".equals(value))
				{
					style = 3;
				}
				else if ("hair".equals(value))
				{
					style = 4;
				}
				else if ("thick".equals(value))
				{
					style = 5;
				}
				else if ("double".equals(value))
				{
					style = 6;
				}
				else if ("dotted".equals(value))
				{
					style = 7;
				}
				else if ("mediumDashed".equals(value))
				{
					style = 8;
				}
				else if ("dashDot".equals(value))
				{
					style = 9;
				}
				else if ("mediumDashDot".equals(value))
				{
					style = 10;
				}
				else if ("dashDotDot".equals(value))
				{
					style = 11;
				}
				else if ("mediumDashDotDot".equals(value))
				{
					style = 12;
				}
				else if ("slantDashDot".equals(value))
				{
					style = 13;
				}
				else
				{
					style = -1;
				}
			}
		}
		return (short)style;
	}

	/**
	 * The presence of b turns bold on. Only val="0" turns it off again, so val="false" still
	 * leaves bold on.
	 */
	private void readBold(Attributes attributes)
	{
		if (currentFont != null)
		{
			currentFont.setBold(true);
			int i = attributes.getIndex("val");
			if (-1 != i)
			{
				if (attributes.getValue(i).compareTo("0") == 0)
				{
					currentFont.setBold(false);
				}
			}
		}
	}

	/**
	 * Values from 0 to 5 select a family. Any other number leaves the font's family as it was.
	 */
	private void readFontFamily(Attributes attributes) 
	{
		if (currentFont != null)
		{
			int i = attributes.getIndex("val");
			if (-1 != i)
			{
				String value = attributes.getValue(i);
				int family = Integer.valueOf(value);
				switch (family)
				{
				case 0:
					currentFont.setFamily(FontSettings.FontFamily.ENotSet);
					break;
				case 1:
					currentFont.setFamily(FontSettings.FontFamily.ERoman);
					break;
				case 2:
					currentFont.setFamily(FontSettings.FontFamily.ESwiss);
					break;
				case 3:
					currentFont.setFamily(FontSettings.FontFamily.EModern);
					break;
				case 4:
					currentFont.setFamily(FontSettings.FontFamily.EScript);
					break;
				case 5:
					currentFont.setFamily(FontSettings.FontFamily.EDecorative);
					break;
				}
			}
		}
	}

	/**
	 * Read as a double, so fractional sizes such as 10.5 are kept.
	 */
	private void readFontSize(Attributes attributes) 
	{
		if (currentFont != null)
		{
			int i = attributes.getIndex("val");
			if (-1 != i)
			{
				String value = attributes.getValue(i);
				double size = Double.valueOf(value).doubleValue();
				currentFont.setFontSize(size);
			}
		}
	}

	/**
	 * Same rule as bold: presence sets italic, and only val="0" clears it.
	 */
	private void readItalic(Attributes attributes)
	{
		if (currentFont != null)
		{
			currentFont.setItalic(true);
			int i = attributes.getIndex("val");
			if (-1 != i)
			{
				if (attributes.getValue(i).compareTo("0") == 0)
				{
					currentFont.setItalic(false);
				}
			}
		}
	}

	/**
	 * Same rule as bold: presence sets strikeout, and only val="0" clears it.
	 */
	private void readStrike(Attributes attributes)
	{
		if (currentFont != null)
		{
			currentFont.setStrikeout(true);
			int i = attributes.getIndex("val");
			if (-1 != i)
			{
				if (attributes.getValue(i).compareTo("0") == 0)
				{
					currentFont.setStrikeout(false);
				}
			}
		}
	}

	private void readUnderline(Attributes attributes)
	{
		if (currentFont != null)
		{
			// A u element without val, or with a name not listed below, stores code 1 through
			// setCharset.
			currentFont.setCharset((byte) 1);
			int i = attributes.getIndex("val");
			if (-1 != i)
			{
				String value = attributes.getValue(i);
				if ("double".equals(value))
				{
					currentFont.setCharset((byte) 2);
				}
				else if ("doubleAccounting".equals(value))
				{
					currentFont.setCharset((byte) 34);
				}
				else if ("none".equals(value))
				{
					currentFont.setCharset((byte) 0);
				}
				else if ("single".equals(value))
				{
					currentFont.setCharset((byte) 1);
				}
				else if ("singleAccounting".equals(value))
				{
					currentFont.setCharset((byte) 33);
				}
			}
		}
	}

	private void readFontName(Attributes attributes)
	{
		if (currentFont != null)
		{
			int i = attributes.getIndex("val");
			if (-1 != i)
			{
				String value = attributes.getValue(i);
				currentFont.setName(value);
			}
		}
	}

	/**
	 * Writes one rgbColor into the palette slot given by indexedColorCount. The byte casts keep
	 * the low eight bits, so a component such as 0xCC is stored as a negative byte.
	 */
	private void readRgbValue(Attributes attributes)
	{
		int i = attributes.getIndex("rgb");
		if (-1 != i)
		{
			String hexValue = attributes.getValue(i);
			long value = Long.parseLong(hexValue, 16);
			byte r = (byte)((value & 0xFF0000) >> 16);
			byte g = (byte)((value & 0xFF00) >> 8);
			byte b = (byte)((value & 0xFF));
			workbook.getPalette().setColorAtIndex((short)indexedColorCount, r, g, b);
		}
		// The counter advances even when rgb is missing, so each later element still lands in the
		// slot matching its position.
		indexedColorCount++;
	}

	/**
	 * Runs only inside STATE_XF, which is entered right after readXf, so currentXf is set here.
	 * Horizontal names outside the listed eight leave the previous value.
	 */
	private void readAlignmentAttrs(Attributes attrs)
	{
		if ((currentXf.hasApplyAlignment == false) && (currentXf.applyAlignment == false))
		{
			currentXf.applyAlignment = true;
		}
		int i = attrs.getIndex("horizontal");
		if (-1 != i)
		{
			String value = attrs.getValue(i);
			if ("general".equals(value))
			{
				currentXf.horizontalAlignment = 0;
			}
			else if ("left".equals(value))
			{
				currentXf.horizontalAlignment = 1;
			}
			else if ("center".equals(value))
			{
				currentXf.horizontalAlignment = 2;
			}
			else if ("right".equals(value))
			{
				currentXf.horizontalAlignment = 3;
			}
			else if ("fill".equals(value))
			{
				currentXf.horizontalAlignment = 4;
			}
			else if ("justify".equals(value))
			{
				currentXf.horizontalAlignment = 5;
			}
			else if ("centerContinuous".equals(value))
			{
				currentXf.horizontalAlignment = 6;
			}
			else if ("distributed".equals(value))
			{
				currentXf.horizontalAlignment = 7;
			}
		}
		i = attrs.getIndex("wrapText");
		if (-1 != i)
		{
			// Any wrapText value other than "false", including "0", turns wrapping on.
			String value = attrs.getValue(i);
			if ("false".equals(value))
			{
				currentXf.wrapText = false;
			}
			else
			{
				currentXf.wrapText = true;
			}
		}
		i = attrs.getIndex("vertical");
		if (-1 != i)
		{
			// center and distributed share code 1. Names outside the listed five leave the
			// previous value.
			String value = attrs.getValue(i);
			
			if ("top".equals(value))
			{
				currentXf.verticalAlignment = 0;
			}
			else if ("center".equals(value))
			{
				currentXf.verticalAlignment = 1;
			}
			else if ("distributed".equals(value))
			{
				currentXf.verticalAlignment = 1;
			}
			else if ("bottom".equals(value))
			{
				currentXf.verticalAlignment = 2;
			}
			else if ("justify".equals(value))
			{
				currentXf.verticalAlignment = 3;
			}
		}
	}
	
	/**
	 * The fill under construction. style holds the pattern code, and width and height hold its two
	 * color indices.
	 */
	private BorderInfo currentFill;
	
	/**
	 * Reads a gradient stop's color into both color fields. It checks the same attributes in the
	 * same order as parseColor but applies no tint. When none of the attributes is present, both
	 * fields stay unchanged.
	 */
	private void readPatternColorAttrs(Attributes attributes)
	{
		if (currentFill != null)
		{
			int i = attributes.getIndex("indexed");
			if (-1 == i)
			{
				i = attributes.getIndex("theme");
				if (-1 == i)
				{
					i = attributes.getIndex("auto");
					if (-1 == i)
					{
						i = attributes.getIndex("rgb");
						if (-1 != i)
						{
							String hexValue = attributes.getValue(i);
							int rgb = (int)Long.parseLong(hexValue, 16);
							int r = (rgb & 0xFF0000) >> 16;
							int g = (rgb & 0xFF00) >> 8;
							int b = (rgb & 0xFF);
							currentFill.width = workbook.getPalette().findOrAddColor((byte)r, (byte)g, b).getIndex();
							currentFill.height = currentFill.width;
						}
					}
					else
					{
						String value = attributes.getValue(i);
						currentFill.width = 64;
						currentFill.height = currentFill.width;
					}
				}
				else
				{
					String value = attributes.getValue(i);
					int themeIndex = Integer.valueOf(value);
					// Theme colors are resolved here with a tint of 0.
					int color = resolveThemeColor(themeIndex, 0);
					currentFill.width = (short)color;
					currentFill.height = currentFill.width;
				}
			}
			else
			{
				String value = attributes.getValue(i);
				int index = Integer.valueOf(value);
				currentFill.width = (short)index;
				currentFill.height = currentFill.width;
			}
		}
	}
	
	/**
	 * Gives every non-gradient fill child a solid pattern code of 1 before any patternType is
	 * read.
	 */
	private void setDefaultPattern()
	{
		if (currentFill != null)
		{
			currentFill.style = 1;
		}
	}
	
	/**
	 * Resets the pattern to 0 first, so an absent or unlisted patternType gives 0. The four gray
	 * names all map to 2.
	 */
	private void readPatternFill(Attributes attributes)
	{
		if (currentFill != null)
		{
			currentFill.style = 0;
			int i = attributes.getIndex("patternType");
			if (-1 != i)
			{
				String value = attributes.getValue(i);
				if ("none".equals(value))
				{
					currentFill.style = 0;
				}
				else if ("solid".equals(value))
				{
					currentFill.style = 1;
				}
				else if ("darkGray".equals(value))
				{
					currentFill.style = 2;
				}
				else if ("gray125".equals(value))
				{
					currentFill.style = 2;
				}
				else if ("lightGray".equals(value))
				{
					currentFill.style = 2;
				}
				else if ("mediumGray".equals(value))
				{
					currentFill.style = 2;
				}
				else if ("darkGrid".equals(value))
				{
					currentFill.style = 3;
				}
				else if ("gray0625".equals(value))
				{
					currentFill.style = 4;
				}
				else if ("darkHorizontal".equals(value))
				{
					currentFill.style = 5;
				}
				else if ("darkVertical".equals(value))
				{
					currentFill.style = 6;
				}
				else if ("darkDown".equals(value))
				{
					currentFill.style = 7;
				}
				else if ("darkUp".equals(value))
				{
					currentFill.style = 8;
				}
				else if ("darkTrellis".equals(value))
				{
					currentFill.style = 10;
				}
				else if ("lightHorizontal".equals(value))
				{
					currentFill.style = 11;
				}
				else if ("lightVertical".equals(value))
				{
					currentFill.style = 12;
				}
				else if ("lightDown".equals(value))
				{
					currentFill.style = 13;
				}
				else if ("lightUp".equals(value))
				{
					currentFill.style = 14;
				}
				else if ("lightGrid".equals(value))
				{
					currentFill.style = 15;
				}
				else if ("lightTrellis".equals(value))
				{
					currentFill.style = 16;
				}
			}
		}
	}
}

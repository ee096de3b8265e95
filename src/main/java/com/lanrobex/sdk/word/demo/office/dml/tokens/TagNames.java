/*
 * Holds the DrawingML markup names used to match parsed elements and attributes. Most are String
 * constants for local names without namespace prefixes; the rest are two full namespace URIs, a
 * relationship type tail, byte-array forms of a few names and three negative int markers. One
 * local name often serves different elements or attributes under different parents, so several
 * constants share a value. A string comparison alone cannot tell which of them was meant; the
 * enclosing element has to decide. Constants are grouped loosely rather than sorted.
 */
package com.lanrobex.sdk.word.demo.office.dml.tokens;

public class TagNames
{
	/**
	 * AV_LST, GD_LST, GD, NAME and FMLA belong to shape guide lists. H_R, W_R, ST_ANG and SW_ANG
	 * are the attribute names an arcTo path command carries.
	 */
	public static final String AV_LST = "avLst";
	public static final String H_R = "hR";
	/**
	 * PITCH_FAMILY, TYPEFACE and CHARSET are font attributes. MAJOR_FONT and MINOR_FONT are the
	 * theme font collections, and FONT_REF is the style's font reference.
	 */
	public static final String PITCH_FAMILY = "pitchFamily";
	public static final String FONT_REF = "fontRef";
	public static final String MAJOR_FONT = "majorFont";
	public static final String MINOR_FONT = "minorFont";
	public static final String FONT = "font";
	public static final String TYPEFACE = "typeface";
	public static final String FMLA = "fmla";
	public static final String NAME = "name";
	public static final String GD = "gd";
	public static final String ANG = "ang";
	/**
	 * Gradient parts: gsLst holds gs stops, lin carries its angle in ang, and path with fillToRect
	 * describes a path gradient. GRADIENT_PATH has the same value as PATH, which is used for path
	 * geometry.
	 */
	public static final String FILL_TO_RECT = "fillToRect";
	public static final String GS_LST = "gsLst";
	public static final String GS = "gs";
	public static final String LIN = "lin";
	public static final String GRADIENT_PATH = "path";
	public static final String ROT_WITH_SHAPE = "rotWithShape";
	/**
	 * CIRCLE and RECT also occur as values of the path gradient's path attribute, not only as
	 * element names.
	 */
	public static final String CIRCLE = "circle";
	public static final String RECT = "rect";
	public static final String GD_LST = "gdLst";
	public static final String HLINK_CLICK = "hlinkClick";
	/**
	 * STYLE_LAST_COL and LAST_COL share the value lastCol, and the same holds for lastRow,
	 * firstCol and firstRow. Each appears once as a table style part and once as a table property
	 * attribute.
	 */
	public static final String STYLE_LAST_COL = "lastCol";
	public static final String STYLE_LAST_ROW = "lastRow";
	public static final String PRST_DASH = "prstDash";
	public static final String LN_REF = "lnRef";
	/**
	 * SPC_PTS and SPC_PCT are the two forms a spacing value such as lnSpc can take.
	 */
	public static final String SPC_PTS = "spcPts";
	public static final String SPC_PCT = "spcPct";
	public static final String ST_ANG = "stAng";
	public static final String SAT = "sat";
	/**
	 * SCRGB_CLR, SCHEME_CLR, SRGB_CLR, SYS_CLR and, further down, HSL_CLR and PRST_CLR are the
	 * alternative colour element kinds.
	 */
	public static final String SCRGB_CLR = "scrgbClr";
	public static final String SCHEME_CLR = "schemeClr";
	public static final String SIMPLE_POS = "simplePos";
	public static final String SP_DEF = "spDef";
	public static final String SP_PR = "spPr";
	public static final String SRC_RECT = "srcRect";
	public static final String SRGB_CLR = "srgbClr";
	public static final String STRETCH = "stretch";
	public static final String SYS_CLR = "sysClr";
	public static final String THEME = "theme";
	public static final String THEME_ELEMENTS = "themeElements";
	public static final String TILE = "tile";
	public static final String URI = "uri";
	public static final String WRAP_NONE = "wrapNone";
	public static final String WRAP_SQUARE = "wrapSquare";
	public static final String WRAP_THROUGH = "wrapThrough";
	public static final String WRAP_TIGHT = "wrapTight";
	public static final String WRAP_TOP_AND_BOTTOM = "wrapTopAndBottom";
	/**
	 * Full namespace URIs compared as whole strings, so any single differing character fails an
	 * equality match.
	 */
	public static final String PICTURE_NAMESPACE = "http://schemas.openxmlformats.org/drawingml/2006/picture";
	public static final String WORDPROCESSING_DRAWING_NAMESPACE = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing";
	public static final String FILL_REF = "fillRef";
	public static final String FILL = "fill";
	public static final String STYLE_FIRST_COL = "firstCol";
	public static final String STYLE_FIRST_ROW = "firstRow";
	public static final String CHARSET = "charset";
	public static final String SW_ANG = "swAng";
	public static final String W_R = "wR";
	public static final String FONT_SCALE = "fontScale";
	public static final String LN_SPC_REDUCTION = "lnSpcReduction";
	public static final String BAND1_H = "band1H";
	public static final String BAND1_V = "band1V";
	public static final String BAND2_H = "band2H";
	public static final String BAND2_V = "band2V";
	public static final String BU_BLIP = "buBlip";
	public static final String CHAR = "char";
	public static final String BU_CHAR = "buChar";
	public static final String BU_CLR = "buClr";
	public static final String BU_FONT = "buFont";
	public static final String BU_NONE = "buNone";
	public static final String BU_AUTO_NUM = "buAutoNum";
	public static final String BU_SZ_PCT = "buSzPct";
	public static final String BU_SZ_PTS = "buSzPts";
	public static final String START_AT = "startAt";
	/**
	 * RUN_BOLD, BOLD and BLUE all equal b: bold on run properties and the blue channel of a colour
	 * share one attribute name.
	 */
	public static final String RUN_BOLD = "b";
	public static final String CS = "cs";
	public static final String EA = "ea";
	public static final String HIGHLIGHT = "highlight";
	public static final String LATIN = "latin";
	/**
	 * PATH duplicates GRADIENT_PATH. PATH_W and PATH_H share w and h with GRID_COL_W and TR_H.
	 */
	public static final String PATH = "path";	
	public static final String PATH_W = "w";
	public static final String IDX = "idx";
	public static final String PH_SZ = "sz";
	public static final String PH = "ph";
	public static final String TYPE = "type";
	public static final String PRST_GEOM = "prstGeom";
	public static final String PRST = "prst";
	/**
	 * Holds only the tail of a relationship type, without scheme or host, so an equality test
	 * against a full type string fails while an endsWith test can match.
	 */
	public static final String IMAGE_RELATIONSHIP = "officeDocument/2006/relationships/image";
	/**
	 * RECT_R, RUN and RED all equal r, and RECT_T shares t with TEXT, so attribute and element
	 * uses collide by value.
	 */
	public static final String RECT_R = "r";
	/**
	 * SE_CELL, SW_CELL, NE_CELL and NW_CELL are the four corner cell parts of a table style.
	 */
	public static final String SE_CELL = "seCell";
	public static final String SP_PR_ELEMENT = "spPr";
	public static final String TX_BOX = "txBox";
	public static final String C_NV_SP_PR = "cNvSpPr";
	public static final String SHAPE_BLIP_FILL = "blipFill";
	public static final String GRAD_FILL = "gradFill";
	public static final String GRP_FILL = "grpFill";
	public static final String LN = "ln";
	public static final String NO_FILL = "noFill";
	public static final String PATT_FILL = "pattFill";
	public static final String SOLID_FILL = "solidFill";
	public static final String STYLE_ID = "styleId";
	public static final String STYLE = "style";
	public static final String SW_CELL = "swCell";
	public static final String TBL_STYLE_LST = "tblStyleLst";
	public static final String TBL_STYLE = "tblStyle";
	public static final String LN_SPC = "lnSpc";
	public static final String LST_STYLE = "lstStyle";
	public static final String RECT_L = "l";
	public static final String NE_CELL = "neCell";
	public static final String MAIN_NAMESPACE = "http://schemas.openxmlformats.org/drawingml/2006/main";
	public static final String NV_PR = "nvPr";
	public static final String NW_CELL = "nwCell";
	public static final String ALGN = "algn";
	public static final String INDENT = "indent";
	public static final String LVL = "lvl";
	public static final String MAR_L = "marL";
	public static final String MAR_R = "marR";
	/**
	 * Path commands: moveTo, lnTo, quadBezTo and cubicBezTo take pt children with x and y
	 * attributes (POS_X, POS_Y); arcTo takes only attributes, and close takes none.
	 */
	public static final String ARC_TO = "arcTo";
	public static final String CLOSE = "close";
	public static final String CUBIC_BEZ_TO = "cubicBezTo";
	public static final String PATH_FILL = "fill";
	public static final String PATH_H = "h";
	public static final String LN_TO = "lnTo";
	public static final String PATH_LST = "pathLst";
	public static final String MOVE_TO = "moveTo";
	public static final String PT = "pt";
	public static final String QUAD_BEZ_TO = "quadBezTo";
	public static final String STROKE = "stroke";

	public static final String UNDERLINE = "u";
	public static final String DEF_P_PR = "defPPr";
	public static final String FLD = "fld";
	/**
	 * LVL1_P_PR through LVL9_P_PR follow the pattern lvl plus n plus pPr, so list level 3 maps to
	 * lvl3pPr. DEF_P_PR is the default paragraph properties element.
	 */
	public static final String LVL1_P_PR = "lvl1pPr";
	public static final String LVL2_P_PR = "lvl2pPr";
	public static final String LVL3_P_PR = "lvl3pPr";
	public static final String LVL4_P_PR = "lvl4pPr";
	public static final String LVL5_P_PR = "lvl5pPr";
	public static final String LVL6_P_PR = "lvl6pPr";	
	public static final String LVL7_P_PR = "lvl7pPr";	
	public static final String LVL8_P_PR = "lvl8pPr";	
	public static final String LVL9_P_PR = "lvl9pPr";	
	public static final String P_PR = "pPr";
	public static final String PARAGRAPH = "p";
	public static final String R_PR = "rPr";
	public static final String RUN = "r";
	public static final String TEXT = "t";
	public static final String WRAP = "wrap";
	public static final String ANCHOR_CTR = "anchorCtr";
	public static final String BODY_ANCHOR = "anchor";
	public static final String RECT_T = "t";
	public static final String WHOLE_TBL = "wholeTbl";
	public static final String CH_EXT = "chExt";
	public static final String CH_OFF = "chOff";
	public static final String EXT = "ext";
	public static final String TBL_BG = "tblBg";
	public static final String MAR_B = "marB";
	public static final String MAR_T = "marT";
	public static final String GRID_SPAN = "gridSpan";
	public static final String H_MERGE = "hMerge";
	public static final String TC_BDR = "tcBdr";
	public static final String BOTTOM = "bottom";
	public static final String INSIDE_H = "insideH";
	public static final String INSIDE_V = "insideV";
	public static final String LEFT = "left";
	public static final String TC_PR = "tcPr";
	public static final String RIGHT = "right";
	public static final String TC_STYLE = "tcStyle";
	public static final String TL2BR = "tl2br";
	public static final String TOP = "top";
	public static final String TR2BL = "tr2bl";
	public static final String TC_TX_STYLE = "tcTxStyle";
	public static final String TX_BODY = "txBody";	
	public static final String BODY_PR = "bodyPr";
	public static final String BR = "br";
	public static final String BASELINE = "baseline";
	public static final String BOLD = "b";
	public static final String ITALIC = "i";
	public static final String STRIKE = "strike";
	public static final String SZ = "sz";
	/**
	 * getBytes uses the platform default charset. For these ASCII names each character gives one
	 * byte in ASCII-compatible charsets, so EXT_BYTES is 3 bytes long. The arrays are built when
	 * the class loads, not at compile time.
	 */
	public static final byte[] EXT_BYTES = "ext".getBytes();
	/**
	 * Typed Object rather than String, so it is not a compile-time constant and cannot serve as a
	 * switch case label. Calling equals on a String still compares its text correctly.
	 */
	public static final Object NORM_AUTOFIT = "normAutofit";
	public static final String TBL = "tbl";
	public static final String TC = "tc";
	public static final String TBL_GRID = "tblGrid";
	public static final String GRID_COL = "gridCol";
	public static final String GRID_COL_W = "w";
	public static final String TBL_PR = "tblPr";
	public static final String BAND_COL = "bandCol";
	public static final String BAND_ROW = "bandRow";
	public static final String FIRST_COL = "firstCol";
	public static final String FIRST_ROW = "firstRow";
	public static final String LAST_COL = "lastCol";
	public static final String LAST_ROW = "lastRow";
	public static final String TR = "tr";
	public static final String TR_H = "h";
	public static final String TABLE_STYLE_ID = "tableStyleId";
	/**
	 * Theme colour scheme slot names: accent1 to accent6 here, and dk1, dk2, lt1, lt2, hlink and
	 * folHlink further down.
	 */
	public static final String ACCENT1 = "accent1";
	public static final String ACCENT2 = "accent2";
	public static final String ACCENT3 = "accent3";
	public static final String ACCENT4 = "accent4";
	public static final String ACCENT5 = "accent5";
	public static final String ACCENT6 = "accent6";
	public static final String ANCHOR = "anchor";
	public static final String BLUE = "b";
	/**
	 * BEHIND_DOC, POSITION_H, POSITION_V, SIMPLE_POS, EFFECT_EXTENT, EXTENT, DOC_PR and the WRAP_
	 * names above belong to the anchored or inline drawing wrapper.
	 */
	public static final String BEHIND_DOC = "behindDoc";
	public static final String BG_FILL_STYLE_LST = "bgFillStyleLst";
	public static final String BLIP = "blip";
	public static final String BLIP_FILL = "blipFill";
	public static final String C_NV_GRAPHIC_FRAME_PR = "cNvGraphicFramePr";
	public static final String CLR_SCHEME = "clrScheme";
	public static final String CUST_CLR_LST = "custClrLst";
	public static final String EXTENT_CX = "cx";
	public static final String EXTENT_CY = "cy";
	public static final String DK1 = "dk1";
	public static final String DK2 = "dk2";
	public static final String DOC_PR = "docPr";
	public static final String EFFECT_EXTENT = "effectExtent";
	public static final String EMBED = "embed";
	public static final String EXT_LST = "extLst";
	public static final String SYM = "sym";
	/**
	 * ALPHA, SHADE, TINT, HUE, LUM and SAT above are colour modifier elements that apply to a
	 * colour element.
	 */
	public static final String ALPHA = "alpha";
	public static final String SHADE = "shade";
	public static final String TINT = "tint";
	public static final String CUST_GEOM = "custGeom";
	public static final String CX = "cx";
	public static final String CY = "cy";
	public static final String DEF_R_PR = "defRPr";
	public static final String EXTENT = "extent";
	public static final String EXTRA_CLR_SCHEME_LST = "extraClrSchemeLst";
	public static final String FILL_STYLE_LST = "fillStyleLst";
	public static final String FMT_SCHEME = "fmtScheme";
	public static final String FOL_HLINK = "folHlink";
	public static final String FONT_SCHEME = "fontScheme";
	public static final String GREEN = "g";
	public static final String GRAPHIC = "graphic";
	public static final String GRAPHIC_DATA = "graphicData";
	public static final String HIDDEN = "hidden";
	public static final String HLINK = "hlink";
	public static final String HSL_CLR = "hslClr";
	public static final String HUE = "hue";
	public static final String INLINE = "inline";
	public static final String LAST_CLR = "lastClr";
	public static final String LN_STYLE_LST = "lnStyleLst";
	public static final String LT1 = "lt1";
	public static final String LT2 = "lt2";
	public static final String LUM = "lum";
	public static final String NV_PIC_PR = "nvPicPr";
	public static final String OBJECT_DEFAULTS = "objectDefaults";
	public static final String PIC = "pic";
	public static final String POSITION_H = "positionH";
	public static final String POSITION_V = "positionV";
	public static final String PRST_CLR = "prstClr";
	public static final String RED = "r";
	/**
	 * Transform names: xfrm holds off with x and y, and ext with cx and cy, plus rot, flipH and
	 * flipV attributes. CH_OFF and CH_EXT are the child-space forms.
	 */
	public static final String FLIP_H = "flipH";
	public static final String FLIP_V = "flipV";
	public static final String OFF = "off";
	public static final String ROT = "rot";
	public static final String XFRM = "xfrm";
	public static final String POS_X = "x";
	public static final String POS_Y = "y";
	
	/**
	 * Distinct negative markers. ThemeBuilder passes the literal -1000, equal to SENTINEL_1000, to
	 * each ChildRule, so changing this constant alone would not change those rules.
	 */
	public static final int SENTINEL_1001 = -1001;
	public static final int SENTINEL_1002 = -1002;
	public static final int SENTINEL_1000 = -1000;
	
	/**
	 * Byte forms of cx, cy, docPr, extent, inline and pic, each holding as many bytes as the name
	 * has characters.
	 */
	public static final byte[] CX_BYTES = "cx".getBytes();
	public static final byte[] CY_BYTES = "cy".getBytes();
	public static final byte[] DOC_PR_BYTES = "docPr".getBytes();
	public static final byte[] EXTENT_BYTES = "extent".getBytes();
	public static final byte[] INLINE_BYTES = "inline".getBytes();	
	public static final byte[] PIC_BYTES = "pic".getBytes();
}

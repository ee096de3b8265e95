package com.lanrobex.office.h.b.property;

import java.util.HashMap;
import java.util.Map;

/**
 * The names and kinds of the drawing properties, by property number.
 */
public final class PropertyNameTable
{

	private static final byte SIMPLE = IntValueProperty.TYPE_CODE;

	private static final byte BOOLEAN = FlagProperty.TYPE_CODE;

	private static final byte RGB = TripleByteProperty.TYPE_CODE;

	private static final byte SHAPE_PATH = ExtendedValueProperty.TYPE_CODE;

	private static final byte COMPLEX = ByteArrayProperty.TYPE_CODE;

	private static final byte ARRAY = VariableLengthProperty.TYPE_CODE;

	private static final Map<Short, NamedByte> properties = new HashMap<Short, NamedByte>();

	static
	{
		put(0x0004, "rotation", SIMPLE);
		put(0x007F, "protectionBooleans", BOOLEAN);
		put(0x0080, "lTxid", SIMPLE);
		put(0x0081, "dxTextLeft", SIMPLE);
		put(0x0082, "dyTextTop", SIMPLE);
		put(0x0083, "dxTextRight", SIMPLE);
		put(0x0084, "dyTextBottom", SIMPLE);
		put(0x0085, "WrapText", SIMPLE);
		put(0x0086, "scaleText", SIMPLE);
		put(0x0087, "anchorText", SIMPLE);
		put(0x0088, "txflTextFlow", SIMPLE);
		put(0x0089, "cdirFont", SIMPLE);
		put(0x008A, "hspNext", SIMPLE);
		put(0x008B, "txdir", SIMPLE);
		put(0x00BF, "textBooleans", BOOLEAN);
		put(0x00C0, "gtextUNICODE", COMPLEX);
		put(0x00C2, "gtextAlign", SIMPLE);
		put(0x00C3, "gtextSize", SIMPLE);
		put(0x00C4, "gtextSpacing", SIMPLE);
		put(0x00C5, "gtextFont", COMPLEX);
		put(0x00FF, "geoTextBooleans", BOOLEAN);
		put(0x0100, "cropFromTop", SIMPLE);
		put(0x0101, "cropFromBottom", SIMPLE);
		put(0x0102, "cropFromLeft", SIMPLE);
		put(0x0103, "cropFromRight", SIMPLE);
		put(0x0104, "pib", SIMPLE);
		put(0x0105, "pibName", COMPLEX);
		put(0x0106, "pibFlags", SIMPLE);
		put(0x0107, "pictureTransparent", RGB);
		put(0x0108, "pictureContrast", SIMPLE);
		put(0x0109, "pictureBrightness", SIMPLE);
		put(0x010A, "pictureGamma", SIMPLE);
		put(0x010B, "pictureId", SIMPLE);
		put(0x010C, "pictureDblCrMod", SIMPLE);
		put(0x010D, "pictureFillCrMod", SIMPLE);
		put(0x010E, "pictureLineCrMod", SIMPLE);
		put(0x010F, "pibPrint", SIMPLE);
		put(0x013F, "blipBooleans", BOOLEAN);
		put(0x0140, "geoLeft", SIMPLE);
		put(0x0141, "geoTop", SIMPLE);
		put(0x0142, "geoRight", SIMPLE);
		put(0x0143, "geoBottom", SIMPLE);
		put(0x0144, "shapePath", SHAPE_PATH);
		put(0x0145, "pVertices", ARRAY);
		put(0x0146, "pSegmentInfo", ARRAY);
		put(0x0147, "adjustValue", SIMPLE);
		put(0x0148, "adjust2Value", SIMPLE);
		put(0x0149, "adjust3Value", SIMPLE);
		put(0x014A, "adjust4Value", SIMPLE);
		put(0x014B, "adjust5Value", SIMPLE);
		put(0x014C, "adjust6Value", SIMPLE);
		put(0x014D, "adjust7Value", SIMPLE);
		put(0x014E, "adjust8Value", SIMPLE);
		put(0x014F, "adjust9Value", SIMPLE);
		put(0x0150, "adjust10Value", SIMPLE);
		put(0x0151, "pConnectionSites", ARRAY);
		put(0x0152, "pConnectionSitesDir", ARRAY);
		put(0x0153, "xLimo", SIMPLE);
		put(0x0154, "yLimo", SIMPLE);
		put(0x0155, "pAdjustHandles", ARRAY);
		put(0x0156, "pGuides", ARRAY);
		put(0x0157, "pInscribe", ARRAY);
		put(0x0158, "cxk", SIMPLE);
		put(0x0159, "pFragments", ARRAY);
		put(0x017F, "geometryBooleans", BOOLEAN);
		put(0x0180, "fillType", SIMPLE);
		put(0x0181, "fillColor", RGB);
		put(0x0182, "fillOpacity", SIMPLE);
		put(0x0183, "fillBackColor", RGB);
		put(0x0184, "fillBackOpacity", SIMPLE);
		put(0x0185, "fillCrMod", RGB);
		put(0x0186, "fillBlip", SIMPLE);
		put(0x0187, "fillBlipName", COMPLEX);
		put(0x0188, "fillBlipFlags", SIMPLE);
		put(0x0189, "fillWidth", SIMPLE);
		put(0x018A, "fillHeight", SIMPLE);
		put(0x018B, "fillAngle", SIMPLE);
		put(0x018C, "fillFocus", SIMPLE);
		put(0x018D, "fillToLeft", SIMPLE);
		put(0x018E, "fillToTop", SIMPLE);
		put(0x018F, "fillToRight", SIMPLE);
		put(0x0190, "fillToBottom", SIMPLE);
		put(0x0191, "fillRectLeft", SIMPLE);
		put(0x0192, "fillRectTop", SIMPLE);
		put(0x0193, "fillRectRight", SIMPLE);
		put(0x0194, "fillRectBottom", SIMPLE);
		put(0x0195, "fillDztype", SIMPLE);
		put(0x0196, "fillShadePreset", SIMPLE);
		put(0x0197, "fillShadeColors", ARRAY);
		put(0x0198, "fillOriginX", SIMPLE);
		put(0x0199, "fillOriginY", SIMPLE);
		put(0x019A, "fillShapeOriginX", SIMPLE);
		put(0x019B, "fillShapeOriginY", SIMPLE);
		put(0x019C, "fillShadeType", SIMPLE);
		put(0x01BF, "fillStyleBooleans", BOOLEAN);
		put(0x01C0, "lineColor", RGB);
		put(0x01C1, "lineOpacity", SIMPLE);
		put(0x01C2, "lineBackColor", RGB);
		put(0x01C3, "lineCrMod", RGB);
		put(0x01C4, "lineType", SIMPLE);
		put(0x01C5, "lineFillBlip", SIMPLE);
		put(0x01C6, "lineFillBlipName", COMPLEX);
		put(0x01C7, "lineFillBlipFlags", SIMPLE);
		put(0x01C8, "lineFillWidth", SIMPLE);
		put(0x01C9, "lineFillHeight", SIMPLE);
		put(0x01CA, "lineFillDztype", SIMPLE);
		put(0x01CB, "lineWidth", SIMPLE);
		put(0x01CC, "lineMiterLimit", SIMPLE);
		put(0x01CD, "lineStyle", SIMPLE);
		put(0x01CE, "lineDashing", SIMPLE);
		put(0x01CF, "lineDashStyle", ARRAY);
		put(0x01D0, "lineStartArrowhead", SIMPLE);
		put(0x01D1, "lineEndArrowhead", SIMPLE);
		put(0x01D2, "lineStartArrowWidth", SIMPLE);
		put(0x01D3, "lineStartArrowLength", SIMPLE);
		put(0x01D4, "lineEndArrowWidth", SIMPLE);
		put(0x01D5, "lineEndArrowLength", SIMPLE);
		put(0x01D6, "lineJoinStyle", SIMPLE);
		put(0x01D7, "lineEndCapStyle", SIMPLE);
		put(0x01FF, "lineStyleBooleans", BOOLEAN);
		put(0x0200, "shadowType", SIMPLE);
		put(0x0201, "shadowColor", RGB);
		put(0x0202, "shadowHighlight", RGB);
		put(0x0203, "shadowCrMod", RGB);
		put(0x0204, "shadowOpacity", SIMPLE);
		put(0x0205, "shadowOffsetX", SIMPLE);
		put(0x0206, "shadowOffsetY", SIMPLE);
		put(0x0207, "shadowSecondOffsetX", SIMPLE);
		put(0x0208, "shadowSecondOffsetY", SIMPLE);
		put(0x0210, "shadowOriginX", SIMPLE);
		put(0x0211, "shadowOriginY", SIMPLE);
		put(0x023F, "shadowStyleBooleans", BOOLEAN);
		put(0x027F, "perspectiveBooleans", BOOLEAN);
		put(0x02BF, "threeDObjectBooleans", BOOLEAN);
		put(0x02FF, "threeDStyleBooleans", BOOLEAN);
		put(0x0301, "hspMaster", SIMPLE);
		put(0x0303, "cxstyle", SIMPLE);
		put(0x0304, "bWMode", SIMPLE);
		put(0x033F, "shapeBooleans", BOOLEAN);
		put(0x037F, "calloutBooleans", BOOLEAN);
		put(0x0380, "wzName", COMPLEX);
		put(0x0381, "wzDescription", COMPLEX);
		put(0x0382, "pihlShape", COMPLEX);
		put(0x0383, "pWrapPolygonVertices", ARRAY);
		put(0x0384, "dxWrapDistLeft", SIMPLE);
		put(0x0385, "dyWrapDistTop", SIMPLE);
		put(0x0386, "dxWrapDistRight", SIMPLE);
		put(0x0387, "dyWrapDistBottom", SIMPLE);
		put(0x0388, "lidRegroup", SIMPLE);
		put(0x038D, "wzTooltip", COMPLEX);
		put(0x03BF, "groupShapeBooleans", BOOLEAN);
	}

	private PropertyNameTable()
	{
	}

	private static void put(final int propNum, final String name, final byte kind)
	{
		properties.put((short) propNum, new NamedByte(name, kind));
	}

	/**
	 * @return the name of the property, or "unknown"
	 */
	public static String getName(final short propNum)
	{
		NamedByte entry = properties.get(propNum);
		return entry == null ? "unknown" : entry.getName();
	}

	/**
	 * @return the kind of the property, or {@link Property#TYPE_NONE} for an unknown number
	 */
	public static byte getType(final short propNum)
	{
		NamedByte entry = properties.get(propNum);
		return entry == null ? Property.TYPE_NONE : entry.getKind();
	}
}

package com.lanrobex.office.powerpoint.shapebuild;

import com.lanrobex.office.drawing.shape.constants.ChartSeriesElement;
import com.lanrobex.office.powerpoint.alignment.BlackWhiteMode;
import com.lanrobex.office.powerpoint.common.AutoNumberScheme;
import com.lanrobex.office.powerpoint.common.CompoundLineType;
import com.lanrobex.office.powerpoint.common.LineEnums;
import com.lanrobex.office.powerpoint.common.PaperSize;
import com.lanrobex.office.powerpoint.common.ParagraphEnums;
import com.lanrobex.office.powerpoint.common.PatternFill;
import com.lanrobex.office.powerpoint.common.PlaceholderEnums;
import com.lanrobex.office.powerpoint.common.TextBoxEnums;
import com.lanrobex.office.powerpoint.document.PlaceholderShape;
import com.lanrobex.office.powerpoint.property.IntArrayValue;
import com.lanrobex.office.powerpoint.property.TabStop;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Turns the numbers of the binary records into the enums of the render model. A number outside a
 * table gives the table's first (default) value unless noted otherwise.
 */
public final class EnumConverter {

	/** Line break inside a paragraph (vertical tab). */
	public static final String SOFT_BREAK = "\u000B";

	/**
	 * Which kind of container a builder reads its shapes from. Only a slide's date, footer and slide
	 * number placeholders are plain shapes; a master's stay placeholders, drawn on a slide only as
	 * its header/footer settings say.
	 */
	public enum ContainerKind {
		Slide, Master, Notes, NotesMaster
	}

	private EnumConverter() {
	}

	/** Slide text ends each paragraph with '\r'; a '\n' (written by some tools) counts as one too. */
	public static String convertText(String text, int textType) {
		return text == null ? null : text.replace('\n', '\r');
	}

	/** Today's date in one of the 13 date formats of a header/footer date field. */
	public static String formatDate(int dateFormat) {
		String pattern;
		switch (dateFormat) {
		case 1: pattern = "EEEE, MMMM d, yyyy"; break;
		case 2: pattern = "d MMMM yyyy"; break;
		case 3: pattern = "MMMM d, yyyy"; break;
		case 4: pattern = "d-MMM-yy"; break;
		case 5: pattern = "MMMM yy"; break;
		case 6: pattern = "MMM-yy"; break;
		case 7: pattern = "M/d/yyyy h:mm a"; break;
		case 8: pattern = "M/d/yyyy h:mm:ss a"; break;
		case 9: pattern = "H:mm"; break;
		case 10: pattern = "H:mm:ss"; break;
		case 11: pattern = "h:mm a"; break;
		case 12: pattern = "h:mm:ss a"; break;
		default: pattern = "M/d/yyyy"; break;
		}
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/** An angle in degrees brought into [0, 360). */
	public static float normalizeAngle(float angle) {
		float result = angle % 360;
		return result < 0 ? result + 360 : result;
	}

	/** Paragraph alignment: left, center, right, justify, distributed, thai distributed, justify low. */
	public static ParagraphEnums.TextAlignment toTextAlignment(int value) {
		switch (value) {
		case 1: return ParagraphEnums.TextAlignment.Center;
		case 2: return ParagraphEnums.TextAlignment.Right;
		case 3: return ParagraphEnums.TextAlignment.Justified;
		case 4: return ParagraphEnums.TextAlignment.Distributed;
		case 5: return ParagraphEnums.TextAlignment.ThaiDistributed;
		case 6: return ParagraphEnums.TextAlignment.JustifiedLow;
		default: return ParagraphEnums.TextAlignment.Left;
		}
	}

	/** Font alignment: roman (baseline), hanging (top), center, up-hold (bottom). */
	public static ParagraphEnums.FontAlignment toFontAlignment(int value) {
		switch (value) {
		case 0: return ParagraphEnums.FontAlignment.Baseline;
		case 1: return ParagraphEnums.FontAlignment.Top;
		case 2: return ParagraphEnums.FontAlignment.Center;
		case 3: return ParagraphEnums.FontAlignment.Bottom;
		default: return ParagraphEnums.FontAlignment.Automatic;
		}
	}

	/** Tab stop type: left, center, right, decimal. */
	public static TabStop.TabAlignment toTabAlignment(int value) {
		TabStop.TabAlignment[] values = TabStop.TabAlignment.values();
		return value >= 0 && value < values.length ? values[value] : TabStop.TabAlignment.Left;
	}

	/** Line end: none, triangle, stealth, diamond, oval, open arrow. */
	public static LineEnums.ArrowHead toArrowHead(int value) {
		LineEnums.ArrowHead[] values = LineEnums.ArrowHead.values();
		return value >= 0 && value < values.length ? values[value] : LineEnums.ArrowHead.NONE;
	}

	/** Line end width: narrow, medium, wide. */
	public static LineEnums.ArrowWidth toArrowWidth(int value) {
		LineEnums.ArrowWidth[] values = LineEnums.ArrowWidth.values();
		return value >= 0 && value < values.length ? values[value] : LineEnums.ArrowWidth.Medium;
	}

	/** Line end length: short, medium, long. */
	public static LineEnums.ArrowLength toArrowLength(int value) {
		LineEnums.ArrowLength[] values = LineEnums.ArrowLength.values();
		return value >= 0 && value < values.length ? values[value] : LineEnums.ArrowLength.Medium;
	}

	/** Line cap: round, square, flat. */
	public static LineEnums.LineCap toLineCap(int value) {
		switch (value) {
		case 0: return LineEnums.LineCap.Round;
		case 1: return LineEnums.LineCap.Square;
		default: return LineEnums.LineCap.Flat;
		}
	}

	/** Line join: bevel, miter, round. */
	public static LineEnums.LineJoin toLineJoin(int value) {
		switch (value) {
		case 0: return LineEnums.LineJoin.Bevel;
		case 1: return LineEnums.LineJoin.Miter;
		default: return LineEnums.LineJoin.Round;
		}
	}

	/** Compound line: simple, double, thick-thin, thin-thick, triple. */
	public static CompoundLineType toCompoundLineType(int value) {
		CompoundLineType[] values = CompoundLineType.values();
		return value >= 0 && value < values.length ? values[value] : CompoundLineType.SINGLE_LINE;
	}

	/** Line dashing: the system dashes (1-4) and the drawn ones (5-10); 0 and others are solid. */
	public static IntArrayValue toDashType(int value) {
		switch (value) {
		case 1: return IntArrayValue.TYPE_3_1;
		case 2: return IntArrayValue.TYPE_1_1;
		case 3: return IntArrayValue.TYPE_3_1_1_1;
		case 4: return IntArrayValue.TYPE_3_1_1_1_1_1;
		case 5: return IntArrayValue.TYPE_1_3;
		case 6: return IntArrayValue.TYPE_4_3;
		case 7: return IntArrayValue.TYPE_8_3;
		case 8: return IntArrayValue.TYPE_4_3_1_3;
		case 9: return IntArrayValue.TYPE_8_3_1_3;
		case 10: return IntArrayValue.TYPE_8_3_1_3_1_3;
		default: return IntArrayValue.TYPE_1;
		}
	}

	/** Black-and-white rendering mode, in the order of the enum. */
	public static BlackWhiteMode toBlackWhiteMode(int value) {
		BlackWhiteMode[] values = BlackWhiteMode.values();
		return value >= 0 && value < values.length ? values[value] : BlackWhiteMode.Automatic;
	}

	/** Bullet auto-numbering scheme, in the order of the enum. */
	public static AutoNumberScheme toAutoNumberScheme(int value) {
		AutoNumberScheme[] values = AutoNumberScheme.values();
		return value >= 0 && value < values.length ? values[value] : AutoNumberScheme.ArabicPeriod;
	}

	/** Pattern fill by its index; null for a number outside the table. */
	public static PatternFill toPattern(int value) {
		PatternFill[] values = PatternFill.values();
		return value >= 0 && value < values.length ? values[value] : null;
	}

	/** Text flow of a text box: horizontal, top to bottom, bottom to top, stacked, ... */
	public static TextBoxEnums.TextDirection toTextDirection(int value) {
		switch (value) {
		case 1: return TextBoxEnums.TextDirection.Vertical;
		case 2: return TextBoxEnums.TextDirection.Vertical270;
		case 3:
		case 5: return TextBoxEnums.TextDirection.EastAsianVertical;
		default: return TextBoxEnums.TextDirection.Horizontal;
		}
	}

	/** Placeholder kind of a shape's placeholder atom (master, notes and slide placeholders). */
	public static PlaceholderEnums.PlaceholderType toPlaceholderType(int value) {
		switch (value) {
		case 1: case 13: case 17: return PlaceholderEnums.PlaceholderType.Title;
		case 2: case 6: case 12: case 14: case 18: return PlaceholderEnums.PlaceholderType.Body;
		case 3: case 15: return PlaceholderEnums.PlaceholderType.CenteredTitle;
		case 4: case 16: return PlaceholderEnums.PlaceholderType.Subtitle;
		case 5: case 11: return PlaceholderEnums.PlaceholderType.SlideImage;
		case 7: return PlaceholderEnums.PlaceholderType.DateTime;
		case 8: return PlaceholderEnums.PlaceholderType.SlideNumber;
		case 9: return PlaceholderEnums.PlaceholderType.Footer;
		case 10: return PlaceholderEnums.PlaceholderType.Header;
		case 19: case 25: return PlaceholderEnums.PlaceholderType.Object;
		case 20: return PlaceholderEnums.PlaceholderType.Chart;
		case 21: return PlaceholderEnums.PlaceholderType.Table;
		case 22: return PlaceholderEnums.PlaceholderType.ClipArt;
		case 23: return PlaceholderEnums.PlaceholderType.Diagram;
		case 24: return PlaceholderEnums.PlaceholderType.Media;
		case 26: return PlaceholderEnums.PlaceholderType.Picture;
		default: return PlaceholderEnums.PlaceholderType.None;
		}
	}

	/** Placeholder size: full, half, quarter. */
	public static PlaceholderEnums.ZoomLevel toPlaceholderSize(int value) {
		PlaceholderEnums.ZoomLevel[] values = PlaceholderEnums.ZoomLevel.values();
		return value >= 0 && value < values.length ? values[value] : PlaceholderEnums.ZoomLevel.Full;
	}

	/** Slide layout of a slide atom's geometry. */
	public static PlaceholderShape.PlaceholderType toSlideLayout(int value) {
		switch (value) {
		case 0: case 2: return PlaceholderShape.PlaceholderType.Title;
		case 1: return PlaceholderShape.PlaceholderType.Text;
		case 7: return PlaceholderShape.PlaceholderType.TitleOnly;
		case 8: return PlaceholderShape.PlaceholderType.TwoColumnText;
		case 9: return PlaceholderShape.PlaceholderType.TextOverObject;
		case 10: return PlaceholderShape.PlaceholderType.TextAndTwoObjects;
		case 11: return PlaceholderShape.PlaceholderType.TwoObjectsAndText;
		case 13: return PlaceholderShape.PlaceholderType.TwoObjectsOverText;
		case 14: return PlaceholderShape.PlaceholderType.FourObjects;
		case 15: return PlaceholderShape.PlaceholderType.Object;
		case 16: return PlaceholderShape.PlaceholderType.Blank;
		case 17: return PlaceholderShape.PlaceholderType.VerticalTitleAndText;
		case 18: return PlaceholderShape.PlaceholderType.VerticalTitleAndTextOverChart;
		default: return PlaceholderShape.PlaceholderType.Custom;
		}
	}

	/** Slide size kind of the document atom: on-screen, letter, A4, 35mm, overhead, banner, custom. */
	public static PaperSize toSlideSizeType(int value) {
		switch (value) {
		case 0: return PaperSize.SCREEN4X3;
		case 1: return PaperSize.LETTER;
		case 2: return PaperSize.A4;
		case 3: return PaperSize.THIRTY_FIVE_MM;
		case 4: return PaperSize.OVERHEAD;
		case 5: return PaperSize.BANNER;
		default: return PaperSize.CUSTOM;
		}
	}

	/**
	 * Preset geometry name of a binary shape type, given by its type name; null for a shape drawn
	 * from its own vertices.
	 */
	public static String toGeometryName(String shapeName) {
		switch (ChartSeriesElement.getShapeId(shapeName)) {
		case 1: case 75: case 202: return "rect";
		case 2: return "roundRect";
		case 3: return "ellipse";
		case 4: return "diamond";
		case 5: return "triangle";
		case 6: return "rtTriangle";
		case 7: return "parallelogram";
		case 8: return "trapezoid";
		case 9: return "hexagon";
		case 10: return "octagon";
		case 11: return "plus";
		case 12: return "star5";
		case 13: return "rightArrow";
		case 15: return "homePlate";
		case 16: return "cube";
		case 19: return "arc";
		case 20: return "line";
		case 21: return "plaque";
		case 22: return "can";
		case 23: return "donut";
		case 32: return "straightConnector1";
		case 33: return "bentConnector2";
		case 34: return "bentConnector3";
		case 35: return "bentConnector4";
		case 36: return "bentConnector5";
		case 37: return "curvedConnector2";
		case 38: return "curvedConnector3";
		case 39: return "curvedConnector4";
		case 40: return "curvedConnector5";
		case 55: return "chevron";
		case 56: return "pentagon";
		case 66: return "leftArrow";
		case 67: return "downArrow";
		case 68: return "upArrow";
		case 69: return "leftRightArrow";
		case 70: return "upDownArrow";
		case 74: return "heart";
		case 96: return "smileyFace";
		case 183: return "sun";
		case 184: return "moon";
		default: return null;
		}
	}
}

/*
 * Turns attribute value strings into enum constants, guide expression trees and font properties,
 * and evaluates guide formulas whose operands are already numbers. The enum lookups compare the
 * token against literals with String.equals, so matching is case sensitive and a null token does
 * not throw by itself. On an unknown token, each method does one of three things: it throws a
 * RuntimeException, returns null, or returns a fixed default. parseGuideFormula splits a formula
 * and sends each operand through parseGuideValue, which tries parseGuideConstant before a number
 * match. evaluateFormula applies the same operators through the arithmetic helpers, and applyFont
 * with applyPitchFamily writes font attributes into a PropertySet.
 */
package com.lanrobex.office.powerpoint.attrparse;

import com.lanrobex.office.powerpoint.drawingml.model.TextFont;
import com.lanrobex.office.powerpoint.i.formula.NamedValue;
import com.lanrobex.office.powerpoint.i.formula.MulDivExpression;
import com.lanrobex.office.powerpoint.i.formula.SinAtan2;
import com.lanrobex.office.powerpoint.i.formula.Sqrt;
import com.lanrobex.office.powerpoint.i.formula.Tan;
import com.lanrobex.office.powerpoint.chart.ChartAxis;
import com.lanrobex.office.powerpoint.alignment.BlackWhiteMode;
import com.lanrobex.office.powerpoint.common.PaperSize;
import com.lanrobex.office.powerpoint.common.SpacingUnit;
import com.lanrobex.office.powerpoint.common.TextBoxEnums;
import com.lanrobex.office.powerpoint.common.TextBoxEnums.TextAnchor;
import com.lanrobex.office.powerpoint.common.TextBoxEnums.TextDirection;
import com.lanrobex.office.powerpoint.common.TextBoxEnums.TextOverflow;
import com.lanrobex.office.powerpoint.common.AutoNumberScheme;
import com.lanrobex.office.powerpoint.common.GridDirection;
import com.lanrobex.office.powerpoint.common.ViewType;
import com.lanrobex.office.powerpoint.common.ShadowPlacement;
import com.lanrobex.office.powerpoint.common.ReflectionDirection;
import com.lanrobex.office.powerpoint.common.BarGrouping;
import com.lanrobex.office.powerpoint.common.ChartKind;
import com.lanrobex.office.powerpoint.property.common.PresetColor;
import com.lanrobex.office.powerpoint.common.PatternFill;
import com.lanrobex.office.powerpoint.common.AlignmentGrid;
import com.lanrobex.office.powerpoint.common.ShapeKind;
import com.lanrobex.office.powerpoint.common.FontConstants;
import com.lanrobex.office.powerpoint.common.PlaceholderEnums.PlaceholderType;
import com.lanrobex.office.powerpoint.property.PanoseValue;
import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.property.TabStop.TabAlignment;
import com.lanrobex.office.powerpoint.property.Measure;
import com.lanrobex.office.powerpoint.property.TextProperties2;
import com.lanrobex.office.powerpoint.property.PropertySet;
import com.lanrobex.office.powerpoint.property.IntValue;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.PropertyValue2.ColorReference;

import java.util.regex.Pattern;

/**
 * Has only static members and no per-instance state, so every method is called without an
 * instance. The only shared mutable state is the two public TextProperties2 objects.
 */
public class AttributeParser {

    /**
     * With matches(), the whole token must fit: an optional minus followed by one or more digits.
     * "-21600" qualifies, but "1.5" and "+5" do not, so parseGuideValue treats those as names. The
     * compiled Pattern is shared between calls, and each call creates its own Matcher.
     */
    private static final Pattern numberPattern = Pattern.compile("-?\\d+");

    /**
     * Created when the class initializes, before the static block below fills it, because field
     * initializers and static blocks run in textual order. The object is public, static and
     * changed through setProperty, so a change made by one caller is seen by every other caller.
     */
    public static final TextProperties2 defaultProperties = new TextProperties2();

    /**
     * Final but assigned in the static block rather than here. The compiler accepts this because
     * static initialization assigns it exactly once. It starts with no entries.
     */
    public static final TextProperties2 properties;

    static {
        // Seeds the shared defaults with two entries, under ids 1801 and 1804. The static block
        // completes before any other code can read defaultProperties, so readers never see it
        // empty. The second value is wrapped in a ColorReference around an RGB value built by
        // Color2.fromRgb.
        defaultProperties.setProperty(1801, Measure.create(2, 9545));
        defaultProperties.setProperty(1804, new ColorReference(Color2.fromRgb(0x868686)));
        properties = new TextProperties2();
    }

    /**
     * Maps a preset guide name to its GuideConstant by exact, case-sensitive comparison, testing
     * each literal in turn. For an unmatched or null token it returns null rather than throwing,
     * and parseGuideValue depends on that null to fall through to its number and name cases. For
     * example "wd2" returns _wd2, while "WD2" or "adj1" return null.
     */
    public static com.lanrobex.office.powerpoint.i.formula.GuideConstant parseGuideConstant(String type) {
        if ("3cd4".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._3cd4;
        }
        if ("3cd8".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._3cd8;
        }
        if ("5cd8".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._5cd8;
        }
        if ("7cd8".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._7cd8;
        }
        // Single letters such as b, h, l, r, t and w are presets as well. Because parseGuideValue
        // tries this method first, those names never become a NamedValue.
        if ("b".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._b;
        }
        if ("cd2".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._cd2;
        }
        if ("cd4".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._cd4;
        }
        if ("cd8".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._cd8;
        }
        if ("h".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._h;
        }
        if ("hc".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._hc;
        }
        if ("hd2".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._hd2;
        }
        if ("hd4".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._hd4;
        }
        if ("hd5".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._hd5;
        }
        if ("hd6".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._hd6;
        }
        if ("hd8".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._hd8;
        }
        if ("l".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._l;
        }
        if ("ls".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._ls;
        }
        if ("r".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._r;
        }
        if ("ss".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._ss;
        }
        if ("ssd2".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._ssd2;
        }
        if ("ssd4".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._ssd4;
        }
        if ("ssd6".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._ssd6;
        }
        if ("ssd8".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._ssd8;
        }
        if ("t".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._t;
        }
        if ("vc".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._vc;
        }
        if ("w".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._w;
        }
        if ("wd2".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._wd2;
        }
        if ("wd4".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._wd4;
        }
        if ("wd5".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._wd5;
        }
        if ("wd6".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._wd6;
        }
        if ("wd8".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._wd8;
        }
        // Each comparison is exact, so "wd10" cannot be caught by the earlier "wd1..." style
        // tests; the order of the checks does not change the result.
        if ("wd10".equals(type)) {
            return com.lanrobex.office.powerpoint.i.formula.GuideConstant._wd10;
        }

        // Reaching here means no preset matched. Returning null rather than throwing lets
        // parseGuideValue go on to treat the token as a number or a guide name.
        return null;
    }


    /**
     * Resolves a split-type token: "cust" maps to Custom and "percent" to Percentage, and the
     * other three map to the constant of the same word. Anything else, null included, throws a
     * RuntimeException whose message carries the token, so a caller that wants a fallback must
     * catch it.
     */
    public static SpacingUnit parseSplitType(String type) {
        if ("auto".equals(type)) {
            return SpacingUnit.Auto;
        }
        if ("cust".equals(type)) {
            return SpacingUnit.Custom;
        }
        if ("percent".equals(type)) {
            return SpacingUnit.Percentage;
        }
        if ("pos".equals(type)) {
            return SpacingUnit.Position;
        }
        if ("val".equals(type)) {
            return SpacingUnit.Value;
        }
        throw new RuntimeException("SplitType shouldn't have type:" + type);
    }


    /**
     * Accepts only "bar" and "pie" and returns a ChartKind. Any other token throws, including null
     * or a differently cased "Bar".
     */
    public static ChartKind parseOfPieType(String type) {
        if ("bar".equals(type)) {
            return ChartKind.Bar;
        }
        if ("pie".equals(type)) {
            return ChartKind.Pie;
        }
        throw new RuntimeException("OfPieType shouldn't have type:" + type);
    }


    /**
     * Maps the side codes to ReflectionDirection values. "tr" is the only two-letter code and
     * gives TopRight. There is no code for top-left or center, so such tokens throw along with
     * null.
     */
    public static ReflectionDirection parseLegendPosition(String type) {
        if ("b".equals(type)) {
            return ReflectionDirection.Bottom;
        }
        if ("l".equals(type)) {
            return ReflectionDirection.Left;
        }
        if ("r".equals(type)) {
            return ReflectionDirection.Right;
        }
        if ("t".equals(type)) {
            return ReflectionDirection.Top;
        }
        if ("tr".equals(type)) {
            return ReflectionDirection.TopRight;
        }
        throw new RuntimeException("LegendPosition shouldn't have type:" + type);
    }

    /**
     * Accepts three grouping tokens; a "clustered" token throws here, while parseBarGrouping
     * accepts it. The two methods return different enum types, so one cannot stand in for the
     * other.
     */
    public static BarGrouping parseLineGrouping(String type) {
        if ("percentStacked".equals(type)) {
            return BarGrouping.PercentStacked;
        }
        if ("stacked".equals(type)) {
            return BarGrouping.Stacked;
        }
        if ("standard".equals(type)) {
            return BarGrouping.Standard;
        }
        throw new RuntimeException("LineGrouping shouldn't have type:" + type);
    }

    /**
     * Converts a 3D bar shape token to Bar3DShape. "coneToMax" gives ConeToMax and "pyramidToMax"
     * gives PyramidToMaximum. Unknown or null tokens throw a RuntimeException naming the token.
     */
    public static com.lanrobex.office.powerpoint.view.chart.Bar3DChart.Bar3DShape parseShapeType(String type) {
        if ("box".equals(type)) {
            return com.lanrobex.office.powerpoint.view.chart.Bar3DChart.Bar3DShape.Box;
        }
        if ("cone".equals(type)) {
            return com.lanrobex.office.powerpoint.view.chart.Bar3DChart.Bar3DShape.Cone;
        }
        if ("coneToMax".equals(type)) {
            return com.lanrobex.office.powerpoint.view.chart.Bar3DChart.Bar3DShape.ConeToMax;
        }
        if ("cylinder".equals(type)) {
            return com.lanrobex.office.powerpoint.view.chart.Bar3DChart.Bar3DShape.Cylinder;
        }
        if ("pyramid".equals(type)) {
            return com.lanrobex.office.powerpoint.view.chart.Bar3DChart.Bar3DShape.Pyramid;
        }
        if ("pyramidToMax".equals(type)) {
            return com.lanrobex.office.powerpoint.view.chart.Bar3DChart.Bar3DShape.PyramidToMaximum;
        }
        throw new RuntimeException("ShapeType shouldn't have type:" + type);
    }


    /**
     * Maps four justification tokens to GroupAlign constants spelled exactly like the tokens.
     * "centerGroup" is kept apart from "center", and any other token throws.
     */
    public static com.lanrobex.office.powerpoint.math.layout.GroupAlign parseJustification(String type) {
        if ("center".equals(type)) {
            return com.lanrobex.office.powerpoint.math.layout.GroupAlign.center;
        }
        if ("centerGroup".equals(type)) {
            return com.lanrobex.office.powerpoint.math.layout.GroupAlign.centerGroup;
        }
        if ("left".equals(type)) {
            return com.lanrobex.office.powerpoint.math.layout.GroupAlign.left;
        }
        if ("right".equals(type)) {
            return com.lanrobex.office.powerpoint.math.layout.GroupAlign.right;
        }
        throw new RuntimeException("Justification shouldn't have type:" + type);
    }

    /**
     * Recognizes only "bot" and "top". A "center" token throws here, although
     * parseVerticalAlignment accepts it and returns a different enum.
     */
    public static com.lanrobex.office.powerpoint.math.layout.VerticalAlign parseTopBottom(String type) {
        if ("bot".equals(type)) {
            return com.lanrobex.office.powerpoint.math.layout.VerticalAlign.bot;
        }
        if ("top".equals(type)) {
            return com.lanrobex.office.powerpoint.math.layout.VerticalAlign.top;
        }
        throw new RuntimeException("TopBot shouldn't have type:" + type);
    }


    /**
     * Returns a primitive boolean, so there is no null or default result. "on" gives true and
     * "off" gives false. Every other token throws, including "true", "1" and null.
     */
    public static boolean parseOnOff(String type) {
        if ("on".equals(type)) {
            return true;
        }
        if ("off".equals(type)) {
            return false;
        }
        throw new RuntimeException("OnOff shouldn't have type:" + type);
    }


    /**
     * Accepts "centered" and "match" only, each mapped to the MatchMode constant of the same
     * spelling; other input throws.
     */
    public static com.lanrobex.office.powerpoint.math.layout.MatchMode parseShapeDelimiters(String type) {
        if ("centered".equals(type)) {
            return com.lanrobex.office.powerpoint.math.layout.MatchMode.centered;
        }
        if ("match".equals(type)) {
            return com.lanrobex.office.powerpoint.math.layout.MatchMode.match;
        }
        throw new RuntimeException("ShapeDelimiters shouldn't have type:" + type);
    }


    /**
     * Three-way counterpart of parseTopBottom with an extra "center", returning VerticalPosition
     * constants spelled like the tokens. Anything else throws.
     */
    public static com.lanrobex.office.powerpoint.math.layout.VerticalPosition parseVerticalAlignment(String type) {
        if ("bot".equals(type)) {
            return com.lanrobex.office.powerpoint.math.layout.VerticalPosition.bot;
        }
        if ("center".equals(type)) {
            return com.lanrobex.office.powerpoint.math.layout.VerticalPosition.center;
        }
        if ("top".equals(type)) {
            return com.lanrobex.office.powerpoint.math.layout.VerticalPosition.top;
        }
        throw new RuntimeException("VerticalAlignment shouldn't have type:" + type);
    }

    /**
     * Maps the four fraction styles to FractionType. "noBar" and "skw" are matched exactly, so
     * "nobar" or "skew" throw.
     */
    public static com.lanrobex.office.powerpoint.math.layout.FractionType parseFractionType(String type) {
        if ("bar".equals(type)) {
            return com.lanrobex.office.powerpoint.math.layout.FractionType.bar;
        }
        if ("lin".equals(type)) {
            return com.lanrobex.office.powerpoint.math.layout.FractionType.lin;
        }
        if ("noBar".equals(type)) {
            return com.lanrobex.office.powerpoint.math.layout.FractionType.noBar;
        }

        if ("skw".equals(type)) {
            return com.lanrobex.office.powerpoint.math.layout.FractionType.skw;
        }
        throw new RuntimeException("FractionType shouldn't have type:" + type);
    }


    /**
     * Uses the center, left and right tokens of parseJustification but returns HorizontalAlign.
     * There is no "centerGroup" case, so that token throws here.
     */
    public static com.lanrobex.office.powerpoint.math.layout.HorizontalAlign parseHorizontalAlignment(String type) {
        if ("center".equals(type)) {
            return com.lanrobex.office.powerpoint.math.layout.HorizontalAlign.center;
        }
        if ("left".equals(type)) {
            return com.lanrobex.office.powerpoint.math.layout.HorizontalAlign.left;
        }
        if ("right".equals(type)) {
            return com.lanrobex.office.powerpoint.math.layout.HorizontalAlign.right;
        }
        throw new RuntimeException("HorizontalAlignment shouldn't have type:" + type);
    }

    /**
     * Two-value lookup: only "subSup" and "undOvr" are accepted, and anything else, null included,
     * throws.
     */
    public static com.lanrobex.office.powerpoint.math.layout.LimitLocation parseLimitLocation(String type) {
        if ("subSup".equals(type)) {
            return com.lanrobex.office.powerpoint.math.layout.LimitLocation.subSup;
        }
        if ("undOvr".equals(type)) {
            return com.lanrobex.office.powerpoint.math.layout.LimitLocation.undOvr;
        }
        throw new RuntimeException("LimitLocation shouldn't have type:" + type);
    }


    /**
     * Accepts "clustered" in addition to the three tokens of parseLineGrouping, and returns
     * ChartGrouping rather than BarGrouping. Unknown tokens throw with the token in the message.
     */
    public static com.lanrobex.office.powerpoint.common.ChartGrouping parseBarGrouping(String type) {
        if ("clustered".equals(type)) {
            return com.lanrobex.office.powerpoint.common.ChartGrouping.Clustered;
        }
        if ("percentStacked".equals(type)) {
            return com.lanrobex.office.powerpoint.common.ChartGrouping.PercentStacked;
        }
        if ("stacked".equals(type)) {
            return com.lanrobex.office.powerpoint.common.ChartGrouping.Stacked;
        }
        if ("standard".equals(type)) {
            return com.lanrobex.office.powerpoint.common.ChartGrouping.Standard;
        }
        throw new RuntimeException("BarGrouping shouldn't have type:" + type);
    }


    /**
     * "bar" gives Bar and "col" gives Column; no other spelling such as "column" is accepted.
     */
    public static com.lanrobex.office.powerpoint.common.BarColumnType parseBarDirection(String type) {
        if ("bar".equals(type)) {
            return com.lanrobex.office.powerpoint.common.BarColumnType.Bar;
        }
        if ("col".equals(type)) {
            return com.lanrobex.office.powerpoint.common.BarColumnType.Column;
        }
        throw new RuntimeException("BarDirection shouldn't have type:" + type);
    }


    /**
     * Uses short codes: "ctr" gives Center, "l" Left and "r" Right. Longer spellings such as
     * "center" or "left" throw.
     */
    public static com.lanrobex.office.powerpoint.chart.axis.AxisLabels.LabelAlignment parseLabelAlignment(String type) {
        if ("ctr".equals(type)) {
            return com.lanrobex.office.powerpoint.chart.axis.AxisLabels.LabelAlignment.Center;
        }
        if ("l".equals(type)) {
            return com.lanrobex.office.powerpoint.chart.axis.AxisLabels.LabelAlignment.Left;
        }
        if ("r".equals(type)) {
            return com.lanrobex.office.powerpoint.chart.axis.AxisLabels.LabelAlignment.Right;
        }
        throw new RuntimeException("LabelAlignment shouldn't have type:" + type);
    }

    /**
     * Two-value lookup of the layout mode into EdgeFactorMode; any other token throws.
     */
    public static com.lanrobex.office.powerpoint.common.EdgeFactorMode parseLayoutModeType(String type) {
        if ("edge".equals(type)) {
            return com.lanrobex.office.powerpoint.common.EdgeFactorMode.Edge;
        }
        if ("factor".equals(type)) {
            return com.lanrobex.office.powerpoint.common.EdgeFactorMode.Factor;
        }
        throw new RuntimeException("LayoutModeType shouldn't have type:" + type);
    }

    /**
     * Maps "inner" to ShadowPlacement.Inner and "outer" to ShadowPlacement.Outer; other tokens
     * throw.
     */
    public static ShadowPlacement parseLayoutTargetType(String type) {
        if ("inner".equals(type)) {
            return ShadowPlacement.Inner;
        }
        if ("outer".equals(type)) {
            return ShadowPlacement.Outer;
        }
        throw new RuntimeException("LayoutTargetType shouldn't have type:" + type);
    }

    /**
     * Maps the nine display unit names, from "hundreds" to "trillions", to DisplayUnit constants.
     * Matching uses the exact lower camel case, so "Millions" or "ten_millions" throw.
     */
    public static com.lanrobex.office.powerpoint.chart.axis.DisplayUnitScale.DisplayUnit parseBuiltUnitType(String type) {
        if ("billions".equals(type)) {
            return com.lanrobex.office.powerpoint.chart.axis.DisplayUnitScale.DisplayUnit.Billions;
        }
        if ("hundredMillions".equals(type)) {
            return com.lanrobex.office.powerpoint.chart.axis.DisplayUnitScale.DisplayUnit.HundredMillions;
        }
        if ("hundreds".equals(type)) {
            return com.lanrobex.office.powerpoint.chart.axis.DisplayUnitScale.DisplayUnit.Hundreds;
        }
        if ("hundredThousands".equals(type)) {
            return com.lanrobex.office.powerpoint.chart.axis.DisplayUnitScale.DisplayUnit.HundredThousands;
        }
        if ("millions".equals(type)) {
            return com.lanrobex.office.powerpoint.chart.axis.DisplayUnitScale.DisplayUnit.Millions;
        }
        if ("tenMillions".equals(type)) {
            return com.lanrobex.office.powerpoint.chart.axis.DisplayUnitScale.DisplayUnit.TenMillions;
        }
        if ("tenThousands".equals(type)) {
            return com.lanrobex.office.powerpoint.chart.axis.DisplayUnitScale.DisplayUnit.TenThousands;
        }
        if ("thousands".equals(type)) {
            return com.lanrobex.office.powerpoint.chart.axis.DisplayUnitScale.DisplayUnit.Thousands;
        }
        if ("trillions".equals(type)) {
            return com.lanrobex.office.powerpoint.chart.axis.DisplayUnitScale.DisplayUnit.Trillions;
        }
        throw new RuntimeException("BuiltType shouldn't have type:" + type);
    }


    /**
     * "midCat" becomes MidpointOfCategory and "between" becomes Between; no other token is
     * accepted.
     */
    public static com.lanrobex.office.powerpoint.chart.axis.RangeSeries.CrossBetween parseCrossBetween(String type) {
        if ("between".equals(type)) {
            return com.lanrobex.office.powerpoint.chart.axis.RangeSeries.CrossBetween.Between;
        }
        if ("midCat".equals(type)) {
            return com.lanrobex.office.powerpoint.chart.axis.RangeSeries.CrossBetween.MidpointOfCategory;
        }
        throw new RuntimeException("CrossBetween shouldn't have type:" + type);
    }


    /**
     * "autoZero" gives AxisCrossesAtZero, "max" gives Maximum and "min" gives Minimum; other input
     * throws.
     */
    public static com.lanrobex.office.powerpoint.chart.axis.CrossesValue.CrossesMode parseAxisCrosses(String type) {
        if ("autoZero".equals(type)) {
            return com.lanrobex.office.powerpoint.chart.axis.CrossesValue.CrossesMode.AxisCrossesAtZero;
        }
        if ("max".equals(type)) {
            return com.lanrobex.office.powerpoint.chart.axis.CrossesValue.CrossesMode.Maximum;
        }
        if ("min".equals(type)) {
            return com.lanrobex.office.powerpoint.chart.axis.CrossesValue.CrossesMode.Minimum;
        }
        throw new RuntimeException("Crosses shouldn't have type:" + type);
    }

    /**
     * Maps four tick label position tokens to CrossMode. "nextTo" must keep its capital T to
     * match, and "none" is a real value here, not an absence.
     */
    public static com.lanrobex.office.powerpoint.chart.AxisScale.CrossMode parseScalingTickLabel(String type) {
        if ("high".equals(type)) {
            return com.lanrobex.office.powerpoint.chart.AxisScale.CrossMode.High;
        }
        if ("low".equals(type)) {
            return com.lanrobex.office.powerpoint.chart.AxisScale.CrossMode.Low;
        }
        if ("nextTo".equals(type)) {
            return com.lanrobex.office.powerpoint.chart.AxisScale.CrossMode.NextTo;
        }
        if ("none".equals(type)) {
            return com.lanrobex.office.powerpoint.chart.AxisScale.CrossMode.None;
        }
        throw new RuntimeException("ScalingTickLebal shouldn't have type:" + type);
    }

    /**
     * Maps the tick mark tokens "cross", "in", "none" and "out" to TickPosition; others throw.
     */
    public static com.lanrobex.office.powerpoint.chart.AxisScale.TickPosition parseScalingTickMark(String type) {
        if ("cross".equals(type)) {
            return com.lanrobex.office.powerpoint.chart.AxisScale.TickPosition.Cross;
        }
        if ("in".equals(type)) {
            return com.lanrobex.office.powerpoint.chart.AxisScale.TickPosition.In;
        }
        if ("none".equals(type)) {
            return com.lanrobex.office.powerpoint.chart.AxisScale.TickPosition.None;
        }
        if ("out".equals(type)) {
            return com.lanrobex.office.powerpoint.chart.AxisScale.TickPosition.Out;
        }
        throw new RuntimeException("ScalingTickMark shouldn't have type:" + type);
    }

    /**
     * Two orientation tokens, "maxMin" and "minMax", each map to the ScaleOrder constant with the
     * same letters; any other token throws.
     */
    public static com.lanrobex.office.powerpoint.chart.AxisScale.ScaleOrder parseScalingOrientation(String type) {
        if ("maxMin".equals(type)) {
            return com.lanrobex.office.powerpoint.chart.AxisScale.ScaleOrder.MaxMin;
        }
        if ("minMax".equals(type)) {
            return com.lanrobex.office.powerpoint.chart.AxisScale.ScaleOrder.MinMax;
        }
        throw new RuntimeException("ScalingOrientation shouldn't have type:" + type);
    }


    /**
     * Maps the single-letter side codes b, l, r and t to AxisPosition. Unlike parseLegendPosition
     * there is no "tr", so that token throws here.
     */
    public static ChartAxis.AxisPosition parseAxisPosition(String type) {
        if ("b".equals(type)) {
            return ChartAxis.AxisPosition.Bottom;
        }
        if ("l".equals(type)) {
            return ChartAxis.AxisPosition.Left;
        }
        if ("r".equals(type)) {
            return ChartAxis.AxisPosition.Right;
        }
        if ("t".equals(type)) {
            return ChartAxis.AxisPosition.Top;
        }
        throw new RuntimeException("AxisPosition shouldn't have type:" + type);
    }


    /**
     * Allows a missing attribute: null returns None, as does "none". "x" gives Horizontal, "y"
     * gives Vertical and "xy" gives both. Any other non-null value, such as "yx", throws.
     */
    public static GridDirection parseTileFlip(String type) {
        GridDirection flip = GridDirection.None;
        if (type == null) {
            flip = GridDirection.None;
        } else if ("none".equals(type)) {
            flip = GridDirection.None;
        } else if ("x".equals(type)) {
            flip = GridDirection.Horizontal;
        } else if ("y".equals(type)) {
            flip = GridDirection.Vertical;
        } else if ("xy".equals(type)) {
            flip = GridDirection.HorizontalVertical;
        } else {
            // The message includes the rejected token so a failing value can be found in the
            // source data.
            throw new RuntimeException("TileFlipEnum shoudn't have type:" + type);
        }
        return flip;
    }


    /**
     * Null means the attribute is absent and gives TopLeft, the same result as "tl". The nine
     * codes cover four corners, four edges and "ctr". Any other non-null token throws instead of
     * falling back.
     */
    public static AlignmentGrid parseRectangleAlignment(String type) {
        AlignmentGrid alignment = AlignmentGrid.TopLeft;
        if (type == null) {
            alignment = AlignmentGrid.TopLeft;
        } else if ("b".equals(type)) {
            alignment = AlignmentGrid.Bottom;
        } else if ("bl".equals(type)) {
            alignment = AlignmentGrid.BottomLeft;
        } else if ("br".equals(type)) {
            alignment = AlignmentGrid.BottomRight;
        } else if ("ctr".equals(type)) {
            alignment = AlignmentGrid.Center;
        } else if ("l".equals(type)) {
            alignment = AlignmentGrid.Left;
        } else if ("r".equals(type)) {
            alignment = AlignmentGrid.Right;
        } else if ("t".equals(type)) {
            alignment = AlignmentGrid.Top;
        } else if ("tl".equals(type)) {
            alignment = AlignmentGrid.TopLeft;
        } else if ("tr".equals(type)) {
            alignment = AlignmentGrid.TopRight;
        } else {
            throw new RuntimeException("RectangleAlignment shoudn't have type:" + type);
        }
        return alignment;
    }


    /**
     * Strict counterpart of parseTextDirectionDefault with the same seven mappings. Instead of
     * defaulting, it throws on an unknown or null token. "vert270" is a separate constant from
     * "vert", and the two word-art tokens map to two separate constants.
     */
    public static TextBoxEnums.TextDirection parseTextDirection(String type) {
        TextDirection direction;
        if ("eaVert".equals(type))
            direction = TextDirection.EastAsianVertical;
        else if ("horz".equals(type))
            direction = TextDirection.Horizontal;
        else if ("mongolianVert".equals(type))
            direction = TextDirection.MongolianVerticl;
        else if ("vert".equals(type))
            direction = TextDirection.Vertical;
        else if ("vert270".equals(type))
            direction = TextDirection.Vertical270;
        else if ("wordArtVert".equals(type))
            direction = TextDirection.WordArtVertical;
        else if ("wordArtVertRtl".equals(type))
            direction = TextDirection.WordArtVerticalRightToLeft;
        else {
            throw new RuntimeException("Illgal Direction Type :" + type);
        }
        return direction;
    }


    public static com.lanrobex.office.powerpoint.i.formula.AbstractExpression parseGuideFormula(String formula) {
        // A null formula throws NullPointerException here. The operands are positional, so
        // commands[0] is taken as the operator in every branch.
        String[] commands = formula.split(" ");
        // Operands reach each constructor in the order they are written, so para1 is the first
        // token after the operator.
        if ("*/".equals(commands[0])) {
            com.lanrobex.office.powerpoint.i.formula.Expression para1 = AttributeParser.parseGuideValue(commands[1]);
            com.lanrobex.office.powerpoint.i.formula.Expression para2 = AttributeParser.parseGuideValue(commands[2]);
            com.lanrobex.office.powerpoint.i.formula.Expression para3 = AttributeParser.parseGuideValue(commands[3]);
            return new MulDivExpression(para1, para2, para3);
        } else if ("+-".equals(commands[0])) {
            com.lanrobex.office.powerpoint.i.formula.Expression para1 = AttributeParser.parseGuideValue(commands[1]);
            com.lanrobex.office.powerpoint.i.formula.Expression para2 = AttributeParser.parseGuideValue(commands[2]);
            com.lanrobex.office.powerpoint.i.formula.Expression para3 = AttributeParser.parseGuideValue(commands[3]);
            // For the same "+-" operator, evaluateFormula computes addSubtract, which is a + b -
            // c.
            return new com.lanrobex.office.powerpoint.i.formula.AddSubtractExpression(para1, para2, para3);
        } else if ("+/".equals(commands[0])) {
            com.lanrobex.office.powerpoint.i.formula.Expression para1 = AttributeParser.parseGuideValue(commands[1]);
            com.lanrobex.office.powerpoint.i.formula.Expression para2 = AttributeParser.parseGuideValue(commands[2]);
            com.lanrobex.office.powerpoint.i.formula.Expression para3 = AttributeParser.parseGuideValue(commands[3]);
            // For the same "+/" operator, evaluateFormula computes addDivide, which is (a + b) /
            // c.
            return new com.lanrobex.office.powerpoint.i.formula.DivideSumExpression(para1, para2, para3);
        } else if ("?:".equals(commands[0])) {
            com.lanrobex.office.powerpoint.i.formula.Expression para1 = AttributeParser.parseGuideValue(commands[1]);
            com.lanrobex.office.powerpoint.i.formula.Expression para2 = AttributeParser.parseGuideValue(commands[2]);
            com.lanrobex.office.powerpoint.i.formula.Expression para3 = AttributeParser.parseGuideValue(commands[3]);
            // For "?:", evaluateFormula picks the second operand when the first is above zero and
            // the third otherwise.
            return new com.lanrobex.office.powerpoint.i.formula.ConditionalExpression(para1, para2, para3);
        } else if ("abs".equals(commands[0])) {
            com.lanrobex.office.powerpoint.i.formula.Expression para1 = AttributeParser.parseGuideValue(commands[1]);
            // abs reads only commands[1]; any further tokens are ignored.
            return new com.lanrobex.office.powerpoint.i.formula.AbsExpression(para1);
        } else if ("at2".equals(commands[0])) {
            com.lanrobex.office.powerpoint.i.formula.Expression para1 = AttributeParser.parseGuideValue(commands[1]);
            com.lanrobex.office.powerpoint.i.formula.Expression para2 = AttributeParser.parseGuideValue(commands[2]);
            // at2 keeps the written order of its two operands; evaluateFormula passes them to
            // angleOf as x and then y.
            return new com.lanrobex.office.powerpoint.i.formula.Atan2Expression(para1, para2);
        } else if ("cat2".equals(commands[0])) {
            com.lanrobex.office.powerpoint.i.formula.Expression para1 = AttributeParser.parseGuideValue(commands[1]);
            com.lanrobex.office.powerpoint.i.formula.Expression para2 = AttributeParser.parseGuideValue(commands[2]);
            com.lanrobex.office.powerpoint.i.formula.Expression para3 = AttributeParser.parseGuideValue(commands[3]);
            // For cat2, evaluateFormula computes a * cos(atan(y / x)) with the operands in written
            // order.
            return new com.lanrobex.office.powerpoint.i.formula.CosineOfAtanExpression(para1, para2, para3);
        } else if ("cos".equals(commands[0])) {
            com.lanrobex.office.powerpoint.i.formula.Expression para1 = AttributeParser.parseGuideValue(commands[1]);
            com.lanrobex.office.powerpoint.i.formula.Expression para2 = AttributeParser.parseGuideValue(commands[2]);
            // For cos, evaluateFormula passes the second operand straight to Math.cos, so it is
            // read in radians on that path.
            return new com.lanrobex.office.powerpoint.i.formula.ScaledCosineExpression(para1, para2);
        } else if ("max".equals(commands[0])) {
            com.lanrobex.office.powerpoint.i.formula.Expression para1 = AttributeParser.parseGuideValue(commands[1]);
            com.lanrobex.office.powerpoint.i.formula.Expression para2 = AttributeParser.parseGuideValue(commands[2]);
            return new com.lanrobex.office.powerpoint.i.formula.MaxExpression(para1, para2);
        } else if ("min".equals(commands[0])) {
            com.lanrobex.office.powerpoint.i.formula.Expression para1 = AttributeParser.parseGuideValue(commands[1]);
            com.lanrobex.office.powerpoint.i.formula.Expression para2 = AttributeParser.parseGuideValue(commands[2]);
            return new com.lanrobex.office.powerpoint.i.formula.MinExpression(para1, para2);
        } else if ("mod".equals(commands[0])) {
            com.lanrobex.office.powerpoint.i.formula.Expression para1 = AttributeParser.parseGuideValue(commands[1]);
            com.lanrobex.office.powerpoint.i.formula.Expression para2 = AttributeParser.parseGuideValue(commands[2]);
            com.lanrobex.office.powerpoint.i.formula.Expression para3 = AttributeParser.parseGuideValue(commands[3]);
            // For mod, evaluateFormula uses magnitude3, the square root of the sum of the three
            // squared operands.
            return new com.lanrobex.office.powerpoint.i.formula.NormExpression(para1, para2, para3);
        } else if ("pin".equals(commands[0])) {
            com.lanrobex.office.powerpoint.i.formula.Expression para1 = AttributeParser.parseGuideValue(commands[1]);
            com.lanrobex.office.powerpoint.i.formula.Expression para2 = AttributeParser.parseGuideValue(commands[2]);
            com.lanrobex.office.powerpoint.i.formula.Expression para3 = AttributeParser.parseGuideValue(commands[3]);
            // pin keeps the written order lower, value, upper, which matches the parameter order
            // of clampValue.
            return new com.lanrobex.office.powerpoint.i.formula.ClampExpression(para1, para2, para3);
        } else if ("sat2".equals(commands[0])) {
            com.lanrobex.office.powerpoint.i.formula.Expression para1 = AttributeParser.parseGuideValue(commands[1]);
            com.lanrobex.office.powerpoint.i.formula.Expression para2 = AttributeParser.parseGuideValue(commands[2]);
            com.lanrobex.office.powerpoint.i.formula.Expression para3 = AttributeParser.parseGuideValue(commands[3]);
            // sat2 is the sine counterpart of cat2; evaluateFormula computes a * sin(atan(y / x)).
            return new SinAtan2(para1, para2, para3);
        } else if ("sin".equals(commands[0])) {
            com.lanrobex.office.powerpoint.i.formula.Expression para1 = AttributeParser.parseGuideValue(commands[1]);
            com.lanrobex.office.powerpoint.i.formula.Expression para2 = AttributeParser.parseGuideValue(commands[2]);
            return new com.lanrobex.office.powerpoint.i.formula.Sin(para1, para2);
        } else if ("sqrt".equals(commands[0])) {
            com.lanrobex.office.powerpoint.i.formula.Expression para1 = AttributeParser.parseGuideValue(commands[1]);
            // sqrt reads a single operand; tokens after it are ignored.
            return new Sqrt(para1);
        } else if ("tan".equals(commands[0])) {
            com.lanrobex.office.powerpoint.i.formula.Expression para1 = AttributeParser.parseGuideValue(commands[1]);
            com.lanrobex.office.powerpoint.i.formula.Expression para2 = AttributeParser.parseGuideValue(commands[2]);
            // For tan, evaluateFormula multiplies Math.tan of the second operand by the first.
            return new Tan(para1, para2);
        } else if ("val".equals(commands[0])) {
            com.lanrobex.office.powerpoint.i.formula.Expression para1 = AttributeParser.parseGuideValue(commands[1]);
            // val returns the parsed operand itself instead of wrapping it, so "val 5" yields the
            // ConstantExpression built by parseGuideValue and "val adj" yields a NamedValue. The
            // cast narrows the result to the declared return type.
            return (com.lanrobex.office.powerpoint.i.formula.AbstractExpression) para1;
        } else {
            // Any operator not listed, including an upper-case variant such as "MAX", ends here.
            // The message does not include the token.
            throw new RuntimeException("Illegal Commands");
        }
    }


    /**
     * Maps a color-effect token to Path2.FillMode in six cases. "darkenLess" and "lightenLess" are
     * distinct from "darken" and "lighten". Unknown and null tokens throw, with a message that
     * omits the token.
     */
    public static com.lanrobex.office.powerpoint.geometry.Path2.FillMode parseColorEffect(String effect) {
        if ("darken".equals(effect)) {
            return com.lanrobex.office.powerpoint.geometry.Path2.FillMode.Darken;
        }
        if ("darkenLess".equals(effect)) {
            return com.lanrobex.office.powerpoint.geometry.Path2.FillMode.DarkenLess;
        }
        if ("lighten".equals(effect)) {
            return com.lanrobex.office.powerpoint.geometry.Path2.FillMode.Lighten;
        }
        if ("lightenLess".equals(effect)) {
            return com.lanrobex.office.powerpoint.geometry.Path2.FillMode.LightenLess;
        }
        if ("none".equals(effect)) {
            return com.lanrobex.office.powerpoint.geometry.Path2.FillMode.None;
        }
        if ("norm".equals(effect)) {
            return com.lanrobex.office.powerpoint.geometry.Path2.FillMode.Norm;
        }
        throw new RuntimeException("Such type isn't defined");
    }


    /**
     * Classifies one formula operand in a fixed order: preset guide name first, then a
     * whole-number literal, then anything else as a reference by name. For example, "ss" gives a
     * PresetGuideExpression, "-5400" a ConstantExpression of -5400.0, and "adj1" or "1.5" a
     * NamedValue.
     */
    public static com.lanrobex.office.powerpoint.i.formula.Expression parseGuideValue(String value) {

        // Returns null for tokens that are not presets, which is what lets the checks below run.
        com.lanrobex.office.powerpoint.i.formula.GuideConstant guideConstant = AttributeParser.parseGuideConstant(value);

        if (guideConstant != null) {
            // A preset is wrapped as an expression; no numeric value is computed at this point.
            return new com.lanrobex.office.powerpoint.i.formula.PresetGuideExpression(guideConstant);
        }

        // A null value gets past parseGuideConstant but throws NullPointerException here, when the
        // matcher is built. matches() needs the whole token to fit, so "12px" is treated as a
        // name, not as 12.
        if (numberPattern.matcher(value).matches()) {
            // Every string the pattern admits parses as a double. A leading zero is harmless, so
            // "007" gives 7.0, and a digit run too long for an int still parses.
            return new com.lanrobex.office.powerpoint.i.formula.ConstantExpression(Double.parseDouble(value));
        }


        // Every remaining token becomes a reference by name. Nothing here checks that a guide of
        // that name exists.
        return new NamedValue(value);
    }

    /**
     * Returns Circle, Rectangle or Shape for "circle", "rect" and "shape", and null for anything
     * else, so callers must handle a missing result. Its mapping matches parseShapeGeometryType
     * exactly.
     */
    public static ShapeKind parseShapeGeometry(String type) {
        ShapeKind shapeType = null;
        if ("circle".equals(type)) {
            shapeType = ShapeKind.Circle;
        } else if ("rect".equals(type)) {
            shapeType = ShapeKind.Rectangle;
        } else if ("shape".equals(type)) {
            shapeType = ShapeKind.Shape;
        }
        return shapeType;
    }

    /**
     * Translates a preset color name into PresetColor by testing each literal in turn. Names are
     * camel case, and "dk", "lt" and "med" are spelled out in the constants: "dkSlateGray" gives
     * DarkSlateGray and "medVioletRed" gives MediumVioletRed. An unmatched or null name returns
     * null rather than throwing. A name near the end of the list, or an unknown one, walks the
     * whole chain of comparisons.
     */
    public static PresetColor parseNamedColor(String value) {
        // Stays null when no branch matches, which is how the method reports an unknown name.
        PresetColor namedColor = null;

        if ("aliceBlue".equals(value)) {
            namedColor = PresetColor.AliceBlue;
        } else if ("antiqueWhite".equals(value)) {
            namedColor = PresetColor.AntiqueWhite;
        } else if ("aqua".equals(value)) {
            namedColor = PresetColor.Aqua;
        } else if ("aquamarine".equals(value)) {
            namedColor = PresetColor.Aquamarine;
        } else if ("azure".equals(value)) {
            namedColor = PresetColor.Azure;
        } else if ("beige".equals(value)) {
            namedColor = PresetColor.Beige;
        } else if ("bisque".equals(value)) {
            namedColor = PresetColor.Bisque;
        } else if ("black".equals(value)) {
            namedColor = PresetColor.Black;
        } else if ("blanchedAlmond".equals(value)) {
            namedColor = PresetColor.BlanchedAlmond;
        } else if ("blue".equals(value)) {
            namedColor = PresetColor.Blue;
        } else if ("blueViolet".equals(value)) {
            namedColor = PresetColor.BlueViolet;
        } else if ("brown".equals(value)) {
            namedColor = PresetColor.Brown;
        } else if ("burlyWood".equals(value)) {
            namedColor = PresetColor.BurlyWood;
        } else if ("cadetBlue".equals(value)) {
            namedColor = PresetColor.CadetBlue;
        } else if ("chartreuse".equals(value)) {
            namedColor = PresetColor.Chartreuse;
        } else if ("chocolate".equals(value)) {
            namedColor = PresetColor.Chocolate;
        } else if ("coral".equals(value)) {
            namedColor = PresetColor.Coral;
        } else if ("cornflowerBlue".equals(value)) {
            namedColor = PresetColor.CornflowerBlue;
        } else if ("cornsilk".equals(value)) {
            namedColor = PresetColor.Cornsilk;
        } else if ("crimson".equals(value)) {
            namedColor = PresetColor.Crimson;
        } else if ("cyan".equals(value)) {
            namedColor = PresetColor.Cyan;
        } else if ("deepPink".equals(value)) {
            namedColor = PresetColor.DeepPink;
        } else if ("deepSkyBlue".equals(value)) {
            namedColor = PresetColor.DeepSkyBlue;
        } else if ("dimGray".equals(value)) {
            namedColor = PresetColor.DimGray;
        } else if ("dkBlue".equals(value)) {
            namedColor = PresetColor.DarkBlue;
        } else if ("dkCyan".equals(value)) {
            namedColor = PresetColor.DarkCyan;
        } else if ("dkGoldenrod".equals(value)) {
            namedColor = PresetColor.DarkGoldenrod;
        } else if ("dkGray".equals(value)) {
            namedColor = PresetColor.DarkGray;
        } else if ("dkGreen".equals(value)) {
            namedColor = PresetColor.DarkGreen;
        } else if ("dkKhaki".equals(value)) {
            namedColor = PresetColor.DarkKhaki;
        } else if ("dkMagenta".equals(value)) {
            namedColor = PresetColor.DarkMagenta;
        } else if ("dkOliveGreen".equals(value)) {
            namedColor = PresetColor.DarkOliveGreen;
        } else if ("dkOrange".equals(value)) {
            namedColor = PresetColor.DarkOrange;
        } else if ("dkOrchid".equals(value)) {
            namedColor = PresetColor.DarkOrchid;
        } else if ("dkRed".equals(value)) {
            namedColor = PresetColor.DarkRed;
        } else if ("dkSalmon".equals(value)) {
            namedColor = PresetColor.DarkSalmon;
        } else if ("dkSeaGreen".equals(value)) {
            namedColor = PresetColor.DarkSeaGreen;
        } else if ("dkSlateBlue".equals(value)) {
            namedColor = PresetColor.DarkSlateBlue;
        } else if ("dkSlateGray".equals(value)) {
            namedColor = PresetColor.DarkSlateGray;
        } else if ("dkTurquoise".equals(value)) {
            namedColor = PresetColor.DarkTurquoise;
        } else if ("dkViolet".equals(value)) {
            namedColor = PresetColor.DarkViolet;
        } else if ("dodgerBlue".equals(value)) {
            namedColor = PresetColor.DodgerBlue;
        } else if ("firebrick".equals(value)) {
            namedColor = PresetColor.Firebrick;
        } else if ("floralWhite".equals(value)) {
            namedColor = PresetColor.FloralWhite;
        } else if ("forestGreen".equals(value)) {
            namedColor = PresetColor.ForestGreen;
        } else if ("fuchsia".equals(value)) {
            namedColor = PresetColor.Fuchsia;
        } else if ("gainsboro".equals(value)) {
            namedColor = PresetColor.Gainsboro;
        } else if ("ghostWhite".equals(value)) {
            namedColor = PresetColor.GhostWhite;
        } else if ("gold".equals(value)) {
            namedColor = PresetColor.Gold;
        } else if ("goldenrod".equals(value)) {
            namedColor = PresetColor.Goldenrod;
        } else if ("gray".equals(value)) {
            namedColor = PresetColor.Gray;
        } else if ("green".equals(value)) {
            namedColor = PresetColor.Green;
        } else if ("greenYellow".equals(value)) {
            namedColor = PresetColor.GreenYellow;
        } else if ("honeydew".equals(value)) {
            namedColor = PresetColor.Honeydew;
        } else if ("hotPink".equals(value)) {
            namedColor = PresetColor.HotPink;
        } else if ("indianRed".equals(value)) {
            namedColor = PresetColor.IndianRed;
        } else if ("indigo".equals(value)) {
            namedColor = PresetColor.Indigo;
        } else if ("ivory".equals(value)) {
            namedColor = PresetColor.Ivory;
        } else if ("khaki".equals(value)) {
            namedColor = PresetColor.Khaki;
        } else if ("lavender".equals(value)) {
            namedColor = PresetColor.Lavender;
        } else if ("lavenderBlush".equals(value)) {
            namedColor = PresetColor.LavenderBlush;
        } else if ("lawnGreen".equals(value)) {
            namedColor = PresetColor.LawnGreen;
        } else if ("lemonChiffon".equals(value)) {
            namedColor = PresetColor.LemonChiffon;
        } else if ("lime".equals(value)) {
            namedColor = PresetColor.Lime;
        } else if ("limeGreen".equals(value)) {
            namedColor = PresetColor.LimeGreen;
        } else if ("linen".equals(value)) {
            namedColor = PresetColor.Linen;
        } else if ("ltBlue".equals(value)) {
            namedColor = PresetColor.LightBlue;
        } else if ("ltCoral".equals(value)) {
            namedColor = PresetColor.LightCoral;
        } else if ("ltCyan".equals(value)) {
            namedColor = PresetColor.LightCyan;
        } else if ("ltGoldenrodYellow".equals(value)) {
            namedColor = PresetColor.LightGoldenrodYellow;
        } else if ("ltGray".equals(value)) {
            namedColor = PresetColor.LightGray;
        } else if ("ltGreen".equals(value)) {
            namedColor = PresetColor.LightGreen;
        } else if ("ltPink".equals(value)) {
            namedColor = PresetColor.LightPink;
        } else if ("ltSalmon".equals(value)) {
            namedColor = PresetColor.LightSalmon;
        } else if ("ltSeaGreen".equals(value)) {
            namedColor = PresetColor.LightSeaGreen;
        } else if ("ltSkyBlue".equals(value)) {
            namedColor = PresetColor.LightSkyBlue;
        } else if ("ltSlateGray".equals(value)) {
            namedColor = PresetColor.LightSlateGray;
        } else if ("ltSteelBlue".equals(value)) {
            namedColor = PresetColor.LightSteelBlue;
        } else if ("ltYellow".equals(value)) {
            namedColor = PresetColor.LightYellow;
        } else if ("magenta".equals(value)) {
            namedColor = PresetColor.Magenta;
        } else if ("maroon".equals(value)) {
            namedColor = PresetColor.Maroon;
        } else if ("medAquamarine".equals(value)) {
            namedColor = PresetColor.MediumAquamarine;
        } else if ("medBlue".equals(value)) {
            namedColor = PresetColor.MediumBlue;
        } else if ("medOrchid".equals(value)) {
            namedColor = PresetColor.MediumOrchid;
        } else if ("medPurple".equals(value)) {
            namedColor = PresetColor.MediumPurple;
        } else if ("medSeaGreen".equals(value)) {
            namedColor = PresetColor.MediumSeaGreen;
        } else if ("medSlateBlue".equals(value)) {
            namedColor = PresetColor.MediumSlateBlue;
        } else if ("medSpringGreen".equals(value)) {
            namedColor = PresetColor.MediumSpringGreen;
        } else if ("medTurquoise".equals(value)) {
            namedColor = PresetColor.MediumTurquoise;
        } else if ("medVioletRed".equals(value)) {
            namedColor = PresetColor.MediumVioletRed;
        } else if ("midnightBlue".equals(value)) {
            namedColor = PresetColor.MidnightBlue;
        } else if ("mintCream".equals(value)) {
            namedColor = PresetColor.MintCream;
        } else if ("mistyRose".equals(value)) {
            namedColor = PresetColor.MistyRose;
        } else if ("moccasin".equals(value)) {
            namedColor = PresetColor.Moccasin;
        } else if ("navajoWhite".equals(value)) {
            namedColor = PresetColor.NavajoWhite;
        } else if ("navy".equals(value)) {
            namedColor = PresetColor.Navy;
        } else if ("oldLace".equals(value)) {
            namedColor = PresetColor.OldLace;
        } else if ("olive".equals(value)) {
            namedColor = PresetColor.Olive;
        } else if ("oliveDrab".equals(value)) {
            namedColor = PresetColor.OliveDrab;
        } else if ("orange".equals(value)) {
            namedColor = PresetColor.Orange;
        } else if ("orangeRed".equals(value)) {
            namedColor = PresetColor.OrangeRed;
        } else if ("orchid".equals(value)) {
            namedColor = PresetColor.Orchid;
        } else if ("paleGoldenrod".equals(value)) {
            namedColor = PresetColor.PaleGoldenrod;
        } else if ("paleGreen".equals(value)) {
            namedColor = PresetColor.PaleGreen;
        } else if ("paleTurquoise".equals(value)) {
            namedColor = PresetColor.PaleTurquoise;
        } else if ("paleVioletRed".equals(value)) {
            namedColor = PresetColor.PaleVioletRed;
        } else if ("papayaWhip".equals(value)) {
            namedColor = PresetColor.PapayaWhip;
        } else if ("peachPuff".equals(value)) {
            namedColor = PresetColor.PeachPuff;
        } else if ("peru".equals(value)) {
            namedColor = PresetColor.Peru;
        } else if ("pink".equals(value)) {
            namedColor = PresetColor.Pink;
        } else if ("plum".equals(value)) {
            namedColor = PresetColor.Plum;
        } else if ("powderBlue".equals(value)) {
            namedColor = PresetColor.PowderBlue;
        } else if ("purple".equals(value)) {
            namedColor = PresetColor.Purple;
        } else if ("red".equals(value)) {
            namedColor = PresetColor.Red;
        } else if ("rosyBrown".equals(value)) {
            namedColor = PresetColor.RosyBrown;
        } else if ("royalBlue".equals(value)) {
            namedColor = PresetColor.RoyalBlue;
        } else if ("saddleBrown".equals(value)) {
            namedColor = PresetColor.SaddleBrown;
        } else if ("salmon".equals(value)) {
            namedColor = PresetColor.Salmon;
        } else if ("sandyBrown".equals(value)) {
            namedColor = PresetColor.SandyBrown;
        } else if ("seaGreen".equals(value)) {
            namedColor = PresetColor.SeaGreen;
        } else if ("seaShell".equals(value)) {
            namedColor = PresetColor.SeaShell;
        } else if ("sienna".equals(value)) {
            namedColor = PresetColor.Sienna;
        } else if ("silver".equals(value)) {
            namedColor = PresetColor.Silver;
        } else if ("skyBlue".equals(value)) {
            namedColor = PresetColor.SkyBlue;
        } else if ("slateBlue".equals(value)) {
            namedColor = PresetColor.SlateBlue;
        } else if ("slateGray".equals(value)) {
            namedColor = PresetColor.SlateGray;
        } else if ("snow".equals(value)) {
            namedColor = PresetColor.Snow;
        } else if ("springGreen".equals(value)) {
            namedColor = PresetColor.SpringGreen;
        } else if ("steelBlue".equals(value)) {
            namedColor = PresetColor.SteelBlue;
        } else if ("tan".equals(value)) {
            namedColor = PresetColor.Tan;
        } else if ("teal".equals(value)) {
            namedColor = PresetColor.Teal;
        } else if ("thistle".equals(value)) {
            namedColor = PresetColor.Thistle;
        } else if ("tomato".equals(value)) {
            namedColor = PresetColor.Tomato;
        } else if ("turquoise".equals(value)) {
            namedColor = PresetColor.Turquoise;
        } else if ("violet".equals(value)) {
            namedColor = PresetColor.Violet;
        } else if ("wheat".equals(value)) {
            namedColor = PresetColor.Wheat;
        } else if ("white".equals(value)) {
            namedColor = PresetColor.White;
        } else if ("whiteSmoke".equals(value)) {
            namedColor = PresetColor.WhiteSmoke;
        } else if ("yellow".equals(value)) {
            namedColor = PresetColor.Yellow;
        } else if ("yellowGreen".equals(value)) {
            namedColor = PresetColor.YellowGreen;
        }


        return namedColor;
    }

    /**
     * Takes the same three tokens as parseShapeGeometry and gives the same null result for every
     * other token.
     */
    public static ShapeKind parseShapeGeometryType(String type) {
        ShapeKind shapeType = null;
        if ("circle".equals(type)) {
            shapeType = ShapeKind.Circle;
        } else if ("rect".equals(type)) {
            shapeType = ShapeKind.Rectangle;
        } else if ("shape".equals(type)) {
            shapeType = ShapeKind.Shape;
        }
        return shapeType;
    }

    /**
     * Maps placeholder type tokens to PlaceholderEnums.PlaceholderType and spells out the
     * abbreviations, for example "ctrTitle" to CenteredTitle, "dgm" to Diagram, "dt" to DateTime
     * and "sldNum" to SlideNumber. Unknown or null tokens return null, so the caller picks any
     * fallback.
     */
    public static com.lanrobex.office.powerpoint.common.PlaceholderEnums.PlaceholderType parsePlaceholderType(String type) {
        com.lanrobex.office.powerpoint.common.PlaceholderEnums.PlaceholderType placeholderType = null;
        if ("body".equals(type)) {
            placeholderType = com.lanrobex.office.powerpoint.common.PlaceholderEnums.PlaceholderType.Body;
        } else if ("chart".equals(type)) {
            placeholderType = PlaceholderType.Chart;
        } else if ("clipArt".equals(type)) {
            placeholderType = PlaceholderType.ClipArt;
        } else if ("ctrTitle".equals(type)) {
            placeholderType = PlaceholderType.CenteredTitle;
        } else if ("dgm".equals(type)) {
            placeholderType = PlaceholderType.Diagram;
        } else if ("dt".equals(type)) {
            placeholderType = PlaceholderType.DateTime;
        } else if ("ftr".equals(type)) {
            placeholderType = PlaceholderType.Footer;
        } else if ("hdr".equals(type)) {
            placeholderType = PlaceholderType.Header;
        } else if ("media".equals(type)) {
            placeholderType = PlaceholderType.Media;
        } else if ("obj".equals(type)) {
            placeholderType = PlaceholderType.Object;
        } else if ("pic".equals(type)) {
            placeholderType = PlaceholderType.Picture;
        } else if ("sldImg".equals(type)) {
            placeholderType = PlaceholderType.SlideImage;
        } else if ("sldNum".equals(type)) {
            placeholderType = PlaceholderType.SlideNumber;
        } else if ("subTitle".equals(type)) {
            placeholderType = PlaceholderType.Subtitle;
        } else if ("tbl".equals(type)) {
            placeholderType = PlaceholderType.Table;
        } else if ("title".equals(type)) {
            placeholderType = PlaceholderType.Title;
        }
        return placeholderType;
    }

    /**
     * True only when dir is exactly "vert". Every other value gives false, including "vert270",
     * "eaVert" and null.
     */
    public static boolean isVertical(String dir) {
        if (!"horz".equals(dir) && "vert".equals(dir))
            return true;
        return false;
    }

    /**
     * Maps "full", "half" and "quarter" to ZoomLevel and returns null for anything else, null
     * included.
     */
    public static com.lanrobex.office.powerpoint.common.PlaceholderEnums.ZoomLevel parseScaleFraction(String scale) {
        com.lanrobex.office.powerpoint.common.PlaceholderEnums.ZoomLevel zoom = null;
        if ("full".equals(scale)) {
            zoom = com.lanrobex.office.powerpoint.common.PlaceholderEnums.ZoomLevel.Full;
        } else if ("half".equals(scale)) {
            zoom = com.lanrobex.office.powerpoint.common.PlaceholderEnums.ZoomLevel.Half;
        } else if ("quarter".equals(scale)) {
            zoom = com.lanrobex.office.powerpoint.common.PlaceholderEnums.ZoomLevel.Quarter;
        }
        return zoom;
    }

    /**
     * Copies only the attributes the font carries. A null typeface or panose, or a zero
     * pitchFamily or charset, is skipped, so properties already stored under those ids stay
     * unchanged. The typeface goes under 1701, the charset under 1702 and the panose under 1703,
     * while pitch and family go through applyPitchFamily under 1704 and 1705. font itself must be
     * non-null, since its fields are read directly.
     */
    public static void applyFont(TextFont font, PropertySet properties) {
        if (font.typeface != null) {
            properties.setProperty(1701, new StringValue(font.typeface));
        }
        if (font.panose != null) {
            properties.setProperty(1703, new PanoseValue(font.panose));
        }
        // Zero means no pitch or family was given, so applyPitchFamily is not called and no
        // DEFAULT pitch is written. Any nonzero value writes both the pitch and the family
        // properties.
        if (font.pitchFamily != 0) {
            applyPitchFamily(font.pitchFamily, properties);
        }
        // A charset of 0 is treated as absent and never written, even if it was set deliberately.
        if (font.charset != 0) {
            properties.setProperty(1702, IntValue.valueOf(font.charset));
        }
    }

    // The low two bits select the pitch, bits 4 to 7 the font family.
    public static void applyPitchFamily(int pitchFamily, PropertySet properties) {
        // Only the low 8 bits of pitchFamily are used. For example, 0x22 (34) gives pitch 34 & 3 =
        // 2, which is VARIABLE, and family (0x22 & 0xF0) >> 4 = 2.
        byte bits = (byte) pitchFamily;
        FontConstants.PitchFamily pitch;
        // bits & 3 yields 0 to 3, and both 0 and 3 fall to DEFAULT. So 0x13 gives DEFAULT, just
        // like 0x10.
        switch (bits & 3) {
            case 1:
                pitch = FontConstants.PitchFamily.FIXED;
                break;
            case 2:
                pitch = FontConstants.PitchFamily.VARIABLE;
                break;
            default:
                pitch = FontConstants.PitchFamily.DEFAULT;
                break;
        }
        // Bits 4 to 7 give a family from 0 to 15. Any value above 5 is stored as 0, so the
        // property always holds a family from 0 to 5.
        int family = (bits & 0xF0) >> 4;
        if (family > 5) {
            family = 0;
        }
        // Both properties are written on every call, so a call whose pitch bits are 0 still
        // overwrites earlier values with DEFAULT and the computed family. Example: 0xF1 becomes
        // byte -15; -15 & 3 = 1 gives FIXED, and (-15 & 0xF0) >> 4 = 15, which the check above
        // turns into 0.
        properties.setProperty(1704, EnumValue.of(pitch));
        properties.setProperty(1705, IntValue.valueOf(family));
    }

    /**
     * Translates an auto-number scheme token and spells out its shorthand: "Lc" and "Uc" become
     * LowerCase and UpperCase, "Db" becomes DoubleByte and "ea1" becomes EastAsian.
     * "romanUcParenR" gives RomanUpperCaseParenRight, while "alphaLcParenR" keeps ParenR as
     * AlphaLowerCaseParenR. An unknown or null token returns null.
     */
    public static AutoNumberScheme parseAutoNumberScheme(String scheme) {
        AutoNumberScheme theScheme = null;
        if ("alphaLcParenBoth".equals(scheme)) {
            theScheme = AutoNumberScheme.AlphaLowerCaseParenBoth;
        } else if ("alphaLcParenR".equals(scheme)) {
            theScheme = AutoNumberScheme.AlphaLowerCaseParenR;
        } else if ("alphaLcPeriod".equals(scheme)) {
            theScheme = AutoNumberScheme.AlphaLowerCasePeriod;
        } else if ("alphaUcParenBoth".equals(scheme)) {
            theScheme = AutoNumberScheme.AlphaUpperCaseParenBoth;
        } else if ("alphaUcParenR".equals(scheme)) {
            theScheme = AutoNumberScheme.AlphaUpperCaseParenR;
        } else if ("alphaUcPeriod".equals(scheme)) {
            theScheme = AutoNumberScheme.AlphaUpperCasePeriod;
        } else if ("arabic1Minus".equals(scheme)) {
            theScheme = AutoNumberScheme.Arabic1Minus;
        } else if ("arabic2Minus".equals(scheme)) {
            theScheme = AutoNumberScheme.Arabic2Minus;
        } else if ("arabicDbPeriod".equals(scheme)) {
            theScheme = AutoNumberScheme.ArabicDoubleBytePeriod;
        } else if ("arabicDbPlain".equals(scheme)) {
            theScheme = AutoNumberScheme.ArabicDoubleBytePlain;
        } else if ("arabicParenBoth".equals(scheme)) {
            theScheme = AutoNumberScheme.ArabicParenBoth;
        } else if ("arabicParenR".equals(scheme)) {
            theScheme = AutoNumberScheme.ArabicParenRight;
        } else if ("arabicPeriod".equals(scheme)) {
            theScheme = AutoNumberScheme.ArabicPeriod;
        } else if ("arabicPlain".equals(scheme)) {
            theScheme = AutoNumberScheme.ArabicPlain;
        } else if ("circleNumDbPlain".equals(scheme)) {
            theScheme = AutoNumberScheme.CircleNumberDoubleBytePlain;
        } else if ("circleNumWdBlackPlain".equals(scheme)) {
            theScheme = AutoNumberScheme.CircleNumberWingdingsBlackPlain;
        } else if ("circleNumWdWhitePlain".equals(scheme)) {
            theScheme = AutoNumberScheme.CircleNumberWingdingsWhitePlain;
        } else if ("ea1ChsPeriod".equals(scheme)) {
            theScheme = AutoNumberScheme.EastAsianChineseSimplifiedPeriod;
        } else if ("ea1ChsPlain".equals(scheme)) {
            theScheme = AutoNumberScheme.EastAsianChineseSimplifiedPlain;
        } else if ("ea1ChtPeriod".equals(scheme)) {
            theScheme = AutoNumberScheme.EastAsianChineseTraditionalPeriod;
        } else if ("ea1ChtPlain".equals(scheme)) {
            theScheme = AutoNumberScheme.EastAsianChineseTraditionalPlain;
        } else if ("ea1JpnChsDbPeriod".equals(scheme)) {
            theScheme = AutoNumberScheme.EastAsianJapaneseDoubleBytePeriod;
        } else if ("ea1JpnKorPeriod".equals(scheme)) {
            theScheme = AutoNumberScheme.EastAsianJapaneseKoreanPeriod;
        } else if ("ea1JpnKorPlain".equals(scheme)) {
            theScheme = AutoNumberScheme.EastAsianJapaneseKoreanPlain;
        } else if ("hebrew2Minus".equals(scheme)) {
            theScheme = AutoNumberScheme.Hebrew2Minus;
        } else if ("hindiAlpha1Period".equals(scheme)) {
            theScheme = AutoNumberScheme.HindiAlpha1Period;
        } else if ("hindiAlphaPeriod".equals(scheme)) {
            theScheme = AutoNumberScheme.HindiAlphaPeriod;
        } else if ("hindiNumParenR".equals(scheme)) {
            theScheme = AutoNumberScheme.HindiNumberParenRight;
        } else if ("hindiNumPeriod".equals(scheme)) {
            theScheme = AutoNumberScheme.HindiNumberPeriod;
        } else if ("romanLcParenBoth".equals(scheme)) {
            theScheme = AutoNumberScheme.RomanLowerCaseParenBoth;
        } else if ("romanLcParenR".equals(scheme)) {
            theScheme = AutoNumberScheme.RomanLowerCaseParenRight;
        } else if ("romanLcPeriod".equals(scheme)) {
            theScheme = AutoNumberScheme.RomanLowerCasePeriod;
        } else if ("romanUcParenBoth".equals(scheme)) {
            theScheme = AutoNumberScheme.RomanUpperCaseParenBoth;
        } else if ("romanUcParenR".equals(scheme)) {
            theScheme = AutoNumberScheme.RomanUpperCaseParenRight;
        } else if ("romanUcPeriod".equals(scheme)) {
            theScheme = AutoNumberScheme.RomanUpperCasePeriod;
        } else if ("thaiAlphaParenBoth".equals(scheme)) {
            theScheme = AutoNumberScheme.ThaiAlphaParenBoth;
        } else if ("thaiAlphaParenR".equals(scheme)) {
            theScheme = AutoNumberScheme.ThaiAlphaParenRight;
        } else if ("thaiAlphaPeriod".equals(scheme)) {
            theScheme = AutoNumberScheme.ThaiAlphaPeriod;
        } else if ("thaiNumParenBoth".equals(scheme)) {
            theScheme = AutoNumberScheme.ThaiNumberParenBoth;
        } else if ("thaiNumParenR".equals(scheme)) {
            theScheme = AutoNumberScheme.ThaiNumberParenRight;
        } else if ("thaiNumPeriod".equals(scheme)) {
            theScheme = AutoNumberScheme.ThaiNumberPeriod;
        }
        return theScheme;
    }

    /**
     * Maps "b" to BOTTOM_CENTER, "ctr" to CENTER and "t" to TOP_CENTER.
     */
    public static TextAnchor parseAnchorPosition(String anchor) {
        TextAnchor anchorType = TextBoxEnums.TextAnchor.CENTER;
        // The chained conditional ends in BOTTOM_CENTER, so any token other than the three, null
        // included, also gives BOTTOM_CENTER. The CENTER assigned on the previous line is always
        // replaced.
        anchorType = "b".equals(anchor) ? TextAnchor.BOTTOM_CENTER : "ctr".equals(anchor) ? TextAnchor.CENTER : "t".equals(anchor) ? TextAnchor.TOP_CENTER : TextAnchor.BOTTOM_CENTER;
        return anchorType;
    }

    /**
     * Lenient form of parseTextDirection with the same seven tokens and constants. Anything else,
     * null included, returns Horizontal instead of throwing.
     */
    public static TextBoxEnums.TextDirection parseTextDirectionDefault(String type) {
        TextDirection direction = TextDirection.Horizontal;
        if ("eaVert".equals(type))
            direction = TextDirection.EastAsianVertical;
        else if ("horz".equals(type))
            direction = TextDirection.Horizontal;
        else if ("mongolianVert".equals(type))
            direction = TextDirection.MongolianVerticl;
        else if ("vert".equals(type))
            direction = TextDirection.Vertical;
        else if ("vert270".equals(type))
            direction = TextDirection.Vertical270;
        else if ("wordArtVert".equals(type))
            direction = TextDirection.WordArtVertical;
        else if ("wordArtVertRtl".equals(type))
            direction = TextDirection.WordArtVerticalRightToLeft;
        // Horizontal is also the result for "horz", so the return value cannot tell an explicit
        // horizontal direction from a missing or unknown one.
        return direction;
    }

    /**
     * Unmatched or null tokens keep the Overflow default, so "overflow" and a missing attribute
     * give the same result. Only "clip" and "ellipsis" change it.
     */
    public static TextOverflow parseTextOverflow(String overflow) {
        TextOverflow theOverflow = TextOverflow.Overflow;
        if ("clip".equals(overflow)) {
            theOverflow = TextOverflow.Clip;
        } else if ("ellipsis".equals(overflow)) {
            theOverflow = TextOverflow.Ellipsis;
        } else if ("overflow".equals(overflow)) {
            theOverflow = TextOverflow.Overflow;
        }
        return theOverflow;
    }

    /**
     * None is both the default and the result for "none"; only "all" and "small" change it.
     * Unknown tokens do not throw.
     */
    public static com.lanrobex.office.powerpoint.common.FontEffects.CapitalsMode parseCapitalization(String type) {
        com.lanrobex.office.powerpoint.common.FontEffects.CapitalsMode mode = com.lanrobex.office.powerpoint.common.FontEffects.CapitalsMode.None;
        if ("none".equals(type)) {
            mode = com.lanrobex.office.powerpoint.common.FontEffects.CapitalsMode.None;
        } else if ("all".equals(type)) {
            mode = com.lanrobex.office.powerpoint.common.FontEffects.CapitalsMode.All;
        } else if ("small".equals(type)) {
            mode = com.lanrobex.office.powerpoint.common.FontEffects.CapitalsMode.Small;
        }
        return mode;
    }

    /**
     * Left is the result for "l" and also the default for null and unknown tokens. "dist", "just",
     * "justLow" and "thaiDist" each have their own constant.
     */
    public static com.lanrobex.office.powerpoint.common.ParagraphEnums.TextAlignment parseTextAlignment(String alignment) {
        com.lanrobex.office.powerpoint.common.ParagraphEnums.TextAlignment theAlignment = com.lanrobex.office.powerpoint.common.ParagraphEnums.TextAlignment.Left;
        if ("ctr".equals(alignment)) {
            theAlignment = com.lanrobex.office.powerpoint.common.ParagraphEnums.TextAlignment.Center;
        } else if ("dist".equals(alignment)) {
            theAlignment = com.lanrobex.office.powerpoint.common.ParagraphEnums.TextAlignment.Distributed;
        } else if ("just".equals(alignment)) {
            theAlignment = com.lanrobex.office.powerpoint.common.ParagraphEnums.TextAlignment.Justified;
        } else if ("justLow".equals(alignment)) {
            theAlignment = com.lanrobex.office.powerpoint.common.ParagraphEnums.TextAlignment.JustifiedLow;
        } else if ("l".equals(alignment)) {
            theAlignment = com.lanrobex.office.powerpoint.common.ParagraphEnums.TextAlignment.Left;
        } else if ("r".equals(alignment)) {
            theAlignment = com.lanrobex.office.powerpoint.common.ParagraphEnums.TextAlignment.Right;
        } else if ("thaiDist".equals(alignment)) {
            theAlignment = com.lanrobex.office.powerpoint.common.ParagraphEnums.TextAlignment.ThaiDistributed;
        }

        return theAlignment;

    }

    /**
     * The tokens carry a "Strike" suffix: "sngStrike" gives Single and "dblStrike" gives Double.
     * Anything else, including a bare "sng" or null, returns None.
     */
    public static com.lanrobex.office.powerpoint.common.FontEffects.StrikeMode parseStrikeType(String type) {
        com.lanrobex.office.powerpoint.common.FontEffects.StrikeMode strikeType = com.lanrobex.office.powerpoint.common.FontEffects.StrikeMode.None;
        if ("noStrike".equals(type)) {
            strikeType = com.lanrobex.office.powerpoint.common.FontEffects.StrikeMode.None;
        } else if ("sngStrike".equals(type)) {
            strikeType = com.lanrobex.office.powerpoint.common.FontEffects.StrikeMode.Single;
        } else if ("dblStrike".equals(type)) {
            strikeType = com.lanrobex.office.powerpoint.common.FontEffects.StrikeMode.Double;
        }
        return strikeType;
    }

    /**
     * Automatic is returned for "auto", for null and for unknown tokens. "base" maps to Baseline,
     * which is kept apart from "b" for Bottom.
     */
    public static com.lanrobex.office.powerpoint.common.ParagraphEnums.FontAlignment parseBaselineType(String type) {
        com.lanrobex.office.powerpoint.common.ParagraphEnums.FontAlignment fontAlignment = com.lanrobex.office.powerpoint.common.ParagraphEnums.FontAlignment.Automatic;
        if ("auto".equals(type)) {
            fontAlignment = com.lanrobex.office.powerpoint.common.ParagraphEnums.FontAlignment.Automatic;
        } else if ("b".equals(type)) {
            fontAlignment = com.lanrobex.office.powerpoint.common.ParagraphEnums.FontAlignment.Bottom;
        } else if ("base".equals(type)) {
            fontAlignment = com.lanrobex.office.powerpoint.common.ParagraphEnums.FontAlignment.Baseline;
        } else if ("ctr".equals(type)) {
            fontAlignment = com.lanrobex.office.powerpoint.common.ParagraphEnums.FontAlignment.Center;
        } else if ("t".equals(type)) {
            fontAlignment = com.lanrobex.office.powerpoint.common.ParagraphEnums.FontAlignment.Top;
        }
        return fontAlignment;
    }

    /**
     * Maps line dash names to UnderlineStyle. A "Heavy" suffix maps to a _THICK constant, "dbl" to
     * DOUBLE, "sng" to SINGLE and "wavy" to WAVE. For example, "dotDotDashHeavy" gives
     * DOT_DOT_DASH_THICK. Unknown or null tokens give NONE, the same as "none".
     */
    public static com.lanrobex.office.powerpoint.common.FontEffects.UnderlineStyle parseLineDashStyle(String type) {
        com.lanrobex.office.powerpoint.common.FontEffects.UnderlineStyle style = com.lanrobex.office.powerpoint.common.FontEffects.UnderlineStyle.NONE;
        if ("dash".equals(type)) {
            style = com.lanrobex.office.powerpoint.common.FontEffects.UnderlineStyle.DASHED;
        } else if ("dashHeavy".equals(type)) {
            style = com.lanrobex.office.powerpoint.common.FontEffects.UnderlineStyle.DASHED_THICK;
        } else if ("dashLong".equals(type)) {
            style = com.lanrobex.office.powerpoint.common.FontEffects.UnderlineStyle.DASHED_LONG;
        } else if ("dashLongHeavy".equals(type)) {
            style = com.lanrobex.office.powerpoint.common.FontEffects.UnderlineStyle.DASHED_LONG_THICK;
        } else if ("dbl".equals(type)) {
            style = com.lanrobex.office.powerpoint.common.FontEffects.UnderlineStyle.DOUBLE;
        } else if ("dotDash".equals(type)) {
            style = com.lanrobex.office.powerpoint.common.FontEffects.UnderlineStyle.DOT_DASH;
        } else if ("dotDashHeavy".equals(type)) {
            style = com.lanrobex.office.powerpoint.common.FontEffects.UnderlineStyle.DOT_DASH_THICK;
        } else if ("dotDotDash".equals(type)) {
            style = com.lanrobex.office.powerpoint.common.FontEffects.UnderlineStyle.DOT_DOT_DASH;
        } else if ("dotDotDashHeavy".equals(type)) {
            style = com.lanrobex.office.powerpoint.common.FontEffects.UnderlineStyle.DOT_DOT_DASH_THICK;
        } else if ("dotted".equals(type)) {
            style = com.lanrobex.office.powerpoint.common.FontEffects.UnderlineStyle.DOTTED;
        } else if ("dottedHeavy".equals(type)) {
            style = com.lanrobex.office.powerpoint.common.FontEffects.UnderlineStyle.DOTTED_THICK;
        } else if ("heavy".equals(type)) {
            style = com.lanrobex.office.powerpoint.common.FontEffects.UnderlineStyle.THICK;
        } else if ("none".equals(type)) {
            style = com.lanrobex.office.powerpoint.common.FontEffects.UnderlineStyle.NONE;
        } else if ("sng".equals(type)) {
            style = com.lanrobex.office.powerpoint.common.FontEffects.UnderlineStyle.SINGLE;
        } else if ("wavy".equals(type)) {
            style = com.lanrobex.office.powerpoint.common.FontEffects.UnderlineStyle.WAVE;
        } else if ("wavyDbl".equals(type)) {
            style = com.lanrobex.office.powerpoint.common.FontEffects.UnderlineStyle.WAVE_DOUBLE;
        } else if ("wavyHeavy".equals(type)) {
            style = com.lanrobex.office.powerpoint.common.FontEffects.UnderlineStyle.WAVE_THICK;
        } else if ("words".equals(type)) {
            style = com.lanrobex.office.powerpoint.common.FontEffects.UnderlineStyle.WORDS;
        }
        return style;
    }

    /**
     * "dec" maps to TabAlignment.Deceimal, and "ctr" and "r" to Center and Right. Null and unknown
     * tokens default to Left, the same as "l".
     */
    public static TabAlignment parseTabAlignment(String type) {
        TabAlignment alignment = TabAlignment.Left;
        if ("ctr".equals(type)) {
            alignment = TabAlignment.Center;
        } else if ("dec".equals(type)) {
            alignment = TabAlignment.Deceimal;
        } else if ("l".equals(type)) {
            alignment = TabAlignment.Left;
        } else if ("r".equals(type)) {
            alignment = TabAlignment.Right;
        }
        return alignment;
    }

    /**
     * Maps slide layout tokens to PlaceholderShape.PlaceholderType. Similar tokens give different
     * constants: "obj" gives TitleAndObject, "objOnly" gives Object, "objTx" gives
     * TitleAndObjectAndCaption and "picTx" gives PictureAndCaption. "chartAndTx" and "txAndChart"
     * map to CharAndText and TextAndChar. Unknown or null tokens return null.
     */
    public static com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType parseSlideLayout(String type) {
        com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType layout = null;
        if ("blank".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.Blank;
        } else if ("chart".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.Chart;
        } else if ("chartAndTx".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.CharAndText;
        } else if ("clipArtAndTx".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.ClipArtAndText;
        } else if ("clipArtAndVertTx".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.ClipArtAndVerticalText;
        } else if ("cust".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.Custom;
        } else if ("dgm".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.Diagram;
        } else if ("fourObj".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.FourObjects;
        } else if ("mediaAndTx".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.MediaAndText;
        } else if ("obj".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.TitleAndObject;
        } else if ("objAndTwoObj".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.ObjectAndTwoObject;
        } else if ("objAndTx".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.ObjectAndText;
        } else if ("objOnly".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.Object;
        } else if ("objOverTx".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.ObjectOverText;
        } else if ("objTx".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.TitleAndObjectAndCaption;
        } else if ("picTx".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.PictureAndCaption;
        } else if ("secHead".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.SectionHeader;
        } else if ("tbl".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.Table;
        } else if ("title".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.Title;
        } else if ("titleOnly".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.TitleOnly;
        } else if ("twoColTx".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.TwoColumnText;
        } else if ("twoObj".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.TwoObjects;
        } else if ("twoObjAndObj".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.TwoObjectsAndObject;
        } else if ("twoObjAndTx".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.TwoObjectsAndText;
        } else if ("twoObjOverTx".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.TwoObjectsOverText;
        } else if ("twoTxTwoObj".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.TwoTextAndTwoObjects;
        } else if ("tx".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.Text;
        } else if ("txAndChart".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.TextAndChar;
        } else if ("txAndClipArt".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.TextAndClipArt;
        } else if ("txAndMedia".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.TextAndMedia;
        } else if ("txAndObj".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.TextAndObject;
        } else if ("txAndTwoObj".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.TextAndTwoObjects;
        } else if ("txOverObj".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.TextOverObject;
        } else if ("vertTitleAndTx".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.VerticalTitleAndText;
        } else if ("vertTitleAndTxOverChart".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.VerticalTitleAndTextOverChart;
        } else if ("vertTx".equals(type)) {
            layout = com.lanrobex.office.powerpoint.document.PlaceholderShape.PlaceholderType.VerticalText;
        }
        return layout;
    }

    /**
     * The default Automatic covers null and unknown tokens. The first two literals start with a
     * capital letter, so "Automatic" and "Black" match, but "black" falls through to Automatic.
     * The rest are lower camel case, for example "invGray" gives InverseGray and "clr" gives
     * Color.
     */
    public static BlackWhiteMode parseColorMode(String mode) {
        BlackWhiteMode colorType = BlackWhiteMode.Automatic;
        if ("Automatic".equals(mode)) {
            colorType = BlackWhiteMode.Automatic;
        } else if ("Black".equals(mode)) {
            colorType = BlackWhiteMode.Black;
        } else if ("blackGray".equals(mode)) {
            colorType = BlackWhiteMode.BlackAndGray;
        } else if ("blackWhite".equals(mode)) {
            colorType = BlackWhiteMode.BlackAndWhite;
        } else if ("clr".equals(mode)) {
            colorType = BlackWhiteMode.Color;
        } else if ("gray".equals(mode)) {
            colorType = BlackWhiteMode.Gray;
        } else if ("grayWhite".equals(mode)) {
            colorType = BlackWhiteMode.GrayAndWhite;
        } else if ("hidden".equals(mode)) {
            colorType = BlackWhiteMode.Hidden;
        } else if ("invGray".equals(mode)) {
            colorType = BlackWhiteMode.InverseGray;
        } else if ("ltGray".equals(mode)) {
            colorType = BlackWhiteMode.LightGray;
        } else if ("white".equals(mode)) {
            colorType = BlackWhiteMode.White;
        }

        return colorType;
    }

    /**
     * Case matters: "A4" matches, but "a4" returns null. "35mm" maps to THIRTY_FIVE_MM, and
     * unknown or null tokens return null.
     */
    public static PaperSize parsePaperSize(String type) {
        PaperSize size = null;
        if ("35mm".equals(type)) {
            size = PaperSize.THIRTY_FIVE_MM;
        } else if ("A3".equals(type)) {
            size = PaperSize.A3;
        } else if ("A4".equals(type)) {
            size = PaperSize.A4;
        } else if ("B4ISO".equals(type)) {
            size = PaperSize.B4ISO;
        } else if ("B4JIS".equals(type)) {
            size = PaperSize.B4JIS;
        } else if ("B5ISO".equals(type)) {
            size = PaperSize.B5ISO;
        } else if ("B5JIS".equals(type)) {
            size = PaperSize.B5JIS;
        } else if ("banner".equals(type)) {
            size = PaperSize.BANNER;
        } else if ("custom".equals(type)) {
            size = PaperSize.CUSTOM;
        } else if ("hagakiCard".equals(type)) {
            size = PaperSize.HAGAKI_CARD;
        } else if ("ledger".equals(type)) {
            size = PaperSize.LEDGER;
        } else if ("letter".equals(type)) {
            size = PaperSize.LETTER;
        } else if ("overhead".equals(type)) {
            size = PaperSize.OVERHEAD;
        } else if ("screen16x10".equals(type)) {
            size = PaperSize.SCREEN16X10;
        } else if ("screen16x9".equals(type)) {
            size = PaperSize.SCREEN16X9;
        } else if ("screen4x3".equals(type)) {
            size = PaperSize.SCREEN4X3;
        }
        return size;
    }

    /**
     * Maps a theme color slot name to SchemeColor. "hlink" and "folHlink" give Hyperlink and
     * HyperlinkFollowed, and "phClr" gives StyleColor. tx1, tx2, bg1 and bg2 return their own Text
     * and Background constants rather than the Dark or Light ones. Unknown or null names return
     * null.
     */
    public static com.lanrobex.office.powerpoint.drawing2.ColorScheme.SchemeColor parseThemeColorScheme(String index) {
        com.lanrobex.office.powerpoint.drawing2.ColorScheme.SchemeColor color = null;
        if ("dk1".equals(index)) {
            color = com.lanrobex.office.powerpoint.drawing2.ColorScheme.SchemeColor.Dark1;
        } else if ("lt1".equals(index)) {
            color = com.lanrobex.office.powerpoint.drawing2.ColorScheme.SchemeColor.Light1;
        } else if ("dk2".equals(index)) {
            color = com.lanrobex.office.powerpoint.drawing2.ColorScheme.SchemeColor.Dark2;
        } else if ("lt2".equals(index)) {
            color = com.lanrobex.office.powerpoint.drawing2.ColorScheme.SchemeColor.Light2;
        } else if ("accent1".equals(index)) {
            color = com.lanrobex.office.powerpoint.drawing2.ColorScheme.SchemeColor.Accent1;
        } else if ("accent2".equals(index)) {
            color = com.lanrobex.office.powerpoint.drawing2.ColorScheme.SchemeColor.Accent2;
        } else if ("accent3".equals(index)) {
            color = com.lanrobex.office.powerpoint.drawing2.ColorScheme.SchemeColor.Accent3;
        } else if ("accent4".equals(index)) {
            color = com.lanrobex.office.powerpoint.drawing2.ColorScheme.SchemeColor.Accent4;
        } else if ("accent5".equals(index)) {
            color = com.lanrobex.office.powerpoint.drawing2.ColorScheme.SchemeColor.Accent5;
        } else if ("accent6".equals(index)) {
            color = com.lanrobex.office.powerpoint.drawing2.ColorScheme.SchemeColor.Accent6;
        } else if ("hlink".equals(index)) {
            color = com.lanrobex.office.powerpoint.drawing2.ColorScheme.SchemeColor.Hyperlink;
        } else if ("folHlink".equals(index)) {
            color = com.lanrobex.office.powerpoint.drawing2.ColorScheme.SchemeColor.HyperlinkFollowed;
        } else if ("tx1".equals(index)) {
            color = com.lanrobex.office.powerpoint.drawing2.ColorScheme.SchemeColor.Text1;
        } else if ("tx2".equals(index)) {
            color = com.lanrobex.office.powerpoint.drawing2.ColorScheme.SchemeColor.Text2;
        } else if ("bg1".equals(index)) {
            color = com.lanrobex.office.powerpoint.drawing2.ColorScheme.SchemeColor.Background1;
        } else if ("bg2".equals(index)) {
            color = com.lanrobex.office.powerpoint.drawing2.ColorScheme.SchemeColor.Background2;
        } else if ("phClr".equals(index)) {
            color = com.lanrobex.office.powerpoint.drawing2.ColorScheme.SchemeColor.StyleColor;
        }
        return color;
    }

    /**
     * Strict lookup of preset pattern names. The abbreviations dk, lt, lg, sm, nar, wd, dn, horz,
     * vert and dmnd are spelled out as Dark, Light, Large, Small, Narrow, Wide, Downward,
     * Horizontal, Vertical and Diamond, and "pctN" keeps its number as PctN. An unknown or null
     * token throws a message that omits the token.
     */
    public static PatternFill parsePatternFill(String pattern) {
        // Declared without a value because every branch either assigns it or throws, which
        // satisfies Java's definite assignment rule before the return.
        PatternFill type;
        if ("cross".equals(pattern)) {
            type = PatternFill.Cross;
        } else if ("dashDnDiag".equals(pattern)) {
            type = PatternFill.DashedDownwardDiagonal;
        } else if ("dashHorz".equals(pattern)) {
            type = PatternFill.DashedHorizontal;
        } else if ("dashUpDiag".equals(pattern)) {
            type = PatternFill.DashedUpwardDIagonal;
        } else if ("dashVert".equals(pattern)) {
            type = PatternFill.DashedVertical;
        } else if ("diagBrick".equals(pattern)) {
            type = PatternFill.DiagonalBrick;
        } else if ("diagCross".equals(pattern)) {
            type = PatternFill.DiagonalCross;
        } else if ("divot".equals(pattern)) {
            type = PatternFill.Divot;
        } else if ("dkDnDiag".equals(pattern)) {
            type = PatternFill.DarkDownwardDiagonal;
        } else if ("dkHorz".equals(pattern)) {
            type = PatternFill.DarkHorizontal;
        } else if ("dkUpDiag".equals(pattern)) {
            type = PatternFill.DarkUpwardDiagonal;
        } else if ("dkVert".equals(pattern)) {
            type = PatternFill.DarkVertical;
        } else if ("dnDiag".equals(pattern)) {
            type = PatternFill.DownwardDiagonal;
        } else if ("dotDmnd".equals(pattern)) {
            type = PatternFill.DottedDiamond;
        } else if ("dotGrid".equals(pattern)) {
            type = PatternFill.DottedGrid;
        } else if ("horz".equals(pattern)) {
            type = PatternFill.Horizontal;
        } else if ("horzBrick".equals(pattern)) {
            type = PatternFill.HorizontalBrick;
        } else if ("lgCheck".equals(pattern)) {
            type = PatternFill.LargeCheckerBoard;
        } else if ("lgConfetti".equals(pattern)) {
            type = PatternFill.LargeConfetti;
        } else if ("lgGrid".equals(pattern)) {
            type = PatternFill.LargeGrid;
        } else if ("ltDnDiag".equals(pattern)) {
            type = PatternFill.LightDownwardDiagonal;
        } else if ("ltHorz".equals(pattern)) {
            type = PatternFill.LightHorizontal;
        } else if ("ltUpDiag".equals(pattern)) {
            type = PatternFill.LightUpwardDiagonal;
        } else if ("ltVert".equals(pattern)) {
            type = PatternFill.LightVertical;
        } else if ("narHorz".equals(pattern)) {
            type = PatternFill.NarrowHorizontal;
        } else if ("narVert".equals(pattern)) {
            type = PatternFill.NarrowVertical;
        } else if ("openDmnd".equals(pattern)) {
            type = PatternFill.OpenDiamond;
        } else if ("pct10".equals(pattern)) {
            type = PatternFill.Pct10;
        } else if ("pct20".equals(pattern)) {
            type = PatternFill.Pct20;
        } else if ("pct25".equals(pattern)) {
            type = PatternFill.Pct25;
        } else if ("pct30".equals(pattern)) {
            type = PatternFill.Pct30;
        } else if ("pct40".equals(pattern)) {
            type = PatternFill.Pct40;
        } else if ("pct5".equals(pattern)) {
            type = PatternFill.Pct5;
        } else if ("pct50".equals(pattern)) {
            type = PatternFill.Pct50;
        } else if ("pct60".equals(pattern)) {
            type = PatternFill.Pct60;
        } else if ("pct70".equals(pattern)) {
            type = PatternFill.Pct70;
        } else if ("pct75".equals(pattern)) {
            type = PatternFill.Pct75;
        } else if ("pct80".equals(pattern)) {
            type = PatternFill.Pct80;
        } else if ("pct90".equals(pattern)) {
            type = PatternFill.Pct90;
        } else if ("plaid".equals(pattern)) {
            type = PatternFill.Plaid;
        } else if ("shingle".equals(pattern)) {
            type = PatternFill.Shingle;
        } else if ("smCheck".equals(pattern)) {
            type = PatternFill.SmallCheckerBoard;
        } else if ("smConfetti".equals(pattern)) {
            type = PatternFill.SmallConfetti;
        } else if ("smGrid".equals(pattern)) {
            type = PatternFill.SmallGrid;
        } else if ("solidDmnd".equals(pattern)) {
            type = PatternFill.SolidDiamond;
        } else if ("sphere".equals(pattern)) {
            type = PatternFill.Sphere;
        } else if ("trellis".equals(pattern)) {
            type = PatternFill.Trellis;
        } else if ("upDiag".equals(pattern)) {
            type = PatternFill.UpwardDiagonal;
        } else if ("vert".equals(pattern)) {
            type = PatternFill.Vertical;
        } else if ("wave".equals(pattern)) {
            type = PatternFill.Wave;
        } else if ("wdDnDiag".equals(pattern)) {
            type = PatternFill.WideDownwardDiagonal;
        } else if ("wdUpDiag".equals(pattern)) {
            type = PatternFill.WideUpwardDiagonal;
        } else if ("weave".equals(pattern)) {
            type = PatternFill.Weave;
        } else if ("zigZag".equals(pattern)) {
            type = PatternFill.ZigZag;
        } else {
            // Unlike the lookups that return null, a missing pattern attribute (null) also throws
            // here, so callers must check for absence before calling.
            throw new RuntimeException("Illegal Pattern Type");
        }
        return type;
    }

    /**
     * Maps the eight view tokens to ViewType, and returns null for an unknown or null token.
     */
    public static ViewType parseViewType(String type) {
        com.lanrobex.office.powerpoint.common.ViewType viewType = null;
        if ("sldView".equals(type)) {
            viewType = com.lanrobex.office.powerpoint.common.ViewType.SlideView;
        } else if ("sldMasterView".equals(type)) {
            viewType = com.lanrobex.office.powerpoint.common.ViewType.SlideMasterView;
        } else if ("notesView".equals(type)) {
            viewType = com.lanrobex.office.powerpoint.common.ViewType.NotesView;
        } else if ("handoutView".equals(type)) {
            viewType = com.lanrobex.office.powerpoint.common.ViewType.HandoutView;
        } else if ("notesMasterView".equals(type)) {
            viewType = com.lanrobex.office.powerpoint.common.ViewType.NotesMasterView;
        } else if ("outlineView".equals(type)) {
            viewType = com.lanrobex.office.powerpoint.common.ViewType.OutlineView;
        } else if ("sldSorterView".equals(type)) {
            viewType = com.lanrobex.office.powerpoint.common.ViewType.SlideSorterView;
        } else if ("sldThumbnailView".equals(type)) {
            viewType = com.lanrobex.office.powerpoint.common.ViewType.SlideThumbnailView;
        }
        return viewType;
    }

    /**
     * Computes Math.atan(y / x), so the result lies between -π/2 and π/2 and opposite quadrants
     * give the same angle: (1, 1) and (-1, -1) both give π/4. When x is 0 the division gives an
     * infinity and the result is ±π/2; when x and y are both 0 it is NaN. The parameter order is x
     * first, then y.
     */
    public static double angleOf(double x, double y) {
        return Math.atan(y / x);
    }


    /**
     * A negative input gives NaN, as Math.sqrt does, rather than an exception.
     */
    public static double squareRoot(double a) {
        return Math.sqrt(a);
    }

    /**
     * Computes a + b - c; for example (10, 5, 3) gives 12.
     */
    public static double addSubtract(double a, double b, double c) {
        return a + b - c;
    }

    /**
     * Computes (a + b) / c in doubles, so a c of 0 gives an infinity or NaN instead of an
     * exception. For example (10, 5, 3) gives 5.
     */
    public static double addDivide(double a, double b, double c) {
        return (a + b) / c;
    }

    /**
     * Multiplies before dividing: (100, 3, 4) gives 300 / 4 = 75. Division by 0 yields an infinity
     * or NaN, not an exception.
     */
    public static double multiplyDivide(double a, double b, double c) {
        return a * b / c;
    }

    /**
     * Takes its arguments in the order lower, value, upper. lower is tested first, so when lower
     * exceeds upper, lower 10, upper 5 and value 7 give 10. A NaN value fails both comparisons and
     * is returned unchanged.
     */
    public static double clampValue(double lower, double value, double upper) {
        if (value < lower) {
            return lower;
        } else if (value > upper) {
            return upper;
        } else {
            return value;
        }
    }

    /**
     * Only a value strictly above zero picks pos; zero, negative values and NaN pick neg. For
     * example (0, 1, 2) gives 2.
     */
    public static double selectIfPositive(double check, double pos, double neg) {
        return check > 0 ? pos : neg;
    }

    public static double absoluteValue(double a) {
        return Math.abs(a);
    }

    /**
     * The angle goes straight to Math.cos, so it is in radians; (10, Math.PI) gives -10.
     */
    public static double scaledCosine(double a, double angle) {
        return a * Math.cos(angle);
    }


    /**
     * Multiplies a by the cosine of atan(y / x). Because atan ignores the quadrant, the sign of x
     * does not flip the result. With a 10, x 3 and y 4, atan(4/3) is about 0.927 rad and its
     * cosine is 0.6, so the result is 6.0; x -3 also gives 6.0.
     */
    public static double cosineOfAtan(double a, double x, double y) {
        return a * Math.cos(Math.atan(y / x));
    }

    /**
     * Uses Math.max, so a NaN in either argument gives NaN.
     */
    public static double maximum(double a, double b) {
        return Math.max(a, b);
    }

    /**
     * Uses Math.min, so a NaN in either argument gives NaN.
     */
    public static double minimum(double a, double b) {
        return Math.min(a, b);
    }

    /**
     * Returns the length of the vector (x, y, z): (2, 3, 6) gives sqrt(4 + 9 + 36) = 7. The
     * squares are summed without scaling, so very large inputs can overflow to infinity.
     */
    public static double magnitude3(double x, double y, double z) {
        return Math.sqrt(x * x + y * y + z * z);
    }


    /**
     * Sine counterpart of cosineOfAtan: a 10, x 3 and y 4 give 10 * 0.8 = 8.0. With x -3 the angle
     * turns negative, so the result is -8.0.
     */
    public static double sineOfAtan(double a, double x, double y) {
        return a * Math.sin(Math.atan(y / x));
    }


    /**
     * The angle is in radians; (2, Math.PI / 2) gives 2.0.
     */
    public static double scaledSine(double a, double angle) {
        return Math.sin(angle) * a;
    }


    /**
     * Near odd multiples of π/2 the tangent grows very large, so the results there are huge in
     * magnitude and change sign across the pole.
     */
    public static double scaledTangent(double a, double angle) {
        return Math.tan(angle) * a;
    }


    /**
     * Returns its argument unchanged; evaluateFormula uses it for the "val" operator.
     */
    public static double identity(double val) {
        return val;
    }


    public static double evaluateFormula(String[] commands) {


        // Java evaluates arguments left to right, so when several operands are malformed the
        // exception reports the first one.
        if ("*/".equals(commands[0])) {
            return AttributeParser.multiplyDivide(Double.parseDouble(commands[1]),
                    Double.parseDouble(commands[2]), Double.parseDouble(commands[3]));


        } else if ("+-".equals(commands[0])) {

            return AttributeParser.addSubtract(Double.parseDouble(commands[1]),
                    Double.parseDouble(commands[2]), Double.parseDouble(commands[3]));

        } else if ("+/".equals(commands[0])) {

            return AttributeParser.addDivide(Double.parseDouble(commands[1]),
                    Double.parseDouble(commands[2]), Double.parseDouble(commands[3]));

        } else if ("?:".equals(commands[0])) {

            // A first operand of 0 selects the third token, because selectIfPositive tests for
            // strictly greater than zero.
            return AttributeParser.selectIfPositive(Double.parseDouble(commands[1]),
                    Double.parseDouble(commands[2]), Double.parseDouble(commands[3]));

        } else if ("abs".equals(commands[0])) {

            return AttributeParser.absoluteValue(Double.parseDouble(commands[1]));

        } else if ("at2".equals(commands[0])) {

            // commands[1] is passed as x and commands[2] as y, so {"at2", "1", "0"} gives atan(0 /
            // 1) = 0.
            return AttributeParser.angleOf(Double.parseDouble(commands[1]),
                    Double.parseDouble(commands[2]));

        } else if ("cat2".equals(commands[0])) {

            return AttributeParser.cosineOfAtan(Double.parseDouble(commands[1]),
                    Double.parseDouble(commands[2]), Double.parseDouble(commands[3]));

        } else if ("cos".equals(commands[0])) {

            return AttributeParser.scaledCosine(Double.parseDouble(commands[1]),
                    Double.parseDouble(commands[2]));

        } else if ("max".equals(commands[0])) {

            return AttributeParser.maximum(Double.parseDouble(commands[1]),
                    Double.parseDouble(commands[2]));

        } else if ("min".equals(commands[0])) {

            return AttributeParser.minimum(Double.parseDouble(commands[1]),
                    Double.parseDouble(commands[2]));

        } else if ("mod".equals(commands[0])) {

            // mod returns the three-dimensional length: {"mod", "3", "4", "0"} gives 5.0.
            return AttributeParser.magnitude3(Double.parseDouble(commands[1]),
                    Double.parseDouble(commands[2]), Double.parseDouble(commands[3]));

        } else if ("pin".equals(commands[0])) {

            // pin expects lower, value and upper in that order, so {"pin", "0", "-5", "100"}
            // returns 0.
            return AttributeParser.clampValue(Double.parseDouble(commands[1]),
                    Double.parseDouble(commands[2]), Double.parseDouble(commands[3]));

        } else if ("sat2".equals(commands[0])) {

            return AttributeParser.sineOfAtan(Double.parseDouble(commands[1]),
                    Double.parseDouble(commands[2]), Double.parseDouble(commands[3]));

        } else if ("sin".equals(commands[0])) {

            return AttributeParser.scaledSine(Double.parseDouble(commands[1]),
                    Double.parseDouble(commands[2]));

        } else if ("sqrt".equals(commands[0])) {

            return AttributeParser.squareRoot(Double.parseDouble(commands[1]));

        } else if ("tan".equals(commands[0])) {

            return AttributeParser.scaledTangent(Double.parseDouble(commands[1]),
                    Double.parseDouble(commands[2]));

        } else if ("val".equals(commands[0])) {

            // val still parses its operand, so a non-numeric token after "val" throws rather than
            // passing through.
            return AttributeParser.identity(Double.parseDouble(commands[1]));

        } else {
            // An unrecognized operator token ends here, and the message does not contain the
            // token.
            throw new RuntimeException("Illeagal Command.");
        }

    }
}

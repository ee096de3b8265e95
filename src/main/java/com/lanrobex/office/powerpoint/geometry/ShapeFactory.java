/*
 * Maps preset shape names to Shape subclasses and creates a new instance of the matching class by
 * reflection. The only shared state is a static table, filled once when the class is initialized.
 * Both createShape overloads upper-case the first character of the given name, look it up in that
 * table, and instantiate the class found. The second overload first tries a public constructor
 * that takes a Map of adjust values, and uses the parameterless one when no such constructor
 * exists. An unknown name gives a null result, and so does any Exception or Error raised while
 * creating the object, after it is logged.
 */
package com.lanrobex.office.powerpoint.geometry;

import android.util.Log;

import com.lanrobex.office.powerpoint.geometry.preset.FourAdjustFrameShape;
import com.lanrobex.office.powerpoint.geometry.preset.SixAdjustShape2;
import com.lanrobex.office.powerpoint.geometry.preset.FourAdjustShapeGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.ShadedFrameGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.CrossShape2;
import com.lanrobex.office.powerpoint.geometry.preset.RectangleShape2;
import com.lanrobex.office.powerpoint.geometry.preset.BevelGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.InsetBevelGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.SimpleBevelGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.CubeGeometry2;
import com.lanrobex.office.powerpoint.geometry.preset.AngularBevelShape;
import com.lanrobex.office.powerpoint.geometry.preset.ArcBevelShape;
import com.lanrobex.office.powerpoint.geometry.preset.BevelGeometry2;
import com.lanrobex.office.powerpoint.geometry.preset.SmallBevelGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.ThreeAdjustArcShape;
import com.lanrobex.office.powerpoint.geometry.preset.FourAdjustPlaqueShape;
import com.lanrobex.office.powerpoint.geometry.preset.SixAdjustShape;
import com.lanrobex.office.powerpoint.geometry.preset.QuadrantArcShape;
import com.lanrobex.office.powerpoint.geometry.preset.RoundedCornerCutShape;
import com.lanrobex.office.powerpoint.geometry.preset.QuarterRoundShape;
import com.lanrobex.office.powerpoint.geometry.preset.TwoAdjustArrowShape;
import com.lanrobex.office.powerpoint.geometry.preset.AdjustableShape6;
import com.lanrobex.office.powerpoint.geometry.preset.AdjustableShape8;
import com.lanrobex.office.powerpoint.geometry.preset.AdjustableShape1;
import com.lanrobex.office.powerpoint.geometry.preset.TwoPathFixedShape;
import com.lanrobex.office.powerpoint.geometry.preset.TwoPathFixedShapeAlt;
import com.lanrobex.office.powerpoint.geometry.preset.OnePathFixedShape;
import com.lanrobex.office.powerpoint.geometry.preset.SingleAdjustGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.DualAdjustGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.QuintAdjustGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.Cloud;
import com.lanrobex.office.powerpoint.geometry.preset.CloudCallout;
import com.lanrobex.office.powerpoint.geometry.preset.Bevel;
import com.lanrobex.office.powerpoint.geometry.preset.CornerTabsShape;
import com.lanrobex.office.powerpoint.geometry.preset.CubeShape;
import com.lanrobex.office.powerpoint.geometry.preset.CurvedConnector2Shape;
import com.lanrobex.office.powerpoint.geometry.preset.CurvedConnector3Shape;
import com.lanrobex.office.powerpoint.geometry.preset.CurvedConnector4Shape;
import com.lanrobex.office.powerpoint.geometry.preset.CurvedConnector5Shape;
import com.lanrobex.office.powerpoint.geometry.preset.TripleAdjustArcShape;
import com.lanrobex.office.powerpoint.geometry.preset.TripleAdjustFlipShape;
import com.lanrobex.office.powerpoint.geometry.preset.TripleAdjustGeometryOne;
import com.lanrobex.office.powerpoint.geometry.preset.TripleAdjustGeometryTwo;
import com.lanrobex.office.powerpoint.geometry.preset.PentagonGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.SingleAdjustGeometry2;
import com.lanrobex.office.powerpoint.geometry.preset.DiamondGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.NoAdjustGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.OneAdjustGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.TwoAdjustClampedGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.TwoAdjustGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.FourAdjustGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.OctagonShape;
import com.lanrobex.office.powerpoint.geometry.preset.BevelShape;
import com.lanrobex.office.powerpoint.geometry.preset.BevelAltShape;
import com.lanrobex.office.powerpoint.geometry.preset.BevelPath;
import com.lanrobex.office.powerpoint.geometry.preset.QuadrantPath;
import com.lanrobex.office.powerpoint.geometry.preset.OctagonPath;
import com.lanrobex.office.powerpoint.geometry.preset.ArrowPath;
import com.lanrobex.office.powerpoint.geometry.preset.PieWedgePath;
import com.lanrobex.office.powerpoint.geometry.preset.HexagonPath;
import com.lanrobex.office.powerpoint.geometry.preset.ScrollPath;
import com.lanrobex.office.powerpoint.geometry.preset.TrianglePath;
import com.lanrobex.office.powerpoint.geometry.preset.PentagonPath;
import com.lanrobex.office.powerpoint.geometry.preset.QuadFrameGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.ChordBandGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.SideStripGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.EightAdjustGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.CircleArcGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.TopFlagGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.TrapezoidGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.TrapezoidGeometry2;
import com.lanrobex.office.powerpoint.geometry.preset.CloudGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.KiteGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.PentagonGeometry2;
import com.lanrobex.office.powerpoint.geometry.preset.PieGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.StarburstGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.CubeShape2;
import com.lanrobex.office.powerpoint.geometry.preset.HexagonShape;
import com.lanrobex.office.powerpoint.geometry.preset.RectangleShape;
import com.lanrobex.office.powerpoint.geometry.preset.SnipCornerShape;
import com.lanrobex.office.powerpoint.geometry.preset.HeartShape;
import com.lanrobex.office.powerpoint.geometry.preset.CornerShape;
import com.lanrobex.office.powerpoint.geometry.preset.CrossShape;
import com.lanrobex.office.powerpoint.geometry.preset.ChordShape;
import com.lanrobex.office.powerpoint.geometry.preset.FoldedCornerShape;
import com.lanrobex.office.powerpoint.geometry.preset.FrameShape;
import com.lanrobex.office.powerpoint.geometry.preset.FunnelShape;
import com.lanrobex.office.powerpoint.geometry.preset.Gear6Shape;
import com.lanrobex.office.powerpoint.geometry.preset.ArcShape;
import com.lanrobex.office.powerpoint.geometry.preset.TwoAdjustShapeGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.QuarterArcShapeGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.FlipAdjustShapeGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.VerticalAdjustShapeGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.SingleAdjustShapeGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.BevelShape2;
import com.lanrobex.office.powerpoint.geometry.preset.StarBurstShape;
import com.lanrobex.office.powerpoint.geometry.preset.ExplosionShape;
import com.lanrobex.office.powerpoint.geometry.preset.FrameShape2;
import com.lanrobex.office.powerpoint.geometry.preset.QuadAdjustShape;
import com.lanrobex.office.powerpoint.geometry.preset.DualAdjustShape;
import com.lanrobex.office.powerpoint.geometry.preset.SingleAdjustShape;
import com.lanrobex.office.powerpoint.geometry.preset.MultiAdjustArcShape;
import com.lanrobex.office.powerpoint.geometry.preset.FoldedCornerShape2;
import com.lanrobex.office.powerpoint.geometry.preset.FrameGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.BlockArcGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.TripleAdjustGeometryOne2;
import com.lanrobex.office.powerpoint.geometry.preset.TripleAdjustGeometryTwo2;
import com.lanrobex.office.powerpoint.geometry.preset.TripleAdjustGeometryThree;
import com.lanrobex.office.powerpoint.geometry.preset.FixedPathGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.OpenBracketGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.MirroredBracketGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.ThreeAdjustGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.TwoAdjustGeometry2;
import com.lanrobex.office.powerpoint.geometry.preset.OneAdjustGeometry2;
import com.lanrobex.office.powerpoint.geometry.preset.RotatedAdjustGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.MathNotEqualShape;
import com.lanrobex.office.powerpoint.geometry.preset.MathPlusShape;
import com.lanrobex.office.powerpoint.geometry.preset.MoonShape;
import com.lanrobex.office.powerpoint.geometry.preset.NoSmokingShape;
import com.lanrobex.office.powerpoint.geometry.preset.SixHandleShape;
import com.lanrobex.office.powerpoint.geometry.preset.TwoHandleArrowShape;
import com.lanrobex.office.powerpoint.geometry.preset.TwoHandleCurveShape;
import com.lanrobex.office.powerpoint.geometry.preset.OneHandleRoundRectShape;
import com.lanrobex.office.powerpoint.geometry.preset.OneHandleCalloutShape;
import com.lanrobex.office.powerpoint.geometry.preset.PentagonStarShape;
import com.lanrobex.office.powerpoint.geometry.preset.PieShape;
import com.lanrobex.office.powerpoint.geometry.preset.ChordShape2;
import com.lanrobex.office.powerpoint.geometry.preset.RoundRectShape;
import com.lanrobex.office.powerpoint.geometry.preset.BevelShape3;
import com.lanrobex.office.powerpoint.geometry.preset.SnipRectShape;
import com.lanrobex.office.powerpoint.geometry.preset.CornerShape2;
import com.lanrobex.office.powerpoint.geometry.preset.ShapeGeometryFourAdj;
import com.lanrobex.office.powerpoint.geometry.preset.SimpleRectGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.ShapeGeometryTwoAdj;
import com.lanrobex.office.powerpoint.geometry.preset.CubeGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.ChordGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.QuadHandleGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.ArcGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.BevelShape4;
import com.lanrobex.office.powerpoint.geometry.preset.RoundSingleCornerShape;
import com.lanrobex.office.powerpoint.geometry.preset.RoundTwoCornerShape;
import com.lanrobex.office.powerpoint.geometry.preset.RoundTwoCornerAltShape;
import com.lanrobex.office.powerpoint.geometry.preset.RoundDiagonalCornerShape;
import com.lanrobex.office.powerpoint.geometry.preset.DiagonalCornerShape;
import com.lanrobex.office.powerpoint.geometry.preset.SunShape;
import com.lanrobex.office.powerpoint.geometry.preset.SnipCornerShape2;
import com.lanrobex.office.powerpoint.geometry.preset.FourHandleShape;
import com.lanrobex.office.powerpoint.geometry.preset.SnipTwoCornerRect;
import com.lanrobex.office.powerpoint.geometry.preset.SnipDiagonalRect;
import com.lanrobex.office.powerpoint.geometry.preset.TwoAdjustShape;
import com.lanrobex.office.powerpoint.geometry.preset.CornerBracketShape;
import com.lanrobex.office.powerpoint.geometry.preset.StarShape;
import com.lanrobex.office.powerpoint.geometry.preset.HexagonShape2;
import com.lanrobex.office.powerpoint.geometry.preset.OctagonalPresetShape;
import com.lanrobex.office.powerpoint.geometry.preset.FramePresetShape;
import com.lanrobex.office.powerpoint.geometry.preset.Star32Shape;
import com.lanrobex.office.powerpoint.geometry.preset.CornerCutPresetShape;
import com.lanrobex.office.powerpoint.geometry.preset.FivePointStar;
import com.lanrobex.office.powerpoint.geometry.preset.SixPointStar;
import com.lanrobex.office.powerpoint.geometry.preset.SevenPointStar;
import com.lanrobex.office.powerpoint.geometry.preset.EightPointStar;
import com.lanrobex.office.powerpoint.geometry.preset.Rectangle;
import com.lanrobex.office.powerpoint.geometry.preset.StripedRightArrowShape;
import com.lanrobex.office.powerpoint.geometry.preset.SunShape2;
import com.lanrobex.office.powerpoint.geometry.preset.SwooshArrowShape;
import com.lanrobex.office.powerpoint.geometry.preset.TeardropShape;
import com.lanrobex.office.powerpoint.geometry.preset.TrapezoidShape;
import com.lanrobex.office.powerpoint.geometry.preset.TrianglePreset;
import com.lanrobex.office.powerpoint.geometry.preset.ChevronPreset;
import com.lanrobex.office.powerpoint.geometry.preset.QuadArrowPreset;
import com.lanrobex.office.powerpoint.geometry.preset.CalloutPreset;
import com.lanrobex.office.powerpoint.geometry.preset.QuadArrowCalloutPreset;
import com.lanrobex.office.powerpoint.geometry.preset.FiveAdjustGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.SingleAdjustGeometry3;
import com.lanrobex.office.powerpoint.geometry.preset.TwoAdjustGeometry3;
import com.lanrobex.office.powerpoint.geometry.preset.ArcShape2;
import com.lanrobex.office.powerpoint.geometry.preset.FrameShape3;
import com.lanrobex.office.powerpoint.geometry.preset.RoundedRectangleShape;
import com.lanrobex.office.powerpoint.geometry.preset.HalfBevelGeometry;
import com.lanrobex.office.powerpoint.geometry.preset.ArcShape3;
import com.lanrobex.office.powerpoint.geometry.preset.QuadAdjustShape2;
import com.lanrobex.office.powerpoint.geometry.preset.RightTriangleShape;
import com.lanrobex.office.powerpoint.geometry.preset.StepShape;
import com.lanrobex.office.powerpoint.geometry.preset.TwoAdjustShape2;
import com.lanrobex.office.powerpoint.geometry.preset.ThreeAdjustShape;
import com.lanrobex.office.powerpoint.geometry.preset.TripleAdjustShape;
import com.lanrobex.office.powerpoint.geometry.preset.BevelShape5;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Has only static members, so callers go through createShape and never need a factory object; the
 * private constructor at the end blocks instantiation.
 */
public class ShapeFactory {

    /**
     * Table from preset name to class, keyed by names whose first letter is upper case. It is
     * written only in the static block below and read only by the two createShape methods. A
     * missing key makes get return null, and that null is why createShape returns null for unknown
     * names. Keys are compared exactly once the first letter is adjusted, so the rest of each name
     * must match letter for letter, including case.
     */
    private static final Map<String, Class<? extends Shape>> PRESETS = new HashMap<String, Class<? extends Shape>>();

    static {
        // Each entry ties one preset name to the class that createShape will instantiate. For
        // example, createShape("accentBorderCallout1") upper-cases the leading a, finds this key
        // and builds a FourAdjustFrameShape. A new preset needs one put here, with a name that
        // starts with an upper-case letter, because lookups always arrive with the first letter
        // upper-cased.
        PRESETS.put("AccentBorderCallout1", FourAdjustFrameShape.class);
        PRESETS.put("AccentBorderCallout2", SixAdjustShape2.class);
        PRESETS.put("AccentBorderCallout3", EightAdjustGeometry.class);
        PRESETS.put("AccentCallout1", FourAdjustShapeGeometry.class);
        PRESETS.put("AccentCallout2", SixHandleShape.class);
        PRESETS.put("AccentCallout3", FourHandleShape.class);
        // Names are matched whole. "actionButtonHome" becomes "ActionButtonHome" and finds
        // AngularBevelShape below, while "actionButtonhome" keeps its lower-case h, misses the
        // table and produces null.
        PRESETS.put("ActionButtonBackPrevious", ShadedFrameGeometry.class);
        PRESETS.put("ActionButtonBeginning", CrossShape2.class);
        PRESETS.put("ActionButtonBlank", RectangleShape2.class);
        PRESETS.put("ActionButtonDocument", BevelGeometry.class);
        PRESETS.put("ActionButtonEnd", InsetBevelGeometry.class);
        PRESETS.put("ActionButtonForwardNext", SimpleBevelGeometry.class);
        PRESETS.put("ActionButtonHelp", CubeGeometry2.class);
        PRESETS.put("ActionButtonHome", AngularBevelShape.class);
        PRESETS.put("ActionButtonInformation", ArcBevelShape.class);
        PRESETS.put("ActionButtonMovie", BevelGeometry2.class);
        PRESETS.put("ActionButtonReturn", SmallBevelGeometry.class);
        PRESETS.put("ActionButtonSound", HalfBevelGeometry.class);
        // A one-word preset follows the same rule: "arc" and "Arc" both resolve to ArcShape3,
        // while "ARC" stays unchanged and is not a key.
        PRESETS.put("Arc", ArcShape3.class);
        PRESETS.put("BentArrow", QuadAdjustShape2.class);
        PRESETS.put("BentConnector2", RightTriangleShape.class);
        PRESETS.put("BentConnector3", StepShape.class);
        PRESETS.put("BentConnector4", TwoAdjustShape2.class);
        PRESETS.put("BentConnector5", ThreeAdjustShape.class);
        PRESETS.put("BentUpArrow", TripleAdjustShape.class);
        PRESETS.put("Bevel", BevelShape5.class);
        PRESETS.put("BlockArc", ThreeAdjustArcShape.class);
        PRESETS.put("BorderCallout1", FourAdjustPlaqueShape.class);
        PRESETS.put("BorderCallout2", SixAdjustShape.class);
        PRESETS.put("BorderCallout3", QuadrantArcShape.class);
        PRESETS.put("BracePair", RoundedCornerCutShape.class);
        PRESETS.put("BracketPair", QuarterRoundShape.class);
        PRESETS.put("Callout1", TwoAdjustArrowShape.class);
        PRESETS.put("Callout2", AdjustableShape6.class);
        PRESETS.put("Callout3", AdjustableShape8.class);
        // The key is the whole string. "can" matches here, but a name with a trailing space, such
        // as "can ", becomes "Can " and is not found.
        PRESETS.put("Can", AdjustableShape1.class);
        PRESETS.put("ChartPlus", TwoPathFixedShape.class);
        PRESETS.put("ChartStar", TwoPathFixedShapeAlt.class);
        PRESETS.put("ChartX", OnePathFixedShape.class);
        PRESETS.put("Chevron", SingleAdjustGeometry.class);
        PRESETS.put("Chord", DualAdjustGeometry.class);
        PRESETS.put("CircularArrow", QuintAdjustGeometry.class);
        PRESETS.put("Cloud", Cloud.class);
        PRESETS.put("CloudCallout", CloudCallout.class);
        PRESETS.put("Corner", Bevel.class);
        PRESETS.put("CornerTabs", CornerTabsShape.class);
        PRESETS.put("Cube", CubeShape.class);
        // The numbered connector names are separate keys with no prefix matching, so
        // "curvedConnector3" and "curvedConnector4" resolve to different classes, and
        // "curvedConnector" alone resolves to none.
        PRESETS.put("CurvedConnector2", CurvedConnector2Shape.class);
        PRESETS.put("CurvedConnector3", CurvedConnector3Shape.class);
        PRESETS.put("CurvedConnector4", CurvedConnector4Shape.class);
        PRESETS.put("CurvedConnector5", CurvedConnector5Shape.class);
        PRESETS.put("CurvedDownArrow", TripleAdjustArcShape.class);
        PRESETS.put("CurvedLeftArrow", TripleAdjustFlipShape.class);
        PRESETS.put("CurvedRightArrow", TripleAdjustGeometryOne.class);
        PRESETS.put("CurvedUpArrow", TripleAdjustGeometryTwo.class);
        PRESETS.put("Decagon", PentagonGeometry.class);
        PRESETS.put("DiagStripe", SingleAdjustGeometry2.class);
        PRESETS.put("Diamond", DiamondGeometry.class);
        PRESETS.put("Dodecagon", NoAdjustGeometry.class);
        PRESETS.put("Donut", OneAdjustGeometry.class);
        PRESETS.put("DoubleWave", TwoAdjustClampedGeometry.class);
        PRESETS.put("DownArrow", TwoAdjustGeometry.class);
        PRESETS.put("DownArrowCallout", FourAdjustGeometry.class);
        PRESETS.put("Ellipse", OctagonShape.class);
        PRESETS.put("EllipseRibbon", BevelShape.class);
        PRESETS.put("EllipseRibbon2", BevelAltShape.class);
        // For flowchart presets, "flowChartProcess" becomes "FlowChartProcess" and resolves to
        // RectangleShape further down. A caller passing "FLOWCHARTPROCESS" keeps its later
        // upper-case letters and misses the table.
        PRESETS.put("FlowChartAlternateProcess", BevelPath.class);
        PRESETS.put("FlowChartCollate", QuadrantPath.class);
        PRESETS.put("FlowChartConnector", OctagonPath.class);
        PRESETS.put("FlowChartDecision", ArrowPath.class);
        PRESETS.put("FlowChartDelay", PieWedgePath.class);
        PRESETS.put("FlowChartDisplay", HexagonPath.class);
        PRESETS.put("FlowChartDocument", ScrollPath.class);
        PRESETS.put("FlowChartExtract", TrianglePath.class);
        PRESETS.put("FlowChartInputOutput", PentagonPath.class);
        PRESETS.put("FlowChartInternalStorage", QuadFrameGeometry.class);
        PRESETS.put("FlowChartMagneticDisk", ChordBandGeometry.class);
        PRESETS.put("FlowChartMagneticDrum", SideStripGeometry.class);
        PRESETS.put("FlowChartMagneticTape", CircleArcGeometry.class);
        PRESETS.put("FlowChartManualInput", TopFlagGeometry.class);
        PRESETS.put("FlowChartManualOperation", TrapezoidGeometry.class);
        PRESETS.put("FlowChartMerge", TrapezoidGeometry2.class);
        PRESETS.put("FlowChartMultidocument", CloudGeometry.class);
        PRESETS.put("FlowChartOfflineStorage", KiteGeometry.class);
        PRESETS.put("FlowChartOffpageConnector", PentagonGeometry2.class);
        PRESETS.put("FlowChartOnlineStorage", PieGeometry.class);
        PRESETS.put("FlowChartOr", StarburstGeometry.class);
        PRESETS.put("FlowChartPredefinedProcess", CubeShape2.class);
        PRESETS.put("FlowChartPreparation", HexagonShape.class);
        PRESETS.put("FlowChartProcess", RectangleShape.class);
        PRESETS.put("FlowChartPunchedCard", SnipCornerShape.class);
        PRESETS.put("FlowChartPunchedTape", HeartShape.class);
        PRESETS.put("FlowChartSort", CornerShape.class);
        PRESETS.put("FlowChartSummingJunction", CrossShape.class);
        PRESETS.put("FlowChartTerminator", ChordShape.class);
        PRESETS.put("FoldedCorner", FoldedCornerShape.class);
        PRESETS.put("Frame", FrameShape.class);
        PRESETS.put("Funnel", FunnelShape.class);
        PRESETS.put("Gear6", Gear6Shape.class);
        PRESETS.put("Gear9", ArcShape.class);
        PRESETS.put("HalfFrame", TwoAdjustShapeGeometry.class);
        PRESETS.put("Heart", QuarterArcShapeGeometry.class);
        PRESETS.put("Heptagon", FlipAdjustShapeGeometry.class);
        PRESETS.put("Hexagon", VerticalAdjustShapeGeometry.class);
        PRESETS.put("HomePlate", SingleAdjustShapeGeometry.class);
        PRESETS.put("HorizontalScroll", BevelShape2.class);
        PRESETS.put("IrregularSeal1", StarBurstShape.class);
        PRESETS.put("IrregularSeal2", ExplosionShape.class);
        PRESETS.put("LeftArrow", FrameShape2.class);
        PRESETS.put("LeftArrowCallout", QuadAdjustShape.class);
        PRESETS.put("LeftBrace", DualAdjustShape.class);
        PRESETS.put("LeftBracket", SingleAdjustShape.class);
        PRESETS.put("LeftCircularArrow", MultiAdjustArcShape.class);
        PRESETS.put("LeftRightArrow", FoldedCornerShape2.class);
        PRESETS.put("LeftRightArrowCallout", FrameGeometry.class);
        PRESETS.put("LeftRightCircularArrow", BlockArcGeometry.class);
        PRESETS.put("LeftRightRibbon", TripleAdjustGeometryOne2.class);
        PRESETS.put("LeftRightUpArrow", TripleAdjustGeometryTwo2.class);
        PRESETS.put("LeftUpArrow", TripleAdjustGeometryThree.class);
        PRESETS.put("LightningBolt", FixedPathGeometry.class);
        PRESETS.put("Line", OpenBracketGeometry.class);
        PRESETS.put("LineInv", MirroredBracketGeometry.class);
        PRESETS.put("MathDivide", ThreeAdjustGeometry.class);
        PRESETS.put("MathEqual", TwoAdjustGeometry2.class);
        PRESETS.put("MathMinus", OneAdjustGeometry2.class);
        PRESETS.put("MathMultiply", RotatedAdjustGeometry.class);
        PRESETS.put("MathNotEqual", MathNotEqualShape.class);
        PRESETS.put("MathPlus", MathPlusShape.class);
        PRESETS.put("Moon", MoonShape.class);
        PRESETS.put("NonIsoscelesTrapezoid", TwoHandleArrowShape.class);
        PRESETS.put("NoSmoking", NoSmokingShape.class);
        PRESETS.put("NotchedRightArrow", TwoHandleCurveShape.class);
        PRESETS.put("Octagon", OneHandleRoundRectShape.class);
        PRESETS.put("Parallelogram", OneHandleCalloutShape.class);
        PRESETS.put("Pentagon", PentagonStarShape.class);
        PRESETS.put("Pie", PieShape.class);
        PRESETS.put("PieWedge", ChordShape2.class);
        PRESETS.put("Plaque", RoundRectShape.class);
        PRESETS.put("PlaqueTabs", BevelShape3.class);
        PRESETS.put("Plus", SnipRectShape.class);
        PRESETS.put("QuadArrow", CornerShape2.class);
        PRESETS.put("QuadArrowCallout", ShapeGeometryFourAdj.class);
        PRESETS.put("Rect", SimpleRectGeometry.class);
        PRESETS.put("Ribbon", ShapeGeometryTwoAdj.class);
        PRESETS.put("Ribbon2", CubeGeometry.class);
        PRESETS.put("RightArrow", ChordGeometry.class);
        PRESETS.put("RightArrowCallout", QuadHandleGeometry.class);
        PRESETS.put("RightBrace", ArcGeometry.class);
        PRESETS.put("RightBracket", BevelShape4.class);
        PRESETS.put("Round1Rect", RoundSingleCornerShape.class);
        PRESETS.put("Round2DiagRect", RoundTwoCornerShape.class);
        PRESETS.put("Round2SameRect", RoundTwoCornerAltShape.class);
        PRESETS.put("RoundRect", RoundDiagonalCornerShape.class);
        PRESETS.put("RtTriangle", DiagonalCornerShape.class);
        PRESETS.put("SmileyFace", SunShape.class);
        PRESETS.put("Snip1Rect", SnipCornerShape2.class);
        PRESETS.put("Snip2DiagRect", SnipTwoCornerRect.class);
        PRESETS.put("Snip2SameRect", SnipDiagonalRect.class);
        PRESETS.put("SnipRoundRect", TwoAdjustShape.class);
        PRESETS.put("SquareTabs", CornerBracketShape.class);
        // Star keys are compared as strings, not numbers. "star5" finds FivePointStar, while
        // "star05" is a different string and no key in this table matches it.
        PRESETS.put("Star10", StarShape.class);
        PRESETS.put("Star12", HexagonShape2.class);
        PRESETS.put("Star16", OctagonalPresetShape.class);
        PRESETS.put("Star24", FramePresetShape.class);
        PRESETS.put("Star32", Star32Shape.class);
        PRESETS.put("Star4", CornerCutPresetShape.class);
        PRESETS.put("Star5", FivePointStar.class);
        PRESETS.put("Star6", SixPointStar.class);
        PRESETS.put("Star7", SevenPointStar.class);
        PRESETS.put("Star8", EightPointStar.class);
        PRESETS.put("StraightConnector1", Rectangle.class);
        PRESETS.put("StripedRightArrow", StripedRightArrowShape.class);
        PRESETS.put("Sun", SunShape2.class);
        PRESETS.put("SwooshArrow", SwooshArrowShape.class);
        PRESETS.put("Teardrop", TeardropShape.class);
        PRESETS.put("Trapezoid", TrapezoidShape.class);
        PRESETS.put("Triangle", TrianglePreset.class);

        PRESETS.put("UpArrow", ChevronPreset.class);

        PRESETS.put("UpArrowCallout", QuadArrowPreset.class);
        PRESETS.put("UpDownArrow", CalloutPreset.class);
        PRESETS.put("UpDownArrow", CalloutPreset.class);

        PRESETS.put("UpDownArrowCallout", QuadArrowCalloutPreset.class);
        PRESETS.put("UturnArrow", FiveAdjustGeometry.class);
        PRESETS.put("VerticalScroll", SingleAdjustGeometry3.class);
        PRESETS.put("Wave", TwoAdjustGeometry3.class);
        PRESETS.put("WedgeEllipseCallout", ArcShape2.class);
        PRESETS.put("WedgeRectCallout", FrameShape3.class);
        // This is the last entry. The table is complete once this static block finishes, and that
        // happens before either createShape can run, because class initialization completes before
        // any static method of the class executes.
        PRESETS.put("WedgeRoundRectCallout", RoundedRectangleShape.class);
    }

    /**
     * Creates a preset shape with default settings. Only the first character of the name is
     * normalized before the lookup in PRESETS, and an unknown name returns null without logging.
     * str must be non-null and at least one character long: charAt(0) runs before any check,
     * throws otherwise, and that exception is not caught here.
     */
    public static Shape createShape(String str) {
        // Uppercase the first character.
        String upper = Character.toUpperCase(str.charAt(0)) + str.substring(1);


        // Example: "rect" becomes "Rect" and maps to SimpleRectGeometry, and "Rect" passes through
        // unchanged to the same class.
        Class<? extends Shape> c = PRESETS.get(upper);
        // A null class means the name is not a preset, so control skips creation and reaches the
        // final return null.
        if (c != null) {
        	try
        	{
            // Class.newInstance needs an accessible parameterless constructor.
            // InstantiationException or IllegalAccessException from it, and any exception the
            // constructor itself throws, are caught by the Exception handler below. Each
            // successful call returns a new object.
            return c.newInstance();
           } catch (Exception e) {
        	   // The failure is logged with its stack trace and the method then returns null.
        	   // Callers must therefore handle a null shape even for a name that is in the table.
        	   Log.e("Lanrobex", null, e);
           } catch (Error e) {
        	   // Errors, such as a class that cannot be loaded or whose static initialization
        	   // fails, are also caught, logged and turned into the same null result instead of
        	   // propagating.
        	   Log.e("Lanrobex", "Android bug...", e);
        	   
           }
        }
        // Reached for unknown names and for any failure during creation.
        return null;
    }
    
	/**
	 * Creates a preset shape and passes the adjust values to it when its class accepts them. Name
	 * handling, the lookup and the null results work as in the single-argument overload, including
	 * the need for a non-null, non-empty name. The map goes to the constructor as given, and no
	 * check is made on it here.
	 */
	public static Shape createShape(String str, Map<String, Double> adjusts) {
        // Uppercase the first character.
        String upper = Character.toUpperCase(str.charAt(0)) + str.substring(1);


        // Example: "roundRect" becomes "RoundRect" and maps to RoundDiagonalCornerShape, which is
        // then offered the adjusts map.
        Class<? extends Shape> c = PRESETS.get(upper);
        if (c != null) {
        	try
        	{
        		// The inner try catches only NoSuchMethodException. So the fallback covers a class
        		// with no Map constructor, but not a Map constructor that exists and fails.
        		try
        		{
        			// getConstructor matches only a public constructor whose single declared
        			// parameter type is exactly Map. A constructor declared with HashMap or
        			// another parameter type does not match and leads to the parameterless
        			// fallback.
        			Constructor<? extends Shape> constructor = c.getConstructor(Map.class);
        			// An exception thrown inside the shape's constructor arrives wrapped in
        			// InvocationTargetException. That skips the fallback and is caught by the
        			// outer Exception handler, so the result is null rather than a shape built
        			// with defaults.
        			return constructor.newInstance(adjusts);
				} catch (NoSuchMethodException e) {
					// Shapes without an adjust-value constructor fall back to the default one.
					return c.newInstance();
				}
           } catch (Exception e) {
        	   // Logs failures from either the Map constructor or the parameterless fallback,
        	   // after which the method returns null.
        	   Log.e("Lanrobex", null, e);
           } catch (Error e) {
        	   // Errors from loading or initializing the shape class are logged and turned into a
        	   // null result here as well.
        	   Log.e("Lanrobex", "Android bug...", e);
        	   
           }
        }
        // Reached for an unknown name or when creation failed by either route.
        return null;
    }

    /**
     * Private so the class cannot be instantiated; everything it offers is static.
     */
    private ShapeFactory() {
    }

}

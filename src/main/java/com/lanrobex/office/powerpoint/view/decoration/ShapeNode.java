/*
 * Base class for a tree of drawable nodes. Each node owns an ordered list of children and keeps
 * every child's parent and index fields in step with that list. It also turns formatting
 * properties into a Paint for strokes and a TextPainter for text. Subclasses fill the tree in
 * buildChildren, often through addChildrenFrom, which picks a node class for each property holder.
 * Layout is recursive: reset zeroes the measurements, computeExtent resets and measures every
 * child, and positionChildren sets the offsets that the default draw adds to its origin. Font
 * sizes shrink by a per-style factor raised to the nesting level.
 */
package com.lanrobex.office.powerpoint.view.decoration;

import com.google.common.base.Preconditions;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanrobex.office.FontProvider;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.drawing2.TextColorScheme;
import com.lanrobex.office.powerpoint.animation.ItemRow;
import com.lanrobex.office.powerpoint.animation.PropertyHolder;
import com.lanrobex.office.powerpoint.math2.AccentProperties;
import com.lanrobex.office.powerpoint.math2.BorderBoxProperties;
import com.lanrobex.office.powerpoint.math2.DelimiterProperties;
import com.lanrobex.office.powerpoint.math2.EqArrayProperties;
import com.lanrobex.office.powerpoint.math2.FractionProperties;
import com.lanrobex.office.powerpoint.math2.GroupCharProperties;
import com.lanrobex.office.powerpoint.math2.LimitProperties;
import com.lanrobex.office.powerpoint.math2.MathAccent;
import com.lanrobex.office.powerpoint.math2.MathFraction;
import com.lanrobex.office.powerpoint.math2.MathMatrix;
import com.lanrobex.office.powerpoint.math2.MathNary;
import com.lanrobex.office.powerpoint.math2.MathOMathWrapper;
import com.lanrobex.office.powerpoint.math2.MathPhantom;
import com.lanrobex.office.powerpoint.math2.MathRadical;
import com.lanrobex.office.powerpoint.math2.MathScriptAlign;
import com.lanrobex.office.powerpoint.math2.MathSubSup;
import com.lanrobex.office.powerpoint.math2.MathSubscript;
import com.lanrobex.office.powerpoint.math2.MathSuperscript;
import com.lanrobex.office.powerpoint.math2.OperatorProperties;
import com.lanrobex.office.powerpoint.math2.SubSupProperties;
import com.lanrobex.office.powerpoint.math.layout.FormulaType;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.Measure;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.TextRegistry;
import com.lanrobex.office.powerpoint.common.FontEffects;
import com.lanrobex.office.powerpoint.text2.MathAlphanumericMapper;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;
import com.lanrobex.office.powerpoint.view.measure.TextPainter;

import java.util.Iterator;
import java.util.Vector;

public abstract class ShapeNode
{
  public static final String xMarker = "x";
  protected RenderContext renderContext;
  protected ColorScheme colorScheme;
  protected int level;
  /**
   * Holds the text settings for this node. The constructor gives it the built-in font's typeface
   * and name, and applyTextStyle fills in the rest.
   */
  protected TextPainter textProps;
  /**
   * Holds the stroke settings that applyLineStyle fills in.
   */
  protected Paint paint = new Paint();
  protected MathAlphanumericMapper transform = new MathAlphanumericMapper();
  protected ShapeNode parent;
  /**
   * Ordered children; each child's index equals its position here as long as changes go through
   * the methods below. release sets this to null.
   */
  protected Vector<ShapeNode> children;
  protected int index;
  /**
   * Position relative to the parent's drawing origin. The parent's positionChildren assigns it and
   * draw adds it.
   */
  protected float offsetX = 0.0F;
  protected float offsetY = 0.0F;
  /**
   * Sum of the children's spans, which the parent's positionChildren uses as this node's
   * horizontal advance.
   */
  protected float childSpan = 0.0F;
  /**
   * Equals leftExtent plus rightExtent once computeExtent has run.
   */
  protected float extent = 0.0F;
  /**
   * Largest left extent among the children, never below zero. The parent aligns its children
   * vertically on this value.
   */
  protected float leftExtent = 0.0F;

  protected float rightExtent = 0.0F;
  protected FormulaType mathStyle;

  public ShapeNode(RenderContext renderContext, ColorScheme colorScheme, int level, FormulaType mathStyle) {
    this.renderContext = renderContext;
    this.colorScheme = colorScheme;
    this.level = level;
    this.mathStyle = mathStyle;
    this.textProps = new TextPainter(renderContext);
    this.textProps.getPaint().setTypeface(this.renderContext.getTypeface(FontProvider.BuiltInFont.OliveFontCollection));
    this.textProps.setFontName(FontProvider.BuiltInFont.OliveFontCollection.getName());
    this.parent = null;
    this.children = new Vector<>();
  }

  /**
   * Same as the other constructor but also records the parent. addChild and insertChild overwrite
   * the parent anyway.
   */
  public ShapeNode(RenderContext renderContext, ColorScheme colorScheme, ShapeNode parent, int level, FormulaType mathStyle) {
    this(renderContext, colorScheme, level, mathStyle);
    this.parent = parent;
  }

  /**
   * Appends one child per property holder, in the row's order, choosing the node class by the
   * holder's runtime type. Holders that match none of the types are skipped, and a holder matching
   * several takes the earliest branch. Every child receives the level and math style passed in
   * unchanged, so the caller must make any level change.
   */
  protected void addChildrenFrom(ItemRow row, RenderContext renderContext, ColorScheme colorScheme, int level, FormulaType mathStyle)
  {
    Iterator<PropertyHolder> iterator = row.getProperties().iterator();
    while (iterator.hasNext()) {
      PropertyHolder element = iterator.next();
      if (AccentProperties.class.isInstance(element)) {
        addChild(new AccentView((AccentProperties)element, renderContext, colorScheme, level, mathStyle));
      } else if (LimitProperties.class.isInstance(element)) {
        addChild(new LimitView((LimitProperties)element, renderContext, colorScheme, level, mathStyle));
      } else if (OperatorProperties.class.isInstance(element)) {
        addChild(new RadicalView((OperatorProperties)element, renderContext, colorScheme, level, mathStyle));
      } else if (BorderBoxProperties.class.isInstance(element)) {
        addChild(new BorderView((BorderBoxProperties)element, renderContext, colorScheme, level, mathStyle));
      } else if (DelimiterProperties.class.isInstance(element)) {
        addChild(new DelimiterView((DelimiterProperties)element, renderContext, colorScheme, level, mathStyle));
      } else if (EqArrayProperties.class.isInstance(element)) {
        addChild(new MatrixView((EqArrayProperties)element, renderContext, colorScheme, level, mathStyle));
      } else if (FractionProperties.class.isInstance(element)) {
        addChild(new LineDecoration((FractionProperties)element, renderContext, colorScheme, level, mathStyle));
      } else if (SubSupProperties.class.isInstance(element)) {
        addChild(new GroupDecoration((SubSupProperties)element, renderContext, colorScheme, level, mathStyle));
      } else if (GroupCharProperties.class.isInstance(element)) {
        addChild(new ArrowBraceDecoration((GroupCharProperties)element, renderContext, colorScheme, level, mathStyle));
      } else if (MathFraction.class.isInstance(element)) {
        addChild(new ElbowDecoration((MathFraction)element, renderContext, colorScheme, level, mathStyle));
      } else if (MathAccent.class.isInstance(element)) {
        addChild(new CurvedDecoration((MathAccent)element, renderContext, colorScheme, level, mathStyle));
      } else if (MathMatrix.class.isInstance(element)) {
        addChild(new MathMatrixView((MathMatrix)element, renderContext, colorScheme, level, mathStyle));
      } else if (MathNary.class.isInstance(element)) {
        addChild(new MathScript((MathNary)element, renderContext, colorScheme, level, mathStyle));
      } else if (MathPhantom.class.isInstance(element)) {
        addChild(new MathSpace((MathPhantom)element, renderContext, colorScheme, level, mathStyle));
      } else if (MathRadical.class.isInstance(element)) {
        addChild(new MathRadicalView((MathRadical)element, renderContext, colorScheme, level, mathStyle));
      } else if (MathSubSup.class.isInstance(element)) {
        addChild(new CenteredSubSupNode((MathSubSup)element, renderContext, colorScheme, level, mathStyle));
      } else if (MathSubscript.class.isInstance(element)) {
        addChild(new SubScriptNode((MathSubscript)element, renderContext, colorScheme, level, mathStyle));
      } else if (MathScriptAlign.class.isInstance(element)) {
        addChild(new SubSupNode((MathScriptAlign)element, renderContext, colorScheme, level, mathStyle));
      } else if (MathSuperscript.class.isInstance(element)) {
        addChild(new SuperScriptNode((MathSuperscript)element, renderContext, colorScheme, level, mathStyle));
      } else if (MathOMathWrapper.class.isInstance(element)) {
        addChild(new TextBlock((MathOMathWrapper)element, renderContext, colorScheme, level, mathStyle));
      }
    }
  }

  public boolean hasChildren()
  {
    return !this.children.isEmpty();
  }

  /**
   * A position outside 0 to count - 1 throws ArrayIndexOutOfBoundsException, as Vector.elementAt
   * does.
   */
  public ShapeNode getChild(int position)
  {
    return this.children.elementAt(position);
  }

  public ShapeNode getChildAt(int position)
  {
    return getChild(position);
  }

  /**
   * Inserts at position and renumbers every later child. For example, inserting at 1 into [a, b,
   * c] gives b index 2 and c index 3.
   */
  public void insertChild(ShapeNode node, int position)
  {
    node.setParent(this);
    node.index = position;
    this.children.insertElementAt(node, position);
    for (int i = position + 1; i < this.children.size(); ++i)
      getChild(i).index = i;
  }

  /**
   * Appends, so the new node's index is the old child count.
   */
  public void addChild(ShapeNode node) {
    node.setParent(this);
    node.index = this.children.size();
    this.children.add(node);
  }

  /**
   * Returns null when there are no children. Otherwise it removes the node and renumbers the
   * children from position onward. The removed node keeps its old parent and index.
   */
  public ShapeNode removeChild(int position) {
    ShapeNode removed;
    if (this.children.size() <= 0) {
      removed = null;
    } else {
      removed = getChild(position);
      this.children.removeElementAt(position);
      for (int i = position; i < this.children.size(); ++i)
        getChild(i).index = i;
    }
    return removed;
  }

  /**
   * On an empty list the position would be -1, but the empty check in removeChild returns null
   * first.
   */
  public ShapeNode removeLastChild() {
    return removeChild(this.children.size() - 1);
  }

  /**
   * Returns null and changes nothing when the list is empty. The old node keeps its parent and
   * index; only the new node is linked in.
   */
  public ShapeNode replaceChild(ShapeNode node, int position) {
    ShapeNode replaced;
    if (this.children.size() <= 0) {
      replaced = null;
    } else {
      replaced = this.children.elementAt(position);
      this.children.setElementAt(node, position);
      node.setParent(this);
      node.index = position;
    }
    return replaced;
  }

  /**
   * Moves source's children from start onward to the end of target, keeping their order. They come
   * off the end of source, so they are collected in reverse and re-added back to front. With
   * source [a, b, c, d] and start 2, moved becomes [d, c] and target gains c then d. A start at or
   * past the count moves nothing.
   */
  public void moveChildren(ShapeNode source, int start, ShapeNode target) {
    Vector<ShapeNode> moved = new Vector<>();
    int count = source.getChildCount();
    for (int j = start; j < count; ++j) {
      ShapeNode child = source.removeLastChild();
      child.setParent(target);
      moved.addElement(child);
    }
    for (int k = moved.size() - 1; k >= 0; --k)
      target.addChild(moved.elementAt(k));
  }

  /**
   * Builds a node of the same runtime class through its no-argument constructor, so only
   * subclasses that offer one can be copied. The copy shares the parent and gets recursive copies
   * of the children. Its measurements, offsets, context and properties are whatever that
   * constructor sets.
   */
  public ShapeNode copy() {
    ShapeNode clone = null;
    try {
      Class<?> nodeClass = super.getClass();
      clone = (ShapeNode)nodeClass.newInstance();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    clone.parent = this.parent;
    for (int i = 0; i < getChildCount(); ++i)
      clone.addChild(getChild(i).copy());
    return clone;
  }

  /**
   * Zeroes every measurement, then measures before positioning, because positionChildren reads
   * leftExtent and the spans computed by computeExtent. Calling reset on the root lays out the
   * whole tree, since computeExtent resets every child.
   */
  public void reset() {
    this.offsetX = 0.0F;
    this.offsetY = 0.0F;
    this.leftExtent = 0.0F;
    this.rightExtent = 0.0F;
    this.childSpan = 0.0F;
    this.extent = 0.0F;
    computeExtent();
    positionChildren();
  }

  /**
   * Takes the largest child left and right extents and sums the child spans. Each child's reset
   * runs first, so its numbers are fresh.
   */
  public void computeExtent() {
    for (int i = 0; i < this.children.size(); ++i) {
      ShapeNode child;
      if (i == 0)
        this.rightExtent = -1000.0F;
      child = getChild(i);
      child.reset();
      if (this.leftExtent < child.getLeftExtent())
        this.leftExtent = child.getLeftExtent();
      if (this.rightExtent < child.getRightExtent())
        this.rightExtent = child.getRightExtent();
      this.childSpan += child.getChildSpan();
    }
    // For example, left extents 10 and 4 with right extents 3 and 5 give 10 + 5 = 15.
    this.extent = (this.leftExtent + this.rightExtent);
  }

  /**
   * Places the children left to right. Each offsetX is the running sum of the earlier spans. Each
   * offsetY shifts a child down by how far its left extent falls short of the node's, so all
   * children share one line.
   */
  public void positionChildren() {
    ShapeNode child;
    int i = 0;
    for (int j = 0; j < this.children.size(); ++j) {
      child = getChild(j);
      child.setOffsetX(i);
      // With a node left extent of 10, a child whose left extent is 4 gets offsetY 6.
      child.setOffsetY(this.leftExtent - child.getLeftExtent());
      // The running x is an int, so each sum is truncated: spans 10.7 and 5.6 give offsets 0 and
      // 10.
      i = (int)(i + child.getChildSpan());
    }
  }

  /**
   * Draws each child at the given origin plus its own offsets. GroupShapeNode overrides this to
   * stack its children instead.
   */
  public void draw(float x, float y, Canvas canvas) {
    for (int i = 0; i < this.children.size(); ++i) {
      ShapeNode child = getChild(i);
      child.draw(x + child.offsetX, y + child.offsetY, canvas);
    }
  }

  /**
   * Releases the subtree depth first, then drops the children list. Afterwards the count and child
   * accessors hit a null list, so a released node must not be used again. A node whose list is
   * already empty returns early and keeps that list.
   */
  public void release() {
    if ((this.children == null) || (this.children.isEmpty()))
      return;
    for (int i = 0; i < getChildCount(); ++i) {
      ShapeNode child = getChild(i);
      child.release();
    }
    if (this.children != null) {
      this.children.removeAllElements();
      this.children = null;
    }
  }

  // Writes every character as a \\uXXXX escape.
  protected String escapeUnicode(String text) {
    int length = text.length();
    String str = "";
    for (int j = 0; j != length; ++j)
      str = str + "\\u" + zeroPad(Integer.toString(text.charAt(j), 16));
    return str;
  }

  /**
   * Left-pads a hex string with zeros to four digits. A Java char never needs more than four hex
   * digits, so input from escapeUnicode is never longer.
   */
  private String zeroPad(String hex)
  {
    int length = hex.length();
    if (length == 1)
      hex = "000" + hex;
    else if (length == 2)
      hex = "00" + hex;
    else if (length == 3)
      hex = "0" + hex;
    return hex;
  }

  /**
   * Subclasses create their child nodes here; GroupShapeNode calls this from its constructor.
   */
  public abstract void buildChildren();

  // Slope and intercept of the line through (x1, y1) and (x2, y2).
  private float[] computeLine(float x1, float y1, float x2, float y2)
  {
    // The slope is rise over run, and the intercept is y1 minus slope times x1.
    float[] line = { (y2 - y1) / (x2 - x1), y1 - (
      y2 - y1) / (x2 - 
      x1) * x1 };

    return line;
  }

  /**
   * Starts from a 1-pixel, anti-aliased stroke. If both registry and colorScheme are given, it
   * takes the color from property 107. It sizes the stroke from the font size in property 104,
   * scaled for math style and level. If either is null, it returns with only those defaults.
   */
  protected void applyLineStyle(TextRegistry registry, ColorScheme colorScheme, int level, FormulaType mathStyle)
  {
    this.paint.reset();
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeWidth(1.0F);
    this.paint.setAntiAlias(true);
    if ((registry == null) || (colorScheme == null)) {
      return;
    }

    PropertyValue2 fill = (PropertyValue2)registry.getProperty(107);

    // The stroke is black unless the fill is NoFill, which gives transparent black, or a color
    // reference resolved through the scheme. Any other fill kind keeps black.
    int color = Color2.BLACK.resolveArgb(colorScheme);
    if (fill != null) {
      if (fill.matches(PropertyValue2.NoFill.getInstance()))
        color = Color2.BLACK_TRANSPARENT.resolveArgb(colorScheme);
      else if (PropertyValue2.ColorReference.class.isInstance(fill))
        color = ((PropertyValue2.ColorReference)fill).getColor().resolveArgb(colorScheme);
    }
    this.paint.setColor(color);

    Measure fontSize = (Measure)registry.getProperty(104);
    if (fontSize == null)
      fontSize = Measure.create(3, 1800);

    Preconditions.checkArgument(fontSize.getUnit() == 3);

    // These two points give a slope of 0.0006 and an intercept of 0.26, so the width grows
    // linearly with size.
    float[] line = computeLine(7200.0F, 4.58F, 5400.0F, 3.5F);

    float size = fontSize.getValue();

    // Sup and Sub scale by 0.5714286 per level, Arg and Lim by 0.6666667, and Rad by 0.4; other
    // styles keep the size. Level 0 leaves the size unchanged, while Sup at level 2 turns 1800
    // into about 587.8.
    if ((mathStyle == FormulaType.Sup) || (mathStyle == FormulaType.Sub)) {
      size = fontSize.getValue() * 
        power(0.5714286F, level);
    }
    else if (mathStyle == FormulaType.Arg) {
      size = fontSize.getValue() * 
        power(0.6666667F, level);
    }
    else if (mathStyle == FormulaType.Lim) {
      size = fontSize.getValue() * 
        power(0.6666667F, level);
    }
    else if (mathStyle == FormulaType.Rad) {
      size = fontSize.getValue() * 
        power(0.4F, level);
    }

    // The stroke width follows a linear function of the scaled font size.
    float width = (size * line[0] + line[1]) * 12700.0F;
    // For size 1800 the width is (1800 * 0.0006 + 0.26) * 12700 = 17018, truncated to an int
    // before conversion to pixels.
    float strokeWidth = this.renderContext.toPixels((int)width);
    this.paint.setStrokeWidth(strokeWidth);
  }

  /**
   * Copies text formatting from the registry into textProps: baseline shift, bold, capitals,
   * strike, color, scaled size, font name, underline style and underline color. The registry is
   * dereferenced at once, so it must not be null. An absent property leaves its setting unchanged,
   * except color, size, font name and underline color, which always get a value.
   */
  protected void applyTextStyle(TextRegistry registry, ColorScheme colorScheme, int level, FormulaType mathStyle) {
    Measure scale = (Measure)registry.getProperty(119);
    float value;
    if (scale != null) {
      // Only unit 1 is accepted; any other unit throws IllegalStateException.
      Preconditions.checkState(scale.getUnit() == 1);
      value = scale.getValue();
      // The value is divided by 100000, so 30000 becomes a shift of 0.3.
      this.textProps.setBaselineShift(value / 1000.0F / 100.0F);
    }

    BooleanValue bold = (BooleanValue)registry.getProperty(105);
    if (bold != null) {
      this.textProps.setBold(bold.getValue());
    }
    EnumValue capitals = (EnumValue)registry.getProperty(116);
    if (capitals != null) {
      this.textProps.setCapitalsMode((FontEffects.CapitalsMode)capitals.getValue());
    }
    EnumValue strike = (EnumValue)registry.getProperty(113);
    if (strike != null) {
      this.textProps.setStrikeMode((FontEffects.StrikeMode)strike.getValue());
    }

    PropertyValue2 fill = (PropertyValue2)registry.getProperty(107);
    // Uses the same fill rule as applyLineStyle: NoFill gives transparent black, a color reference
    // is resolved, and anything else stays black.
    int color = Color2.BLACK.resolveArgb(colorScheme);
    if (fill != null) {
      if (fill.matches(PropertyValue2.NoFill.getInstance()))
        color = Color2.BLACK_TRANSPARENT.resolveArgb(colorScheme);
      else if (PropertyValue2.ColorReference.class.isInstance(fill)) {
        color = ((PropertyValue2.ColorReference)fill).getColor().resolveArgb(colorScheme);
      }
    }

    this.textProps.setColor(color);
    Measure fontSize = (Measure)registry.getProperty(104);
    if (fontSize == null)
      fontSize = Measure.create(3, 1800);

    Preconditions.checkArgument(fontSize.getUnit() == 3);

    // Uses the same per-level scaling as applyLineStyle, plus two fixed factors that ignore level.
    // Bigger multiplies by 2.2222223 and SBigger by 1.3333334, turning 1800 into 4000 or 2400.
    // Scaled values are truncated to int before conversion to pixels.
    if ((mathStyle == FormulaType.Sup) || (mathStyle == FormulaType.Sub)) {
      value = fontSize.getValue() * 
        power(0.5714286F, level);
      this.textProps.setTextSize(this.renderContext.toPixelsForText((int)value));
    } else if (mathStyle == FormulaType.Arg) {
      value = fontSize.getValue() * 
        power(0.6666667F, level);
      this.textProps.setTextSize(this.renderContext.toPixelsForText((int)value));
    }
    else if (mathStyle == FormulaType.Lim) {
      value = fontSize.getValue() * 
        power(0.6666667F, level);
      this.textProps.setTextSize(this.renderContext.toPixelsForText((int)value));
    }
    else if (mathStyle == FormulaType.Rad) {
      value = fontSize.getValue() * 
        power(0.4F, level);
      this.textProps.setTextSize(this.renderContext.toPixelsForText((int)value));
    }
    else if (mathStyle == FormulaType.Bigger) {
      value = fontSize.getValue() * 2.2222223F;
      this.textProps.setTextSize(this.renderContext.toPixelsForText((int)value));
    }
    else if (mathStyle == FormulaType.SBigger) {
      value = fontSize.getValue() * 1.3333334F;
      this.textProps.setTextSize(this.renderContext.toPixelsForText((int)value));
    }
    else {
      // Any other style uses the unscaled size.
      this.textProps.setTextSize(this.renderContext.toPixelsForText(fontSize.getValue()));
    }
    this.textProps.setFontName(FontProvider.BuiltInFont.OliveFontCollection.getName());
    EnumValue underline = (EnumValue)registry.getProperty(110);
    if (underline != null) {
      this.textProps.setUnderlineStyle((FontEffects.UnderlineStyle)underline.getValue());
    }

    PropertyValue2 underlineFill = (PropertyValue2)registry.getProperty(112);
    int underlineColor = Color2.BLACK.resolveArgb(colorScheme);

    if (underlineFill != null) {
      // The underline color is resolved against a scheme built around the text color just chosen.
      ColorScheme textScheme = new TextColorScheme(colorScheme, Color2.fromRgb(color));
      // A present but empty underline fill takes the TextColor slot resolved through textScheme.
      // NoFill gives transparent, a color reference is resolved, and an absent property leaves
      // black.
      if (underlineFill.isNull()) {
        underlineColor = textScheme.resolveColor(ColorScheme.SchemeColor.TextColor).resolveArgb(textScheme);
      }
      else if (underlineFill.matches(PropertyValue2.NoFill.getInstance()))
        underlineColor = Color2.BLACK_TRANSPARENT.resolveArgb(textScheme);
      else if (PropertyValue2.ColorReference.class.isInstance(underlineFill)) {
        underlineColor = ((PropertyValue2.ColorReference)underlineFill).getColor().resolveArgb(textScheme);
      }
    }
    this.textProps.setUnderlineColor(underlineColor);
  }

  // Raises base to a non-negative integer exponent; other exponents give 1.
  private float power(float base, int exponent)
  {
    float result = 1.0F;
    // For example, power(0.4F, 3) multiplies three times to give 0.064.
    for (int i = 0; i < exponent; ++i)
      result *= base;
    return result;
  }

  public RenderContext getRenderContext()
  {
    return this.renderContext;
  }

  public void setRenderContext(RenderContext renderContext) {
    this.renderContext = renderContext;
  }

  public ColorScheme getColorScheme() {
    return this.colorScheme;
  }

  public void setColorScheme(ColorScheme colorScheme) {
    this.colorScheme = colorScheme;
  }

  public TextPainter getTextProps() {
    return this.textProps;
  }

  public void setTextProps(TextPainter textProps) {
    this.textProps = textProps;
  }

  public Paint getPaint() {
    return this.paint;
  }

  public void setPaint(Paint paint) {
    this.paint = paint;
  }

  public ShapeNode getParent() {
    return this.parent;
  }

  public void setParent(ShapeNode parent) {
    this.parent = parent;
  }

  public int getChildCount() {
    return this.children.size();
  }

  public int getChildTotal() { return this.children.size(); }

  public Vector<ShapeNode> getChildren() {
    return this.children;
  }

  /**
   * Replacing the list does not update the new children's parent or index fields.
   */
  public void setChildren(Vector<ShapeNode> children) {
    this.children = children;
  }

  public int getIndex() {
    return this.index;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public float getOffsetX() {
    return this.offsetX;
  }

  public void setOffsetX(float offsetX) {
    this.offsetX = offsetX;
  }

  public float getOffsetY() {
    return this.offsetY;
  }

  public void setOffsetY(float offsetY) {
    this.offsetY = offsetY;
  }

  public float getChildSpan() {
    return this.childSpan;
  }

  public void setChildSpan(float childSpan) {
    this.childSpan = childSpan;
  }

  public float getExtent() {
    return this.extent;
  }

  public void setExtent(float extent) {
    this.extent = extent;
  }

  public float getLeftExtent() {
    return this.leftExtent;
  }

  public void setLeftExtent(float leftExtent) {
    this.leftExtent = leftExtent;
  }

  public float getRightExtent() {
    return this.rightExtent;
  }

  public void setRightExtent(float rightExtent) {
    this.rightExtent = rightExtent;
  }
}

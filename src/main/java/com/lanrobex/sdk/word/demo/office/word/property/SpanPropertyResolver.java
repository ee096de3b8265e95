/*
 * Answers formatting queries for the text position a layout pass is currently at. moveTo loads
 * that position's span properties from the LayoutContext and keeps them while later calls stay
 * inside the same span. Each lookup tries the span's own properties, then the style chain named by
 * the span, then the paragraph's style chain, and finally the run properties or
 * DefaultParagraphProperties.DEFAULTS. Both style chains are resolved lazily and cached, and
 * fillRunFormat copies the resolved values into a TextMeasurer.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

import com.lanrobex.sdk.word.demo.office.word.collection.BidiCursor;
import com.lanrobex.sdk.word.demo.office.word.drawing.CanvasDrawer;
import com.lanrobex.sdk.word.demo.office.word.drawing.TextMeasurer;
import com.lanrobex.sdk.word.demo.office.word.layout.DocumentModel;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutContext;

public final class SpanPropertyResolver extends FormattedPropertyResolver
{
  private Style spanProperties;
  /**
   * Last position covered by spanProperties, inclusive; moveTo compares against it to decide
   * whether a reload is needed.
   */
  private int spanEnd;
  private int paragraphEnd;
  private int position;
  private com.lanrobex.sdk.word.demo.office.word.style.Style characterStyle;
  private com.lanrobex.sdk.word.demo.office.word.style.Style paragraphStyle;
  private LayoutContext propertyIndex;
  private boolean characterStyleResolved;
  private boolean paragraphStyleResolved;
  private boolean cachedFlagResolved = false;
  private boolean cachedFlag = false;

  /**
   * Clearing the context and document makes the next moveTo with a non-null context always reload.
   */
  public void reset()
  {
    this.position = -1;
    this.document = null;
    this.propertyIndex = null;
    this.spanProperties = null;
    this.characterStyle = null;
    this.paragraphStyle = null;
    this.characterStyleResolved = false;
    this.paragraphStyleResolved = false;
  }

  /**
   * Takes the first of these: the colour in 119 when its index value is non-zero; 109 when it is
   * not auto; the inverse of 108's RGB with the top byte forced to 0xFF; otherwise -1. For
   * example, an RGB of 0x00FF0000 gives 0xFF00FFFF, since & binds tighter than |.
   */
  public int getColor() {
    DimensionValue dimensionValue = (DimensionValue)resolveProperty(119);
    int color = 0;
    if (dimensionValue.getIndexValue() != 0) {
      color = dimensionValue.getColorValue();
    } else {
      ColorValue primaryColor = (ColorValue)resolveProperty(109);
      if (!primaryColor.isAuto()) {
        color = primaryColor.getColor();
      } else {
        ColorValue fallbackColor = (ColorValue)resolveProperty(108);
        if (!fallbackColor.isAuto())
          color = 0xff000000 | 0xFFFFFFFF & ~fallbackColor.getRgbValue();
        else
          color = -1;
      }
    }
    return color;
  }

  public int getStartIndent() {
    return ((IntValue)resolveProperty(112)).getValue();
  }

  public int getEndIndent() {
    return ((IntValue)resolveProperty(107)).getValue();
  }

  /**
   * Reads 122 from the span's own properties only, skipping styles and defaults; -1 means no size
   * is set.
   */
  public int getSizeHeight() {
    SizeValue size = (SizeValue)this.spanProperties.getProperty(122);
    return size == null ? -1 : size.getHeight();
  }

  public int getSpacing() {
    return this.spanProperties.getInt(121, -1);
  }

  public int getSizeWidth() {
    SizeValue size = (SizeValue)this.spanProperties.getProperty(122);
    return size == null ? -1 : size.getWidth();
  }

  /**
   * Falls back to the run properties and DEFAULTS only when findProperty finds nothing in the span
   * or in either style chain.
   */
  private PropertyValue resolveProperty(int id) {
    PropertyValue value = findProperty(id);
    if (value == null)
      value = getStyleOrDefault(id);
    return value;
  }

  public int getPosition()
  {
    return this.position;
  }

  /**
   * Returns a fresh IdGroup holding each id's fully resolved value; an empty array gives an empty
   * group.
   */
  public IdGroup collectProperties(int[] ids) {
    IdGroup properties = new IdGroup();

    for (int i = 0; i < ids.length; i++) {
      int id = ids[i];
      properties.setProperty(id, resolveProperty(id));
    }
    return properties;
  }

  @Override
  public PropertyValue getRawProperty(int id)
  {
    return resolveProperty(id);
  }

  public int getSpanEnd() {
    return this.spanEnd;
  }

  public Style getSpanProperties() {
    return this.spanProperties;
  }

  /**
   * Resolves the character style on first need, and the paragraph style only if that lookup also
   * misses. Both chains are walked with findCharacterProperty, which reads only ParagraphStyle
   * links, so null comes back when the span and both chains lack the id.
   */
  @Override
  public PropertyValue findProperty(int id)
  {
    PropertyValue value = this.spanProperties.getProperty(id);
    if (value == null) {
      if (!this.characterStyleResolved)
        resolveCharacterStyle();
      value = findCharacterProperty(this.characterStyle, id);

      if (value == null) {
        if (!this.paragraphStyleResolved)
          resolveParagraphStyle();
        value = findCharacterProperty(this.paragraphStyle, id);
      }
    }

    return value;
  }

  /**
   * Packs bold as 1 and italic as 2, so both give 3 and neither gives 0.
   */
  public int getStyleKind() {
    int kind = 0;
    if (isBold()) {
      if (isItalic())
        kind = 3;
      else
        kind = 1;
    } else if (isItalic())
      kind = 2;
    else {
      kind = 0;
    }
    return kind;
  }

  /**
   * Mirror of getColor without the 119 step: 108 when set, else 109 inverted with a full top byte,
   * else 0xFF000000, which equals -16777216.
   */
  public int getFontColor() {
    ColorValue primaryColor = (ColorValue)resolveProperty(108);
    int color = -16777216;
    if (!primaryColor.isAuto()) {
      color = primaryColor.getColor();
    } else {
      ColorValue fallbackColor = (ColorValue)resolveProperty(109);
      if (!fallbackColor.isAuto())
        color = 0xff000000 | 0xFFFFFFFF & ~fallbackColor.getRgbValue();
      else
        color = -16777216;
    }
    return color;
  }

  public int getCharSize()
  {
    return ((IntValue)resolveProperty(106)).getValue();
  }

  /**
   * Id 113 has no entry in DefaultParagraphProperties.DEFAULTS, so a null here is expected and,
   * like auto, falls back to the font colour.
   */
  public int getShadingColor() {
    ColorValue shading = (ColorValue)resolveProperty(113);
    return (shading == null) || (shading.isAuto()) ? getFontColor() : shading.getColor();
  }

  /**
   * A move to the same position or forward inside spanEnd, with the same context and document,
   * only updates the position. Anything else reloads the span, even a backward move within it. For
   * example, moving to 10 where countRunsFrom reports 5 gives spanEnd 14.
   */
  public void moveTo(DocumentModel newDocument, LayoutContext context, int newPosition) {
    if ((this.position > newPosition) || (spanEnd < newPosition) || (this.propertyIndex != context)
      || (this.document != newDocument))
    {
      this.cachedFlagResolved = false;
      this.cachedFlag = false;

      this.spanProperties = context.getElementAt(newPosition, PropertyKind.spanProperties);

      this.spanEnd = (context.countRunsFrom(newPosition, PropertyKind.spanProperties) + newPosition - 1);
      this.characterStyleResolved = false;
      // The paragraph style stays valid only while the move is forward and stays within the cached
      // paragraph of the same context and document.
      if ((this.paragraphStyleResolved) && ((this.position >= newPosition) || (newPosition > this.paragraphEnd)
        || (this.propertyIndex != context) || (this.document != newDocument))) {
        this.paragraphStyleResolved = false;
      }
      this.position = newPosition;
      this.document = newDocument;
      this.propertyIndex = context;
    } else {
      this.position = newPosition;
    }
  }

  public boolean isBold()
  {
    return ((BooleanValue)resolveProperty(105)).getFlag();
  }

  public boolean hasUnderlineInt()
  {
    return this.spanProperties.getInt(124, -1) != -1;
  }

  public boolean hasUnderline()
  {
    return getProperty(124) != null;
  }

  public boolean hasStrikeInt()
  {
    return this.spanProperties.getInt(125, -1) != -1;
  }

  public boolean hasStrike()
  {
    return getProperty(125) != null;
  }

  public boolean hasSpacing()
  {
    return this.spanProperties.getInt(121, -1) != -1;
  }

  public boolean isItalic()
  {
    return ((BooleanValue)resolveProperty(104)).getFlag();
  }

  /**
   * Resolves 123 once per loaded span and caches the result; a null value counts as false.
   */
  public boolean isVanish()
  {
    boolean result = false;
    if (!this.cachedFlagResolved) {
        this.cachedFlagResolved = true;
        BooleanValue vanish = (BooleanValue)resolveProperty(123);
        this.cachedFlag = false;
        if (vanish != null) {
          this.cachedFlag = vanish.flag;
          result = this.cachedFlag;
        } 
        result = this.cachedFlag;
    } else {
      result = this.cachedFlag;
    }
    return result;
  }

  @Override
  public boolean hasSpecialFormat()
  {
    return (hasShadow()) || (hasSpacing()) || (hasStrike()) || (hasUnderline());
  }

  public boolean hasShadow()
  {
    return getBoolean(126, false);
  }

  /**
   * Reads the paragraph-level properties at the current position, so moveTo must already have set
   * the position and context. It records paragraphEnd with the same arithmetic as spanEnd. The
   * style comes from id 0, or from getCharacterStyle when id 0 is absent, and stays null without a
   * style sheet.
   */
  private final void resolveParagraphStyle()
  {
    Style paragraphProperties = this.propertyIndex.getElementAt(this.position, PropertyKind.paragraphProperties);
    this.paragraphEnd = (this.propertyIndex.countRunsFrom(this.position, PropertyKind.paragraphProperties) + this.position - 1);
    IntValue styleId = (IntValue)paragraphProperties.getProperty(0);
    com.lanrobex.sdk.word.demo.office.word.style.Style style = null;
    DocumentModel doc = this.document;
    if (doc.getStyleSheet() != null)
      if (styleId == null) {
        style = doc.getStyleSheet().getCharacterStyle();
      } else {
        style = doc.getStyleSheet().getStyle(styleId.getValue());
        
      }
    this.paragraphStyle = style;
    this.paragraphStyleResolved = true;
  }

  /**
   * Takes the style id from property 0 of the span, or uses getParagraphStyle when it is absent;
   * the style stays null without a style sheet.
   */
  private final void resolveCharacterStyle() {
    IntValue styleId = (IntValue)this.spanProperties.getProperty(0);
    com.lanrobex.sdk.word.demo.office.word.style.Style style = null;
    DocumentModel doc = this.document;
    if (doc.getStyleSheet() != null)
      if (styleId == null) {
        style = doc.getStyleSheet().getParagraphStyle();
      } else {
        style = doc.getStyleSheet().getStyle(styleId.getValue());
        // A hyperlink run whose field code starts with FieldCodes.TOC falls back to the default style.
        if ((style != null) && (style.getName().equals("Hyperlink"))) {
          boolean matched = false;
          // Holds the frame tree's lock while walking frames from the current position, so other
          // code locking the same tree cannot interleave with the scan; the walk stops at the
          // first match.
          synchronized (this.propertyIndex.getFrameTree()) {
            BidiCursor cursor = this.propertyIndex.getFrame(this.position);
            while ((cursor.hasNext()) && (!matched)) {
              Style run = (Style)cursor.next();
              String str = run.getString(700, "");
              str = str.trim();
              matched = str.startsWith(FieldIds.TOC_INSTRUCTION);
            }
          }
          if (matched)
            style = doc.getStyleSheet().getParagraphStyle();
        }
      }
    this.characterStyle = style;
    this.characterStyleResolved = true;
  }

  /**
   * Pushes font name, italic, bold, density-scaled size, colour, script level, indent, effect and
   * measure mode into the measurer; each cast assumes the resolved value has the matching class.
   */
  public void fillRunFormat(CanvasDrawer canvasDrawer)
  {
    TextMeasurer measurer = canvasDrawer.getMeasure();
    IntValue fontId = (IntValue)resolveProperty(100);
    String str = this.document.getFontName(fontId.getValue());
    measurer.setFontName(str);
    measurer.setItalic(((BooleanValue)resolveProperty(104)).getFlag());
    measurer.setBold(((BooleanValue)resolveProperty(105)).getFlag());
    measurer.setFontSize(canvasDrawer.scaleByDensity(((IntValue)resolveProperty(107)).getValue()));
    ColorValue color = (ColorValue)resolveProperty(108);
    if (!color.isAuto())
      measurer.setColor(color.getColor());
    else
      measurer.setColor(-16777216);
    measurer.setScriptLevel(((IntValue)resolveProperty(112)).getValue());
    measurer.setIndent(((IntValue)resolveProperty(114)).getValue());
    IntValue effect = (IntValue)resolveProperty(115);
    // Script flags are cleared first, so an absent or zero effect leaves none of them set for this
    // run.
    measurer.resetScriptFlags();
    if ((effect != null) && (effect.getValue() != 0)) {
      switch (effect.getValue()) {
      // default sits before case 1 and falls through, so any unlisted value, such as 7, acts like
      // 1, 2 and 5 and sets superscript.
      default:
      case 1:
      case 5:
      case 2:
        measurer.setSuperscript(true);
        // A colour still at 0xFF000000 is swapped for -1 on superscript and subscript runs.
        if (measurer.getColor() == -16777216)
          measurer.setColor(-1);
        break;
      case 3:
        measurer.setSubscript(true);
        if (measurer.getColor() == -16777216)
          measurer.setColor(-1);
        break;
      case 4:
        measurer.setDoubleStrike(true);
      }
    }
    
    // When both flags are true, 128 wins over 127 and gives mode 2; when neither is true, the mode
    // stays 0.
    measurer.setMeasureMode(0);
    if (((BooleanValue)resolveProperty(128)).getFlag())
      measurer.setMeasureMode(2);
    else if (((BooleanValue)resolveProperty(127)).getFlag())
      measurer.setMeasureMode(1);
  }
}

/*
 * Builds a FontScheme from a presentation theme part. readTheme fetches the theme's StyleSheet and
 * feeds its color scheme, font scheme and format scheme, in that order, into one
 * FontScheme.Builder, then builds it with the context. The format scheme is walked list by list,
 * converting each fill, line, effect and background fill into property values that are handed to
 * the builder in document order. Image fills rely on instance state: the ReferenceCache, part name
 * and image map set by the four-argument constructor turn a blip's relationship id into an image
 * key, and with the one-argument constructor those fields stay null.
 */
package com.lanrobex.office.powerpoint.attrparse;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.ReferenceCache;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme.SchemeColor;
import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ArtFillModel;
import com.lanrobex.office.powerpoint.drawingml.model.BaseStyles;
import com.lanrobex.office.powerpoint.drawingml.model.BlipFill;
import com.lanrobex.office.powerpoint.drawingml.model.ColorScheme;
import com.lanrobex.office.powerpoint.drawingml.model.EffectStyleItem;
import com.lanrobex.office.powerpoint.drawingml.model.FontCollection;
import com.lanrobex.office.powerpoint.drawingml.model.GradientFillProperties;
import com.lanrobex.office.powerpoint.drawingml.model.GroupFill;
import com.lanrobex.office.powerpoint.drawingml.model.NoFill;
import com.lanrobex.office.powerpoint.drawingml.model.PatternFillProperties;
import com.lanrobex.office.powerpoint.drawingml.model.SolidColorFill;
import com.lanrobex.office.powerpoint.drawingml.model.StyleMatrix;
import com.lanrobex.office.powerpoint.drawingml.model.StyleSheet;
import com.lanrobex.office.powerpoint.drawingml.model.SupplementalFont;
import com.lanrobex.office.powerpoint.presentation.PresentationLoader;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.DefaultProperties2;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.FixedValue;
import com.lanrobex.office.powerpoint.property.LineProperties;
import com.lanrobex.office.powerpoint.property.Measure;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.RectInsets;
import com.lanrobex.office.powerpoint.common.AlignmentGrid;
import com.lanrobex.office.powerpoint.common.GridDirection;
import com.lanrobex.office.powerpoint.common.PatternFill;
import com.lanrobex.office.powerpoint.source.SequenceKey;

import java.util.HashMap;
import java.util.Map;

public class ThemeReader {
	/**
	 * Relationship source for blip embeds; distinct from the EntityStore passed to readTheme.
	 */
	private ReferenceCache part;

	private PartName partName;

	/**
	 * Maps a related part name to the image key stored in picture fills; a missing entry yields a
	 * null key.
	 */
	private Map<PartName, SequenceKey> imageMap;

	private PPTContext context;

	public ThemeReader(PPTContext context) {
		this.context = context;
	}

	public ThemeReader(PPTContext context, ReferenceCache part, PartName partName, HashMap<PartName, SequenceKey> imageMap) {
		this.context = context;
		this.part = part;
		this.partName = partName;
		this.imageMap = imageMap;
	}

	/**
	 * The parameters shadow the fields of the same names, so this store and part name choose the
	 * theme while blip lookups still use the fields. If the part is absent, an empty builder is
	 * still built and returned.
	 */
	public FontScheme readTheme(EntityStore part, PartName partName) {
		FontScheme.Builder themeBuilder = new FontScheme.Builder();
		if (part.contains(partName)) {
			ReferenceCache themeModel = (ReferenceCache) part.get(partName);
			StyleSheet themeStream = (StyleSheet) themeModel.getStream();
			BaseStyles themeElements = themeStream.themeElements;
			// themeElements and its three schemes must be non-null, because each apply method
			// dereferences its argument without a check.
			this.applyColorScheme(themeBuilder, themeElements.colorScheme);
			this.applyFontScheme(themeBuilder, themeElements.fontScheme);
			this.applyFormatScheme(themeBuilder, themeElements.formatScheme);
		}
		return themeBuilder.build(context);
	}

	/**
	 * All twelve scheme slots are set on every call. Each source color must be present for
	 * toPaintColor.
	 */
	public void applyColorScheme(FontScheme.Builder themeBuilder, ColorScheme src) {
		Color2 dk1 = ColorTransformFactory.toPaintColor(src.dark1);
		themeBuilder.setColor(SchemeColor.Dark1, dk1);

		Color2 tx = ColorTransformFactory.toPaintColor(src.dark2);
		themeBuilder.setColor(SchemeColor.Dark2, tx);

		Color2 bg = ColorTransformFactory.toPaintColor(src.light1);
		themeBuilder.setColor(SchemeColor.Light1, bg);

		Color2 lt = ColorTransformFactory.toPaintColor(src.light2);
		themeBuilder.setColor(SchemeColor.Light2, lt);

		Color2 accent1 = ColorTransformFactory.toPaintColor(src.accent1);
		themeBuilder.setColor(SchemeColor.Accent1, accent1);

		Color2 accent2 = ColorTransformFactory.toPaintColor(src.accent2);
		themeBuilder.setColor(SchemeColor.Accent2, accent2);

		Color2 accent3 = ColorTransformFactory.toPaintColor(src.accent3);
		themeBuilder.setColor(SchemeColor.Accent3, accent3);

		Color2 accent4 = ColorTransformFactory.toPaintColor(src.accent4);
		themeBuilder.setColor(SchemeColor.Accent4, accent4);

		Color2 accent5 = ColorTransformFactory.toPaintColor(src.accent5);
		themeBuilder.setColor(SchemeColor.Accent5, accent5);

		Color2 accent6 = ColorTransformFactory.toPaintColor(src.accent6);
		themeBuilder.setColor(SchemeColor.Accent6, accent6);

		Color2 hLink = ColorTransformFactory.toPaintColor(src.hyperlink);
		themeBuilder.setColor(SchemeColor.Hyperlink, hLink);

		Color2 folHlink = ColorTransformFactory.toPaintColor(src.followedHyperlink);
		themeBuilder.setColor(SchemeColor.HyperlinkFollowed, folHlink);
	}

	/**
	 * The latin, ea and cs entries of both collections must be present, since their typefaces are
	 * read unguarded. They are added before any supplemental fonts, which follow in document order
	 * keyed by script.
	 */
	public void applyFontScheme(FontScheme.Builder themeBuilder, com.lanrobex.office.powerpoint.drawingml.model.FontScheme fontScheme) {
		FontCollection majorFont = fontScheme.majorFont;
		FontCollection minorFont = fontScheme.minorFont;
		themeBuilder.addMajorFont("latin", majorFont.latin.typeface);
		themeBuilder.addMajorFont("ea", majorFont.ea.typeface);
		themeBuilder.addMajorFont("cs", majorFont.cs.typeface);
		themeBuilder.addMinorFont("latin", minorFont.latin.typeface);
		themeBuilder.addMinorFont("ea", minorFont.ea.typeface);
		themeBuilder.addMinorFont("cs", minorFont.cs.typeface);
		// The fonts list must be non-null; the empty check only skips the loop.
		if (!majorFont.fonts.isEmpty()) {
			for (SupplementalFont fnt : majorFont.fonts) {
				themeBuilder.addMajorFont(fnt.script, fnt.typeface);
			}
		}

		if (!minorFont.fonts.isEmpty()) {
			for (SupplementalFont fnt : minorFont.fonts) {
				themeBuilder.addMinorFont(fnt.script, fnt.typeface);
			}
		}
	}

	/**
	 * The fill, line, effect and background fill lists are each walked in document order, with one
	 * builder call per element except for fill kinds that are skipped.
	 */
	public void applyFormatScheme(FontScheme.Builder themeBuilder, StyleMatrix formatModel) {
		for (ElementNode fillModel : formatModel.fillStyleList.fillStyles) {
			applyFillStyle(themeBuilder, fillModel);
		}

		for (ArtFillModel lineStyle : formatModel.lineStyleList.lines) {
			applyLineStyle(themeBuilder, lineStyle);
		}

		for (EffectStyleItem effectStyle : formatModel.effectStyleList.effectStyles) {
			applyEffectStyle(themeBuilder, effectStyle);
		}

		for (ElementNode bgFillStyle : formatModel.bgFillStyleList.fillStyles) {
			applyBackgroundFillStyle(themeBuilder, bgFillStyle);
		}
	}

	/**
	 * Each recognized fill kind leads to exactly one addFillStyle call; unrecognized kinds return
	 * early and add nothing.
	 */
	public void applyFillStyle(FontScheme.Builder themeBuilder, ElementNode fillModel) {
		PropertyValue2 fillStyle = null;
		if (fillModel instanceof NoFill) {
			fillStyle = PropertyValue2.NoFill.getInstance();
		}
		else if (fillModel instanceof SolidColorFill) {
			SolidColorFill solidColor = (SolidColorFill) fillModel;
			Color2 scheme = ColorTransformFactory.toBackgroundColor(solidColor);
			fillStyle = new PropertyValue2.ColorReference(scheme);
		}
		else if (fillModel instanceof GradientFillProperties) {
			GradientFillProperties gradient = (GradientFillProperties) fillModel;
			// Linear gradients take precedence over path gradients; a gradient with neither leaves
			// the value null, and that null is still passed to addFillStyle.
			fillStyle = (gradient.linear != null) ? FillConverter.convertAngledGradient(gradient) : ((gradient.path != null) ? FillConverter.convertGradientFill(gradient) : null);
		}
		else if (fillModel instanceof BlipFill) {
			BlipFill blip = (BlipFill) fillModel;
			// A missing blip element gives a null id, which still forms a PartName under this
			// theme's path before the image map lookup.
			String id = ((blip.blip != null) ? PresentationLoader.findTargetById(part, blip.blip.embed) : null);
			PartName rel = new PartName(partName.getPath(), id);
			SequenceKey file = imageMap.get(rel);
			RectInsets sourceRec = null;
			if (blip.srcRect != null) {
				sourceRec = new RectInsets(blip.srcRect.left, blip.srcRect.top, blip.srcRect.right, blip.srcRect.bottom);
			}

			// Tile settings take precedence over stretch; a blip with neither leaves the value
			// null, which is still added.
			if (blip.tile != null) {
				AlignmentGrid alignment = AttributeParser.parseRectangleAlignment(blip.tile.alignment);
				GridDirection flip = AttributeParser.parseTileFlip(blip.tile.flip);
				FixedValue scaleX = FixedValue.of(blip.tile.scaleX);
				FixedValue scaleY = FixedValue.of(blip.tile.scaleY);
				// Offsets are narrowed to int before they become measures.
				Measure translateX = Measure.of(2, (int) blip.tile.translateX);
				Measure translateY = Measure.of(2, (int) blip.tile.translateY);

				LineProperties tileinfo = new LineProperties(EnumValue.of(alignment), EnumValue.of(flip), scaleX, scaleY, translateX, translateY);
				fillStyle = new PropertyValue2.ShapeOutline(file, sourceRec, tileinfo);
			}
			else if (blip.stretch != null) {
				RectInsets inset = null;
				if (blip.stretch.fillRect != null) {
					inset = new RectInsets(blip.stretch.fillRect.left, blip.stretch.fillRect.top, blip.stretch.fillRect.right, blip.stretch.fillRect.bottom);
				}
				// The stretch fill rectangle is optional; without it the inset stays null.
				fillStyle = new PropertyValue2.ShapeOutline(file, sourceRec, inset);
			}
		}
		else if (fillModel instanceof PatternFillProperties) {
			// Pct5 is the pattern used when no preset name is given.
			PatternFill pattern = PatternFill.Pct5;
			PatternFillProperties src = (PatternFillProperties) fillModel;
			if (src.presetName != null) {
				pattern = AttributeParser.parsePatternFill(src.presetName);
			}

			Color2 foregroundColor = ColorTransformFactory.toPaintColor(src.foreground);
			Color2 backgroundColor = ColorTransformFactory.toPaintColor(src.background);
			// The constructor takes the background color before the foreground color, the reverse
			// of the order in which they are computed.
			fillStyle = new PropertyValue2.ConnectorEnds(pattern, backgroundColor, foregroundColor);
		}
		else if (fillModel instanceof GroupFill) {
			// A group fill becomes the shared Unspecified instance rather than a concrete fill.
			fillStyle = PropertyValue2.Unspecified.getInstance();
		}
		else {
			// other fill kinds add no style
			return;
		}

		themeBuilder.addFillStyle(fillStyle);
	}

	/**
	 * Mirrors applyFillStyle case for case, but routes the result to the builder's background fill
	 * list through addBgFillStyle.
	 */
	public void applyBackgroundFillStyle(FontScheme.Builder themeBuilder, ElementNode fillModel) {
		PropertyValue2 fillStyle = null;
		if (fillModel instanceof NoFill) {
			fillStyle = PropertyValue2.NoFill.getInstance();
		}
		else if (fillModel instanceof SolidColorFill) {
			SolidColorFill solidColor = (SolidColorFill) fillModel;
			Color2 scheme = ColorTransformFactory.toBackgroundColor(solidColor);
			fillStyle = new PropertyValue2.ColorReference(scheme);
		}
		else if (fillModel instanceof GradientFillProperties) {
			GradientFillProperties gradient = (GradientFillProperties) fillModel;
			// Same precedence as in applyFillStyle, written as if/else: a gradient with neither
			// linear nor path leaves the value null.
			if (gradient.linear != null) {
				fillStyle = FillConverter.convertAngledGradient(gradient);
			}
			else if (gradient.path != null) {
				fillStyle = FillConverter.convertGradientFill(gradient);
			}
		}
		else if (fillModel instanceof BlipFill) {
			BlipFill blip = (BlipFill) fillModel;
			// Blip handling matches applyFillStyle, including the need for the part, part name and
			// image map supplied by the constructor.
			String id = ((blip.blip != null) ? PresentationLoader.findTargetById(part, blip.blip.embed) : null);
			PartName rel = new PartName(partName.getPath(), id);
			SequenceKey file = imageMap.get(rel);
			RectInsets sourceRec = null;
			if (blip.srcRect != null) {
				sourceRec = new RectInsets(blip.srcRect.left, blip.srcRect.top, blip.srcRect.right, blip.srcRect.bottom);
			}

			if (blip.tile != null) {
				AlignmentGrid alignment = AttributeParser.parseRectangleAlignment(blip.tile.alignment);
				GridDirection flip = AttributeParser.parseTileFlip(blip.tile.flip);
				FixedValue scaleX = FixedValue.of(blip.tile.scaleX);
				FixedValue scaleY = FixedValue.of(blip.tile.scaleY);
				Measure translateX = Measure.of(2, (int) blip.tile.translateX);
				Measure translateY = Measure.of(2, (int) blip.tile.translateY);

				LineProperties tileinfo = new LineProperties(EnumValue.of(alignment), EnumValue.of(flip), scaleX, scaleY, translateX, translateY);
				fillStyle = new PropertyValue2.ShapeOutline(file, sourceRec, tileinfo);
			}
			else if (blip.stretch != null) {
				RectInsets inset = null;
				if (blip.stretch.fillRect != null) {
					inset = new RectInsets(blip.stretch.fillRect.left, blip.stretch.fillRect.top, blip.stretch.fillRect.right, blip.stretch.fillRect.bottom);
				}
				fillStyle = new PropertyValue2.ShapeOutline(file, sourceRec, inset);
			}
		}
		else if (fillModel instanceof PatternFillProperties) {
			PatternFill pattern = PatternFill.Pct5;
			PatternFillProperties src = (PatternFillProperties) fillModel;
			if (src.presetName != null) {
				pattern = AttributeParser.parsePatternFill(src.presetName);
			}

			Color2 foregroundColor = ColorTransformFactory.toPaintColor(src.foreground);
			Color2 backgroundColor = ColorTransformFactory.toPaintColor(src.background);
			// The Pct5 default and the background-then-foreground argument order match
			// applyFillStyle.
			fillStyle = new PropertyValue2.ConnectorEnds(pattern, backgroundColor, foregroundColor);
		}
		else if (fillModel instanceof GroupFill) {
			fillStyle = PropertyValue2.Unspecified.getInstance();
		}
		else {
			// other fill kinds add no style
			return;
		}

		themeBuilder.addBgFillStyle(fillStyle);
	}

	public void applyLineStyle(FontScheme.Builder themeBuilder, ArtFillModel lineStyle) {
		// Each line style is converted by LineStyleConverter and passed to addFont, one call per
		// entry in the theme's line list.
		themeBuilder.addFont(LineStyleConverter.toLineProperties(lineStyle));
	}

	public void applyEffectStyle(FontScheme.Builder themeBuilder, EffectStyleItem effectStyle) {
		// The effect element's content is not read; each one adds a fresh, empty
		// DefaultProperties2, so the builder receives as many effect entries as the theme lists.
		DefaultProperties2 effect = new DefaultProperties2();
		themeBuilder.addEffectStyle(effect);
	}
}

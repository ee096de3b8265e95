/*
 * Turns parsed fill descriptions from several model types into PropertyValue2 values for
 * rendering. Each convertFill overload checks its model's fill slots in a fixed priority order.
 * Gradients go to one of three static gradient builders and picture fills go to
 * convertPictureFill, while empty, solid and pattern fills are built inline through
 * ColorTransformFactory and AttributeParser. Only the picture conversions, convertPictureFill and
 * convertBlipFill, read instance state: they resolve the image's relationship id through the
 * ReferenceCache, join the target with the current part's path, and look the resulting name up in
 * the image cache. The gradient methods are static and need no instance.
 */
package com.lanrobex.office.powerpoint.attrparse;

import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.ReferenceCache;
import com.lanrobex.office.powerpoint.common.AlignmentGrid;
import com.lanrobex.office.powerpoint.common.GradientTileMode;
import com.lanrobex.office.powerpoint.common.GridDirection;
import com.lanrobex.office.powerpoint.common.PatternFill;
import com.lanrobex.office.powerpoint.drawingml.model.ArtFillModel;
import com.lanrobex.office.powerpoint.drawingml.model.BlipFill;
import com.lanrobex.office.powerpoint.drawingml.model.FillProperties;
import com.lanrobex.office.powerpoint.drawingml.model.GradientFillProperties;
import com.lanrobex.office.powerpoint.drawingml.model.GradientStop;
import com.lanrobex.office.powerpoint.drawingml.model.GroupShapeProps;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeFillModel;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;
import com.lanrobex.office.powerpoint.drawingml.model.TableCellProperties;
import com.lanrobex.office.powerpoint.drawingml.model.TableProperties;
import com.lanrobex.office.powerpoint.drawingml.model.TextCharacterProperties;
import com.lanrobex.office.powerpoint.model.BackgroundProperties;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.FixedValue;
import com.lanrobex.office.powerpoint.property.IntValue;
import com.lanrobex.office.powerpoint.property.LineProperties;
import com.lanrobex.office.powerpoint.property.Measure;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.PropertyValue2.LinearGradient2;
import com.lanrobex.office.powerpoint.property.PropertyValue2.NoFill;
import com.lanrobex.office.powerpoint.property.PropertyValue2.PathGradient;
import com.lanrobex.office.powerpoint.property.PropertyValue2.ShapeOutline;
import com.lanrobex.office.powerpoint.property.PropertyValue2.Unspecified;
import com.lanrobex.office.powerpoint.property.RectInsets;
import com.lanrobex.office.powerpoint.presentation.PresentationLoader;
import com.lanrobex.office.powerpoint.source.SequenceKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the lookup state for one part. An instance from the no-argument constructor leaves all
 * three fields null, so it can convert every fill kind except pictures, because picture conversion
 * dereferences partName and imageCache.
 */
public class FillConverter {
	/**
	 * Maps an image part's name to the SequenceKey stored in the resulting ShapeOutline; a name
	 * with no entry gives a null key rather than an error.
	 */
	private Map<PartName, SequenceKey> imageCache;
	/**
	 * Passed to PresentationLoader.findTargetById to turn a blip's embed id into a relationship
	 * target.
	 */
	private ReferenceCache context;
	/**
	 * Only its path is used, as the base of every image PartName built during picture conversion.
	 */
	private PartName partName;

	/**
	 * The map is stored by reference, so entries the caller adds later are seen by later lookups.
	 */
	public FillConverter(ReferenceCache context, PartName partName,
			HashMap<PartName, SequenceKey> imageCache2) {
		this.context = context;
		this.partName = partName;
		this.imageCache = imageCache2;
	}

	public FillConverter() {

	}

	/**
	 * The first non-null slot wins, tested as none, solid, gradient, picture, pattern, group; a
	 * model with both solidFill and blipFill therefore converts as solid. When every slot is null
	 * the method returns null, which is distinct from the NoFill singleton.
	 */
	public PropertyValue2 convertFill(ShapeFillModel fill) {
		PropertyValue2 result = null;
		if (fill.noFill != null) {
			// no fill
			result = NoFill.getInstance();
		} else if (fill.solidFill != null) {
			// solid fill
			result = new PropertyValue2.ColorReference(
					ColorTransformFactory.toBackgroundColor(fill.solidFill));
		} else if (fill.gradientFill != null) {
			// The gradient kind depends on which sub-element is present. A linear element gives a
			// linear gradient using its own angle and scale flag, and a path element gives a path
			// gradient. If neither is present, the result is a linear gradient with a fixed angle
			// and scaling off.
			if (fill.gradientFill.linear != null) {
				result = convertAngledGradient(fill.gradientFill);
			} else if (fill.gradientFill.path != null) {
				result = convertGradientFill(fill.gradientFill);
			} else {
				result = convertLinearGradient(fill.gradientFill);
			}
		} else if (fill.blipFill != null) {
			// bitmap fill
			result = convertPictureFill(fill.blipFill);
		} else if (fill.patternFill != null) {
			// pattern fill
			PatternFill pattern = PatternFill.Pct5;
			// Without a preset name the pattern stays Pct5; both colours are converted whether or
			// not a preset is given.
			if (fill.patternFill.presetName != null) {
				pattern = AttributeParser.parsePatternFill(fill.patternFill.presetName);
			}
			Color2 foregroundColor = ColorTransformFactory
					.toPaintColor(fill.patternFill.foreground);
			Color2 backgroundColor = ColorTransformFactory
					.toPaintColor(fill.patternFill.background);
			// The background colour is passed before the foreground colour, the reverse of the
			// order in which the locals are computed; keep this argument order in step with the
			// constructor.
			result = new PropertyValue2.ConnectorEnds(pattern,
					backgroundColor, foregroundColor);
		} else if (fill.groupFill != null) {
			// A group fill yields Unspecified rather than null, so callers can tell it apart from
			// a model with no fill slot set.
			result = Unspecified.getInstance();
		}
		// Stays null when no branch matched.
		return result;
	}

	/**
	 * Same priority order and branches as the ShapeFillModel overload, read from table properties.
	 */
	public PropertyValue2 convertFill(TableProperties fill) {
		PropertyValue2 result = null;
		if (fill.noFill != null) {
			// no fill
			result = NoFill.getInstance();
		} else if (fill.solidFill != null) {
			// solid fill
			result = new PropertyValue2.ColorReference(
					ColorTransformFactory.toBackgroundColor(fill.solidFill));
		} else if (fill.gradientFill != null) {
			if (fill.gradientFill.linear != null) {
				result = convertAngledGradient(fill.gradientFill);
			} else if (fill.gradientFill.path != null) {
				result = convertGradientFill(fill.gradientFill);
			} else {
				result = convertLinearGradient(fill.gradientFill);
			}
		} else if (fill.blipFill != null) {
			// bitmap fill
			result = convertPictureFill(fill.blipFill);
		} else if (fill.patternFill != null) {
			// pattern fill
			PatternFill pattern = PatternFill.Pct5;
			if (fill.patternFill.presetName != null) {
				pattern = AttributeParser.parsePatternFill(fill.patternFill.presetName);
			}
			Color2 foregroundColor = ColorTransformFactory
					.toPaintColor(fill.patternFill.foreground);
			Color2 backgroundColor = ColorTransformFactory
					.toPaintColor(fill.patternFill.background);
			result = new PropertyValue2.ConnectorEnds(pattern,
					backgroundColor, foregroundColor);
		} else if (fill.groupFill != null) {
			result = Unspecified.getInstance();
		}
		return result;
	}

	/**
	 * Table-cell version of the same selection; the slot names match the ShapeFillModel overload.
	 */
	public PropertyValue2 convertFill(TableCellProperties fill) {
		PropertyValue2 result = null;
		if (fill.noFill != null) {
			// no fill
			result = NoFill.getInstance();
		} else if (fill.solidFill != null) {
			// solid fill
			result = new PropertyValue2.ColorReference(
					ColorTransformFactory.toBackgroundColor(fill.solidFill));
		} else if (fill.gradientFill != null) {
			if (fill.gradientFill.linear != null) {
				result = convertAngledGradient(fill.gradientFill);
			} else if (fill.gradientFill.path != null) {
				result = convertGradientFill(fill.gradientFill);
			} else {
				result = convertLinearGradient(fill.gradientFill);
			}
		} else if (fill.blipFill != null) {
			// bitmap fill
			result = convertPictureFill(fill.blipFill);
		} else if (fill.patternFill != null) {
			// pattern fill
			PatternFill pattern = PatternFill.Pct5;
			if (fill.patternFill.presetName != null) {
				pattern = AttributeParser.parsePatternFill(fill.patternFill.presetName);
			}
			Color2 foregroundColor = ColorTransformFactory
					.toPaintColor(fill.patternFill.foreground);
			Color2 backgroundColor = ColorTransformFactory
					.toPaintColor(fill.patternFill.background);
			result = new PropertyValue2.ConnectorEnds(pattern,
					backgroundColor, foregroundColor);
		} else if (fill.groupFill != null) {
			result = Unspecified.getInstance();
		}
		return result;
	}

	/**
	 * Same selection, but this model names its slots gradFill, pattFill and grpFill. A new fill
	 * kind has to be added to every overload separately, because each overload reads its own
	 * model's fields.
	 */
	public PropertyValue2 convertFill(FillProperties fill) {
		PropertyValue2 result = null;
		if (fill.noFill != null) {
			// no fill
			result = NoFill.getInstance();
		} else if (fill.solidFill != null) {
			// solid fill
			result = new PropertyValue2.ColorReference(
					ColorTransformFactory.toBackgroundColor(fill.solidFill));
		} else if (fill.gradFill != null) {
			if (fill.gradFill.linear != null) {
				result = convertAngledGradient(fill.gradFill);
			} else if (fill.gradFill.path != null) {
				result = convertGradientFill(fill.gradFill);
			} else {
				result = convertLinearGradient(fill.gradFill);
			}
		} else if (fill.blipFill != null) {
			// bitmap fill
			result = convertPictureFill(fill.blipFill);
		} else if (fill.pattFill != null) {
			// pattern fill
			PatternFill pattern = PatternFill.Pct5;
			if (fill.pattFill.presetName != null) {
				pattern = AttributeParser.parsePatternFill(fill.pattFill.presetName);
			}
			Color2 foregroundColor = ColorTransformFactory
					.toPaintColor(fill.pattFill.foreground);
			Color2 backgroundColor = ColorTransformFactory
					.toPaintColor(fill.pattFill.background);
			result = new PropertyValue2.ConnectorEnds(pattern,
					backgroundColor, foregroundColor);
		} else if (fill.grpFill != null) {
			result = Unspecified.getInstance();
		}
		return result;
	}

	/**
	 * Background version; it uses the same short slot names as the FillProperties overload.
	 */
	public PropertyValue2 convertFill(BackgroundProperties fill) {
		PropertyValue2 result = null;
		if (fill.noFill != null) {
			// no fill
			result = NoFill.getInstance();
		} else if (fill.solidFill != null) {
			// solid fill
			result = new PropertyValue2.ColorReference(
					ColorTransformFactory.toBackgroundColor(fill.solidFill));
		} else if (fill.gradFill != null) {
			if (fill.gradFill.linear != null) {
				result = convertAngledGradient(fill.gradFill);
			} else if (fill.gradFill.path != null) {
				result = convertGradientFill(fill.gradFill);
			} else {
				result = convertLinearGradient(fill.gradFill);
			}
		} else if (fill.blipFill != null) {
			// bitmap fill
			result = convertPictureFill(fill.blipFill);
		} else if (fill.pattFill != null) {
			// pattern fill
			PatternFill pattern = PatternFill.Pct5;
			if (fill.pattFill.presetName != null) {
				pattern = AttributeParser.parsePatternFill(fill.pattFill.presetName);
			}
			Color2 foregroundColor = ColorTransformFactory
					.toPaintColor(fill.pattFill.foreground);
			Color2 backgroundColor = ColorTransformFactory
					.toPaintColor(fill.pattFill.background);
			result = new PropertyValue2.ConnectorEnds(pattern,
					backgroundColor, foregroundColor);
		} else if (fill.grpFill != null) {
			result = Unspecified.getInstance();
		}
		return result;
	}

	/**
	 * Text-run version; the branches and priority match the ShapeFillModel overload.
	 */
	public PropertyValue2 convertFill(TextCharacterProperties fill) {
		PropertyValue2 result = null;
		if (fill.noFill != null) {
			// no fill
			result = NoFill.getInstance();
		} else if (fill.solidFill != null) {
			// solid fill
			result = new PropertyValue2.ColorReference(
					ColorTransformFactory.toBackgroundColor(fill.solidFill));
		} else if (fill.gradientFill != null) {
			if (fill.gradientFill.linear != null) {
				result = convertAngledGradient(fill.gradientFill);
			} else if (fill.gradientFill.path != null) {
				result = convertGradientFill(fill.gradientFill);
			} else {
				result = convertLinearGradient(fill.gradientFill);
			}
		} else if (fill.blipFill != null) {
			// bitmap fill
			result = convertPictureFill(fill.blipFill);
		} else if (fill.patternFill != null) {
			// pattern fill
			PatternFill pattern = PatternFill.Pct5;
			if (fill.patternFill.presetName != null) {
				pattern = AttributeParser.parsePatternFill(fill.patternFill.presetName);
			}
			Color2 foregroundColor = ColorTransformFactory
					.toPaintColor(fill.patternFill.foreground);
			Color2 backgroundColor = ColorTransformFactory
					.toPaintColor(fill.patternFill.background);
			result = new PropertyValue2.ConnectorEnds(pattern,
					backgroundColor, foregroundColor);
		} else if (fill.groupFill != null) {
			result = Unspecified.getInstance();
		}
		return result;
	}

	/**
	 * This overload has no picture or group branch. A model carrying only a blip or group fill
	 * returns null here, not a ShapeOutline or Unspecified.
	 */
	public PropertyValue2 convertFill(ArtFillModel fill) {
		PropertyValue2 result = null;
		if (fill.noFill != null) {
			// no fill
			result = NoFill.getInstance();
		} else if (fill.solidFill != null) {
			// solid fill
			result = new PropertyValue2.ColorReference(
					ColorTransformFactory.toBackgroundColor(fill.solidFill));
		} else if (fill.gradientFill != null) {
			if (fill.gradientFill.linear != null) {
				result = convertAngledGradient(fill.gradientFill);
			} else if (fill.gradientFill.path != null) {
				result = convertGradientFill(fill.gradientFill);
			} else {
				result = convertLinearGradient(fill.gradientFill);
			}
		} else if (fill.patternFill != null) {
			// pattern fill
			PatternFill pattern = PatternFill.Pct5;
			if (fill.patternFill.presetName != null) {
				pattern = AttributeParser.parsePatternFill(fill.patternFill.presetName);
			}
			Color2 foregroundColor = ColorTransformFactory
					.toPaintColor(fill.patternFill.foreground);
			Color2 backgroundColor = ColorTransformFactory
					.toPaintColor(fill.patternFill.background);
			result = new PropertyValue2.ConnectorEnds(pattern,
					backgroundColor, foregroundColor);
		}
		return result;
	}

	/**
	 * Group-shape version with the same priority order as the ShapeFillModel overload.
	 */
	public PropertyValue2 convertFill(GroupShapeProps fill) {
		PropertyValue2 result = null;
		if (fill.noFill != null) {
			// no fill
			result = NoFill.getInstance();
		} else if (fill.solidFill != null) {
			// solid fill
			result = new PropertyValue2.ColorReference(
					ColorTransformFactory.toBackgroundColor(fill.solidFill));
		} else if (fill.gradientFill != null) {
			if (fill.gradientFill.linear != null) {
				result = convertAngledGradient(fill.gradientFill);
			} else if (fill.gradientFill.path != null) {
				result = convertGradientFill(fill.gradientFill);
			} else {
				result = convertLinearGradient(fill.gradientFill);
			}
		} else if (fill.blipFill != null) {
			// bitmap fill
			result = convertPictureFill(fill.blipFill);
		} else if (fill.patternFill != null) {
			// pattern fill
			PatternFill pattern = PatternFill.Pct5;
			if (fill.patternFill.presetName != null) {
				pattern = AttributeParser.parsePatternFill(fill.patternFill.presetName);
			}
			Color2 foregroundColor = ColorTransformFactory
					.toPaintColor(fill.patternFill.foreground);
			Color2 backgroundColor = ColorTransformFactory
					.toPaintColor(fill.patternFill.background);
			result = new PropertyValue2.ConnectorEnds(pattern,
					backgroundColor, foregroundColor);
		} else if (fill.groupFill != null) {
			result = Unspecified.getInstance();
		}
		return result;
	}

	/**
	 * This model mixes slot names: gradientFill and groupFill, but pattFill for patterns.
	 */
	public PropertyValue2 convertFill(ShapeProperties fill) {
		PropertyValue2 result = null;
		if (fill.noFill != null) {
			// no fill
			result = NoFill.getInstance();
		} else if (fill.solidFill != null) {
			// solid fill
			result = new PropertyValue2.ColorReference(
					ColorTransformFactory.toBackgroundColor(fill.solidFill));
		} else if (fill.gradientFill != null) {
			if (fill.gradientFill.linear != null) {
				result = convertAngledGradient(fill.gradientFill);
			} else if (fill.gradientFill.path != null) {
				result = convertGradientFill(fill.gradientFill);
			} else {
				result = convertLinearGradient(fill.gradientFill);
			}
		} else if (fill.blipFill != null) {
			result = convertPictureFill(fill.blipFill);
		} else if (fill.pattFill != null) {
			// pattern fill
			PatternFill pattern = PatternFill.Pct5;
			if (fill.pattFill.presetName != null) {
				pattern = AttributeParser.parsePatternFill(fill.pattFill.presetName);
			}
			Color2 foregroundColor = ColorTransformFactory
					.toPaintColor(fill.pattFill.foreground);
			Color2 backgroundColor = ColorTransformFactory
					.toPaintColor(fill.pattFill.background);
			result = new PropertyValue2.ConnectorEnds(pattern,
					backgroundColor, foregroundColor);
		} else if (fill.groupFill != null) {
			result = Unspecified.getInstance();
		}
		return result;
	}

	/**
	 * Runs the same steps as convertPictureFill. It returns null when neither tile nor stretch is
	 * set, even if a crop rectangle was built.
	 */
	public ShapeOutline convertBlipFill(BlipFill fill) {
		String ResId = null;
		if (fill.blip != null) {
			// Without a blip, ResId stays null and the PartName below is built with a null target.
			ResId = PresentationLoader.findTargetById(context, fill.blip.embed);
		}
		PartName mediaName = new PartName(partName.getPath(), ResId);
		// A cache miss leaves SourceKey null, and that null is passed into the outline unchanged.
		SequenceKey SourceKey = imageCache.get(mediaName);

		ShapeOutline Outline = null;
		RectInsets cropRectangle = null;
		// The crop insets are copied in left, top, right, bottom order; without srcRect the
		// outline gets a null crop.
		if (fill.srcRect != null) {
			cropRectangle = new RectInsets(fill.srcRect.left, fill.srcRect.top, fill.srcRect.right,
					fill.srcRect.bottom);
		}

		// Tiling takes precedence when both tile and stretch are present; the crop rectangle is
		// used in either case.
		if (fill.tile != null) { // Tile Options
			AlignmentGrid alignment = AttributeParser
					.parseRectangleAlignment(fill.tile.alignment);
			GridDirection flip = AttributeParser.parseTileFlip(fill.tile.flip);

			// The cast narrows each translation to int before it is wrapped.
			FixedValue horzOffset = FixedValue.of((int) fill.tile.translateX);
			FixedValue vertOffset = FixedValue.of((int) fill.tile.translateY);

			Measure horzScale = Measure.of(2, fill.tile.scaleX);
			Measure vertScale = Measure.of(2, fill.tile.scaleY);

			// Tile settings are bundled in this order: alignment, flip, horizontal and vertical
			// offset, horizontal and vertical scale.
			LineProperties lineProps = new LineProperties(EnumValue.of(alignment), 
					EnumValue.of(flip),
					horzOffset, vertOffset, horzScale, vertScale);

			Outline = new ShapeOutline(SourceKey,cropRectangle, lineProps);
		} else if (fill.stretch != null) { // stretch
			// A stretch without fillRect passes null target insets.
			RectInsets targetInsets = null;
			if (fill.stretch.fillRect != null) {
				targetInsets = new RectInsets(fill.stretch.fillRect.left, fill.stretch.fillRect.top,
						fill.stretch.fillRect.right, fill.stretch.fillRect.bottom);
			}

			Outline = new ShapeOutline(SourceKey, cropRectangle, targetInsets);
		}

		// Null when the fill has neither tile nor stretch.
		return Outline;

	}

	/**
	 * Builds a path gradient. It requires gradient.path to be non-null, which the convertFill
	 * overloads check before calling it.
	 */
	public static PathGradient convertGradientFill(GradientFillProperties gradient) {
		PathGradient.PathGradientBuilder builder = new PathGradient.PathGradientBuilder();
		// Colour and position are added in the same pass, so the nth colour always pairs with the
		// nth position in stop order. gradientStops and its list must be non-null; an empty list
		// leaves the builder with no colours.
		for (GradientStop stop : gradient.gradientStops.stops) {
			builder.addColor(ColorTransformFactory.toOutlineColor(stop));
			builder.addPosition(stop.position);
		}
		// Every gradient built in this class uses the Clamp tile mode.
		builder.setTileMode(EnumValue.of(GradientTileMode.Clamp));
		// The path type is set only when the model names one; otherwise the builder keeps its own
		// default.
		if (gradient.path.path != null) {
			builder.setPathType(EnumValue.of(AttributeParser
					.parseShapeGeometryType(gradient.path.path)));
		}
		// The fillToRect edges are copied as they are, zeros included. For example, left 50000,
		// right 50000, top 0 and bottom 0 call all four setters.
		if (gradient.path.fillToRect != null) {
			int left = gradient.path.fillToRect.left;
			int right = gradient.path.fillToRect.right;
			int top = gradient.path.fillToRect.top;
			int bottom = gradient.path.fillToRect.bottom;
			builder.setFillLeft(new FixedValue(left));
			builder.setFillRight(new FixedValue(right));
			builder.setFillTop(new FixedValue(top));
			builder.setFillBottom(new FixedValue(bottom));
		}

		// A tileRect edge is forwarded only when it is non-zero. For example, left 0, top 0, right
		// -10000 and bottom 0 call only setRight, and the zero edges keep whatever the builder
		// holds.
		if (gradient.tileRect != null)
		{
			if (gradient.tileRect.left != 0)
				builder.setLeft(FixedValue.of(gradient.tileRect.left));
			if (gradient.tileRect.top != 0)
				builder.setTop(FixedValue.of(gradient.tileRect.top));
			if (gradient.tileRect.right != 0)
				builder.setRight(FixedValue.of(gradient.tileRect.right));
			if (gradient.tileRect.bottom != 0)
				builder.setBottom(FixedValue.of(gradient.tileRect.bottom));
		}
		// Returns a new path gradient on each call; no builder is shared between calls.
		return builder.buildPath();
	}

	/**
	 * Used by every convertFill overload that has a picture branch. It resolves the image through
	 * the relationship lookup and the image cache, then wraps the key with either tile settings or
	 * stretch insets.
	 */
	public ShapeOutline convertPictureFill(BlipFill fill) {
		String ResId = null;
		if (fill.blip != null) {
			// The embed id is resolved against the shared ReferenceCache; with no blip there is
			// nothing to resolve.
			ResId = PresentationLoader.findTargetById(context, fill.blip.embed);
		}
		// The image name joins the current part's path with the resolved target, and it must match
		// a key placed in imageCache for the lookup to hit.
		PartName mediaName = new PartName(partName.getPath(), ResId);
		SequenceKey SourceKey = imageCache.get(mediaName);

		ShapeOutline Outline = null;
		RectInsets cropRectangle = null;
		if (fill.srcRect != null) {
			cropRectangle = new RectInsets(fill.srcRect.left, fill.srcRect.top, fill.srcRect.right,
					fill.srcRect.bottom);
		}

		// Tiling is checked first, so a fill with both tile and stretch is tiled.
		if (fill.tile != null) { // Tile Options
			AlignmentGrid alignment = AttributeParser
					.parseRectangleAlignment(fill.tile.alignment);
			GridDirection flip = AttributeParser.parseTileFlip(fill.tile.flip);

			FixedValue horzOffset = FixedValue.of((int) fill.tile.translateX);
			FixedValue vertOffset = FixedValue.of((int) fill.tile.translateY);

			Measure horzScale = Measure.of(2, fill.tile.scaleX);
			Measure vertScale = Measure.of(2, fill.tile.scaleY);

			LineProperties lineProps = new LineProperties(EnumValue.of(alignment), 
					EnumValue.of(flip),
					horzOffset, vertOffset, horzScale, vertScale);

			Outline = new ShapeOutline(SourceKey,cropRectangle, lineProps);
		} else if (fill.stretch != null) { // stretch
			RectInsets targetInsets = null;
			if (fill.stretch.fillRect != null) {
				targetInsets = new RectInsets(fill.stretch.fillRect.left, fill.stretch.fillRect.top,
						fill.stretch.fillRect.right, fill.stretch.fillRect.bottom);
			}

			Outline = new ShapeOutline(SourceKey, cropRectangle, targetInsets);
		}

		// Null when neither tile nor stretch is set.
		return Outline;

	}

	/**
	 * Fallback for a gradient with neither a linear nor a path element. The angle and scale flag
	 * are not read from the model.
	 */
	public static LinearGradient2 convertLinearGradient(GradientFillProperties gradient) {
		LinearGradient2.LinearGradientBuilder builder = new LinearGradient2.LinearGradientBuilder();
		// Colours and positions are paired by iteration order, as in the path gradient.
		for (GradientStop stop : gradient.gradientStops.stops) {
			builder.addColor(ColorTransformFactory.toOutlineColor(stop));
			builder.addPosition(stop.position);
		}
		builder.setTileMode(EnumValue.of(GradientTileMode.Clamp));
		// The angle is always the constant 16200000 and scaling is always off, whatever the model
		// holds.
		builder.setAngleRef(IntValue.of2(16200000));
		builder.setScaleRef(BooleanValue.valueOf(false));
		// Unlike the other two gradient methods, all four tileRect edges are set here, including
		// zero ones, so a zero edge is explicitly written to the builder.
		if (gradient.tileRect != null)
		{
			builder.setLeft(FixedValue.of(gradient.tileRect.left));
			builder.setTop(FixedValue.of(gradient.tileRect.top));
			builder.setRight(FixedValue.of(gradient.tileRect.right));
			builder.setBottom(FixedValue.of(gradient.tileRect.bottom));
		}
		return builder.buildLinear();
	}

	/**
	 * Requires gradient.linear to be non-null, which the convertFill overloads ensure before
	 * calling it.
	 */
	public static LinearGradient2 convertAngledGradient(GradientFillProperties gradient) {
		LinearGradient2.LinearGradientBuilder builder = new LinearGradient2.LinearGradientBuilder();
		for (GradientStop stop : gradient.gradientStops.stops) {
			builder.addColor(ColorTransformFactory.toOutlineColor(stop));
			builder.addPosition(stop.position);
		}
		builder.setTileMode(EnumValue.of(GradientTileMode.Clamp));
		// The angle and scale flag come straight from the linear element without conversion.
		builder.setAngleRef(IntValue.of2(gradient.linear.angle));
		builder.setScaleRef(BooleanValue.valueOf(gradient.linear.scaled));
		// As in the path gradient, only non-zero tileRect edges reach the builder.
		if (gradient.tileRect != null)
		{
			if (gradient.tileRect.left != 0)
				builder.setLeft(FixedValue.of(gradient.tileRect.left));
			if (gradient.tileRect.top != 0)
				builder.setTop(FixedValue.of(gradient.tileRect.top));
			if (gradient.tileRect.right != 0)
				builder.setRight(FixedValue.of(gradient.tileRect.right));
			if (gradient.tileRect.bottom != 0)
				builder.setBottom(FixedValue.of(gradient.tileRect.bottom));
		}
		return builder.buildLinear();
	}

}

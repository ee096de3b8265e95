/*
 * Parses an effect container into a tree. readAttributes takes the container type and name, and
 * startChild turns each child element into a new node, appends it to the list for its element name
 * and returns it. A "cont" child is itself an EffectDag, so containers nest to any depth and every
 * level is parsed by the same code. An "effect" child becomes an EffectReference, and unknown
 * names throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class EffectDag extends ElementNode {

	/**
	 * containers and effects hold nested containers and effect references. The lists below hold
	 * the inline effects, one list per effect kind.
	 */
	public List<EffectDag> containers = new ArrayList<EffectDag>();
	public List<EffectReference> effects = new ArrayList<EffectReference>();

	/**
	 * Every list starts empty and only grows, with one entry per matching child, in document order
	 * within that kind. The order across kinds is not recorded, so an alphaFloor before a blur
	 * cannot be told apart from a blur before an alphaFloor.
	 */
	public List<AlphaBiLevelEffect> alphaBiLevelEffects = new ArrayList<AlphaBiLevelEffect>();
	public List<AlphaCeilingEffect> alphaCeilingEffects = new ArrayList<AlphaCeilingEffect>();
	public List<AlphaFloorEffect> alphaFloorEffects = new ArrayList<AlphaFloorEffect>();
	public List<AlphaInverseEffect> alphaInverseEffects = new ArrayList<AlphaInverseEffect>();
	public List<AlphaModulateEffect> alphaModulateEffects = new ArrayList<AlphaModulateEffect>();
	public List<AlphaModulateFixedEffect> alphaModulateFixedEffects = new ArrayList<AlphaModulateFixedEffect>();
	public List<AlphaOutsetEffect> alphaOutsetEffects = new ArrayList<AlphaOutsetEffect>();
	public List<AlphaReplaceEffect> alphaReplaceEffects = new ArrayList<AlphaReplaceEffect>();
	public List<BiLevelEffect> biLevelEffects = new ArrayList<BiLevelEffect>();
	public List<BlendEffect> blendEffects = new ArrayList<BlendEffect>();
	/**
	 * The list names do not always echo the class names: blurEffects holds EffectBlur,
	 * innerShadowEffects holds InnerShadow and softEdgeEffects holds SoftEdgesEffect.
	 */
	public List<EffectBlur> blurEffects = new ArrayList<EffectBlur>();
	public List<ColorChangeEffect> colorChangeEffects = new ArrayList<ColorChangeEffect>();
	public List<ColorReplaceEffect> colorReplaceEffects = new ArrayList<ColorReplaceEffect>();
	public List<DuotoneEffect> duotoneEffects = new ArrayList<DuotoneEffect>();
	public List<FillEffect> fillEffects = new ArrayList<FillEffect>();
	public List<FillOverlayEffect> fillOverlayEffects = new ArrayList<FillOverlayEffect>();
	public List<GlowEffect> glowEffects = new ArrayList<GlowEffect>();
	public List<GrayscaleEffect> grayscaleEffects = new ArrayList<GrayscaleEffect>();
	public List<HSLEffect> hslEffects = new ArrayList<HSLEffect>();
	public List<InnerShadow> innerShadowEffects = new ArrayList<InnerShadow>();
	public List<LuminanceEffect> luminanceEffects = new ArrayList<LuminanceEffect>();
	public List<OuterShadowEffect> outerShadowEffects = new ArrayList<OuterShadowEffect>();
	public List<PresetShadowEffect> presetShadowEffects = new ArrayList<PresetShadowEffect>();
	public List<ReflectionEffect> reflectionEffects = new ArrayList<ReflectionEffect>();
	public List<RelativeOffsetEffect> relativeOffsetEffects = new ArrayList<RelativeOffsetEffect>();
	public List<SoftEdgesEffect> softEdgeEffects = new ArrayList<SoftEdgesEffect>();
	public List<TintEffect> tintEffects = new ArrayList<TintEffect>();
	public List<TransformEffect> transformEffects = new ArrayList<TransformEffect>();

	/**
	 * "sib" is the default type, kept when the element has no type attribute. The value is stored
	 * as given and never checked.
	 */
	public String type = "sib";
	/**
	 * Left null when the name attribute is absent.
	 */
	public String name;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		// Each attribute is copied only when present, so a missing one keeps the current field
		// value rather than clearing it.
		String type = attrs.getValue("type");
		if (type != null) {
			this.type = new String(type);
		}
		String name = attrs.getValue("name");
		if (name != null) {
			this.name = new String(name);
		}
	}

	@Override
	public ElementNode startChild(String uri) {
		ElementNode result;
		// A nested container recurses into this same class, so its own type, name and children are
		// read independently of this level.
		if ("cont".equals(uri)) {
			final EffectDag container = new EffectDag();
			containers.add(container);
			result = container;
		} else if ("effect".equals(uri)) {
			final EffectReference reference = new EffectReference();
			effects.add(reference);
			result = reference;
		} else if ("alphaBiLevel".equals(uri)) {
			final AlphaBiLevelEffect effect = new AlphaBiLevelEffect();
			alphaBiLevelEffects.add(effect);
			result = effect;
		} else if ("alphaCeiling".equals(uri)) {
			final AlphaCeilingEffect effect = new AlphaCeilingEffect();
			alphaCeilingEffects.add(effect);
			result = effect;
		} else if ("alphaFloor".equals(uri)) {
			final AlphaFloorEffect effect = new AlphaFloorEffect();
			alphaFloorEffects.add(effect);
			result = effect;
		} else if ("alphaInv".equals(uri)) {
			final AlphaInverseEffect effect = new AlphaInverseEffect();
			alphaInverseEffects.add(effect);
			result = effect;
		} else if ("alphaMod".equals(uri)) {
			final AlphaModulateEffect effect = new AlphaModulateEffect();
			alphaModulateEffects.add(effect);
			result = effect;
		} else if ("alphaModFix".equals(uri)) {
			// "alphaModFix" is matched by its own exact string, so it never falls into the
			// "alphaMod" branch even though it begins with the same letters.
			final AlphaModulateFixedEffect effect = new AlphaModulateFixedEffect();
			alphaModulateFixedEffects.add(effect);
			result = effect;
		} else if ("alphaOutset".equals(uri)) {
			final AlphaOutsetEffect effect = new AlphaOutsetEffect();
			alphaOutsetEffects.add(effect);
			result = effect;
		} else if ("alphaRepl".equals(uri)) {
			final AlphaReplaceEffect effect = new AlphaReplaceEffect();
			alphaReplaceEffects.add(effect);
			result = effect;
		} else if ("biLevel".equals(uri)) {
			final BiLevelEffect effect = new BiLevelEffect();
			biLevelEffects.add(effect);
			result = effect;
		} else if ("blend".equals(uri)) {
			final BlendEffect effect = new BlendEffect();
			blendEffects.add(effect);
			result = effect;
		} else if ("blur".equals(uri)) {
			final EffectBlur effect = new EffectBlur();
			blurEffects.add(effect);
			result = effect;
		} else if ("clrChange".equals(uri)) {
			final ColorChangeEffect effect = new ColorChangeEffect();
			colorChangeEffects.add(effect);
			result = effect;
		} else if ("clrRepl".equals(uri)) {
			final ColorReplaceEffect effect = new ColorReplaceEffect();
			colorReplaceEffects.add(effect);
			result = effect;
		} else if ("duotone".equals(uri)) {
			final DuotoneEffect effect = new DuotoneEffect();
			duotoneEffects.add(effect);
			result = effect;
		} else if ("fill".equals(uri)) {
			final FillEffect effect = new FillEffect();
			fillEffects.add(effect);
			result = effect;
		} else if ("fillOverlay".equals(uri)) {
			final FillOverlayEffect effect = new FillOverlayEffect();
			fillOverlayEffects.add(effect);
			result = effect;
		} else if ("glow".equals(uri)) {
			final GlowEffect effect = new GlowEffect();
			glowEffects.add(effect);
			result = effect;
		} else if ("grayscl".equals(uri)) {
			final GrayscaleEffect effect = new GrayscaleEffect();
			grayscaleEffects.add(effect);
			result = effect;
		} else if ("hsl".equals(uri)) {
			final HSLEffect effect = new HSLEffect();
			hslEffects.add(effect);
			result = effect;
		} else if ("innerShdw".equals(uri)) {
			final InnerShadow effect = new InnerShadow();
			innerShadowEffects.add(effect);
			result = effect;
		} else if ("lum".equals(uri)) {
			final LuminanceEffect effect = new LuminanceEffect();
			luminanceEffects.add(effect);
			result = effect;
		} else if ("outerShdw".equals(uri)) {
			final OuterShadowEffect effect = new OuterShadowEffect();
			outerShadowEffects.add(effect);
			result = effect;
		} else if ("prstShdw".equals(uri)) {
			final PresetShadowEffect effect = new PresetShadowEffect();
			presetShadowEffects.add(effect);
			result = effect;
		} else if ("reflection".equals(uri)) {
			final ReflectionEffect effect = new ReflectionEffect();
			reflectionEffects.add(effect);
			result = effect;
		} else if ("relOff".equals(uri)) {
			final RelativeOffsetEffect effect = new RelativeOffsetEffect();
			relativeOffsetEffects.add(effect);
			result = effect;
		} else if ("softEdge".equals(uri)) {
			final SoftEdgesEffect effect = new SoftEdgesEffect();
			softEdgeEffects.add(effect);
			result = effect;
		} else if ("tint".equals(uri)) {
			final TintEffect effect = new TintEffect();
			tintEffects.add(effect);
			result = effect;
		} else if ("xfrm".equals(uri)) {
			// "xfrm" builds a TransformEffect and is the last accepted name. Any name not listed
			// above, including null, falls through to the throw.
			final TransformEffect effect = new TransformEffect();
			transformEffects.add(effect);
			result = effect;
		} else {
			// The message names CT_EffectContainer although the class is EffectDag, so search for
			// that string when tracing a parse failure.
			throw new RuntimeException("Element 'CT_EffectContainer' sholdn't have child element '"+uri+"'!");
		}
		return result;
	}

}

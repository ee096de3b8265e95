/*
 * Parses a slide transition element. Attributes set the speed, whether a click advances the slide
 * and an optional advance time, and each keeps its default when absent. Each child tag names one
 * transition effect, a sound action or an extension list. startChild creates the node type for
 * that tag, stores it in the matching field and returns it so its content can be read. Several
 * effects share a node type, so the non-null field, not the node's type, tells which effect was
 * given. Unknown tags throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SlideTransition extends ElementNode {

	public OrientationTransition blinds;
	public OrientationTransition checker;
	public EmptyElement circle;
	public EmptyElement dissolve;
	public OrientationTransition comb;
	public EightDirectionTransition cover;
	public OptionalBlackTransition cut;
	public EmptyElement diamond;
	public OptionalBlackTransition fade;
	public EmptyElement newsflash;
	public EmptyElement plus;
	public EightDirectionTransition pull;
	public DirectionTransition push;
	public EmptyElement random;
	public OrientationTransition randomBar;
	public SplitTransition split;
	public CornerDirectionTransition strips;
	public EmptyElement wedge;
	public WheelTransitionParser wheel;
	public DirectionTransition wipe;
	public InOutTransition zoom;
	public TransitionSoundActionParser soundAction;
	public ExtensionListModify extensions;
	/**
	 * Kept as the raw attribute text; "fast" is used when spd is absent.
	 */
	public String speed = "fast";
	public boolean advanceOnClick = true;
	/**
	 * Stays 0 when advTm is absent.
	 */
	public long advanceTime;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String value = atts.getValue("spd");
		if (value != null) {
			speed = new String(value);
		}

		value = atts.getValue("advClick");
		if (value != null) {
			// For example, advClick="0" gives false, while "true" or "1" gives true.
			advanceOnClick = Boolean.parseBoolean(value) || "1".equals(value);
		}

		value = atts.getValue("advTm");
		if (value != null) {
			// A non-numeric advTm makes Long.parseLong throw NumberFormatException.
			advanceTime = Long.parseLong(value);
		}
	}

	@Override
	public ElementNode startChild(String tag) {
		// Each effect tag sets only its own field, so if several appear, several effect fields end
		// up non-null; a repeated tag overwrites its field.
		ElementNode child;
		if ("blinds".equals(tag)) {
			child = blinds = new OrientationTransition();
		} else if ("checker".equals(tag)) {
			child = checker = new OrientationTransition();
		} else if ("circle".equals(tag)) {
			// Effects with no settings get an EmptyElement, so only which field is non-null
			// records the effect.
			child = circle = new EmptyElement();
		} else if ("dissolve".equals(tag)) {
			child = dissolve = new EmptyElement();
		} else if ("comb".equals(tag)) {
			child = comb = new OrientationTransition();
		} else if ("cover".equals(tag)) {
			child = cover = new EightDirectionTransition();
		} else if ("cut".equals(tag)) {
			child = cut = new OptionalBlackTransition();
		} else if ("diamond".equals(tag)) {
			child = diamond = new EmptyElement();
		} else if ("fade".equals(tag)) {
			child = fade = new OptionalBlackTransition();
		} else if ("newsflash".equals(tag)) {
			child = newsflash = new EmptyElement();
		} else if ("plus".equals(tag)) {
			child = plus = new EmptyElement();
		} else if ("pull".equals(tag)) {
			child = pull = new EightDirectionTransition();
		} else if ("push".equals(tag)) {
			child = push = new DirectionTransition();
		} else if ("random".equals(tag)) {
			child = random = new EmptyElement();
		} else if ("randomBar".equals(tag)) {
			child = randomBar = new OrientationTransition();
		} else if ("split".equals(tag)) {
			child = split = new SplitTransition();
		} else if ("strips".equals(tag)) {
			child = strips = new CornerDirectionTransition();
		} else if ("wedge".equals(tag)) {
			child = wedge = new EmptyElement();
		} else if ("wheel".equals(tag)) {
			child = wheel = new WheelTransitionParser();
		} else if ("wipe".equals(tag)) {
			child = wipe = new DirectionTransition();
		} else if ("zoom".equals(tag)) {
			child = zoom = new InOutTransition();
		} else if ("sndAc".equals(tag)) {
			child = soundAction = new TransitionSoundActionParser();
		} else if ("extLst".equals(tag)) {
			child = extensions = new ExtensionListModify();
		} else {
			throw new RuntimeException(
					"Element 'CT_SlideTransition' sholdn't have child element '"
							+ tag + "'!");
		}
		return child;
	}
}

/*
 * Parses a time node list whose children may mix par, seq and excl time nodes, the anim, animClr,
 * animEffect, animMotion, animRot and animScale elements, cmd, set, audio and video. createChild
 * maps each element name to a new node, appends it to the list for that kind and returns it; the
 * element has no attributes. Because each kind goes to its own list, the order within one list
 * follows the document, but the order across kinds is not kept.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TimeNodeList extends ElementNode {

	/**
	 * Every list starts empty and is only appended to, never cleared, so a list stays empty when
	 * its element kind never appears.
	 */
	public List<TimeNodeParallel> parallels = new ArrayList<TimeNodeParallel>();
	public List<TimeNodeSequence> sequences = new ArrayList<TimeNodeSequence>();
	public List<TimeNodeExclusive> exclusives = new ArrayList<TimeNodeExclusive>();
	public List<TLAnimateBehavior> anims = new ArrayList<TLAnimateBehavior>();
	public List<AnimateColor> animColors = new ArrayList<AnimateColor>();
	public List<AnimateEffect> animEffects  = new ArrayList<AnimateEffect>();
	public List<AnimateMotion> animMotions = new ArrayList<AnimateMotion>();
	public List<AnimateRotation> animRotations = new ArrayList<AnimateRotation>();
	public List<AnimateScale> animScales = new ArrayList<AnimateScale>();
	public List<CommandNode> commands = new ArrayList<CommandNode>();
	public List<SetBehavior> sets = new ArrayList<SetBehavior>();
	
	/** Media nodes **/
	public List<MediaNodeAudio> audios = new ArrayList<MediaNodeAudio>();
	public List<MediaNodeVideo> videos = new ArrayList<MediaNodeVideo>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// There are no attributes for this element
	}

	@Override
	public ElementNode createChild(String name) {
		// node is assigned in every branch that reaches the return; the final else throws instead,
		// so an unknown name such as "foo" never gets there.
		ElementNode node;
		if("par".equals(name)) {
			node = new TimeNodeParallel();
			parallels.add((TimeNodeParallel) node);
		} else if("seq".equals(name)) {
			node = new TimeNodeSequence();
			sequences.add((TimeNodeSequence) node);
		} else if("excl".equals(name)) {
			node = new TimeNodeExclusive();
			exclusives.add((TimeNodeExclusive) node);
		} else if("anim".equals(name)) {
			node = new TLAnimateBehavior();
			anims.add((TLAnimateBehavior) node);
		} else if("animClr".equals(name)) {
			node = new AnimateColor();
			animColors.add((AnimateColor) node);
		} else if("animEffect".equals(name)) {
			node = new AnimateEffect();
			animEffects.add((AnimateEffect) node);
		} else if("animMotion".equals(name)) {
			node = new AnimateMotion();
			animMotions.add((AnimateMotion) node);
		} else if("animRot".equals(name)) {
			node = new AnimateRotation();
			animRotations.add((AnimateRotation) node);
		} else if("animScale".equals(name)) {
			node = new AnimateScale();
			animScales.add((AnimateScale) node);
		} else if("cmd".equals(name)) {
			node = new CommandNode();
			commands.add((CommandNode) node);
		} else if("set".equals(name)) {
			node = new SetBehavior();
			sets.add((SetBehavior) node);
		} else if("audio".equals(name)) {
			node = new MediaNodeAudio();
			audios.add((MediaNodeAudio) node);
		} else if("video".equals(name)) {
			node = new MediaNodeVideo();
			videos.add((MediaNodeVideo) node);
		} else
			throw new RuntimeException("Element 'CT_TimeNodeList' sholdn't have child element '" + name + "'!");
		// The returned node is the same object just added to its list.
		return node;
	}

}

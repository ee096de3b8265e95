/*
 * Extends TimingBase with a node's timing settings held in private fields with no accessors: scope
 * conditions, integer durations, counts and acceleration values, enum policies, SequenceKey times
 * and speed, TimingBase children split into main and interactive lists, EffectTiming lists, and a
 * parent EffectTiming.
 */
package com.lanrobex.office.powerpoint.animation2;

import com.lanrobex.office.powerpoint.source.SequenceKey;

import java.util.List;

/**
 * A container node. Can contain other nodes.
 * 
 * @see TimingContainer
 * @see SeekableTiming
 * @see EffectTiming
 */
public class Timing extends TimingBase {

	private TimingScope startCondition;
	private TimingScope endCondition;
	private TimingScope repeatCondition;
	private int duration;
	private int repeatDuration;

	private int repeatCount;
	private int accelerate;
	private int decelerate;
	private boolean autoReverse;
	private RepeatPolicy fillMode;
	private NodeFlag nodeType;
	private RestartMode restartMode;

	private SyncBehavior syncBehavior;

	private SequenceKey speed;

	private List<TimingBase> mainChildren;

	private List<TimingBase> interactiveChildren;

	private SequenceKey startTime;
	private SequenceKey endTime;
	private PresetClass owner;

	private GroupType groupType;
	private boolean isMainSequence;

	private List<EffectTiming> effects;

	private boolean hasInteractive;

	private ChildSettings rootSettings;

	private List<EffectTiming> children;
	private boolean isFrozen;

	private EffectTiming parent;

	private String name;
	private String description;

	/**
	 * Non-static and package-private, so creating an instance needs an enclosing Timing;
	 * EffectTiming refers to it as Timing.TimingScope.
	 */
	class TimingScope {
	}

}

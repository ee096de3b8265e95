/*
 * A Timing subclass that adds main and interactive lists of EffectTiming, two private two-value
 * state enums and a seekable flag.
 */
package com.lanrobex.office.powerpoint.animation2;

import java.util.List;

/**
 * A timing allowing the animation to be seeked
 * 
 */
public class SeekableTiming extends Timing {

	private enum SkipState {
		None, SkipTimed
	}

	private enum SeekState {
		None, Seek
	}

	private List<EffectTiming> mainEffects;

	private List<EffectTiming> interactiveEffects;

	private SkipState seekTarget;

	private SeekState seekState;

	private boolean seekable;
}

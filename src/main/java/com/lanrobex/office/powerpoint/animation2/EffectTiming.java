package com.lanrobex.office.powerpoint.animation2;

/**
 * A timing containing an actual shape effect
 * 
 */
public class EffectTiming {
	private TimingNode timeline;
	/**
	 * Uses the inner scope type of Timing, so it needs package access to Timing.
	 */
	private Timing.TimingScope restart;
	private TriggerType trigger;
}

package com.lanrobex.office.powerpoint.animation2;

/**
 * The way the timing should be grouped with other timings in the
 * same sequence
 * 
 */
public enum GroupType {
	/**
	 * The trailing comma after WithGroup is legal Java, so new constants can be appended after it.
	 */
	AfterEffect, AfterGroup, ClickEffect,
	ClickParagraph,
	InteractiveSequence, MainSequence,
	TimingRoot,
	WithEffect,
	WithGroup,
}

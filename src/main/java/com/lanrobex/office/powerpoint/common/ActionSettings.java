/*
 * Holds the settings of an action as a Property: a trigger, action and hyperlink ids, an action
 * kind, a jump kind and a hyperlink target, plus source and target ids, all read and written
 * through plain accessors with no checks. The nested enums give the allowed values for the
 * trigger, action kind, hyperlink target and jump. Enum fields start as null until set.
 */
package com.lanrobex.office.powerpoint.common;

import com.lanrobex.office.powerpoint.property.Property;

public class ActionSettings implements Property {
	private TriggerType trigger;
	
	private int actionId;
	
	private int hyperlinkId;

	private ActionType actionType;

	private JumpType jumpType;

	private HyperlinkTarget hyperlinkTarget;

	/**
	 * Neither sourceId nor targetId takes part in matches.
	 */
	private int sourceId;

	private int targetId;

	/**
	 * Matches only another ActionSettings whose trigger, action id, hyperlink id, action type,
	 * jump type and hyperlink target are all equal, so two settings that differ only in source or
	 * target id still match. Enum fields are compared by identity, so two unset (null) values
	 * count as equal.
	 */
	@Override
	public boolean matches(Property other) {
		boolean result = false;
		if (other instanceof ActionSettings) {
			ActionSettings o = (ActionSettings)other;
			if (getTrigger() == o.getTrigger()
					&& getActionId() == o.getActionId()
					&& getHyperlinkId() == o.getHyperlinkId()
					&&getActionType() == o.getActionType()
					&&getJumpType() == o.getJumpType()
					&&getHyperlinkTarget() == o.getHyperlinkTarget()) {
				result = true;
			}
		}
		return result;
	}
	

	
	

	public enum TriggerType {
		MouseClick,
		MouseOver
	}
	
	
	public enum ActionType {
		NoAction,
		MacroAction,
		RunProgramAction,
		JumpAction,
		HyperlinkAction,
		OLEAction,
		MediaAction,
		CustomShowAction
	}
	
	public enum HyperlinkTarget {
		NextSlide,
		
		PreviousSlide,
		
		FirstSlide,
		
		LastSlide,
		
		CustomShow,
		
		SlideNumber,
		
		Url,
		
		OtherPresentation,
		
		OtherFile,
		
		Nil
	}
	
	public enum JumpType {
		NoJump,
		
		NextSlide,
		
		PreviousSlide,
		
		FirstSlide,
		
		LastSlide,
		
		LastSlideViewed,
		
		EndShow
	}

	public TriggerType getTrigger() {
		return trigger;
	}

	public void setTrigger(TriggerType newTrigger) {
		this.trigger = newTrigger;
	}

	public int getSourceId() {
		return sourceId;
	}

	public void setSourceId(int newSourceId) {
		this.sourceId = newSourceId;
	}

	public int getTargetId() {
		return targetId;
	}

	public void setTargetId(int newTargetId) {
		this.targetId = newTargetId;
	}

	public int getActionId() {
		return actionId;
	}

	public void setActionId(int newActionId) {
		this.actionId = newActionId;
	}

	public int getHyperlinkId() {
		return hyperlinkId;
	}

	public void setHyperlinkId(int newHyperlinkId) {
		this.hyperlinkId = newHyperlinkId;
	}

	public ActionType getActionType() {
		return actionType;
	}

	public void setActionType(ActionType newActionType) {
		this.actionType = newActionType;
	}

	public JumpType getJumpType() {
		return jumpType;
	}

	public void setJumpType(JumpType newJumpType) {
		this.jumpType = newJumpType;
	}

	public HyperlinkTarget getHyperlinkTarget() {
		return hyperlinkTarget;
	}

	public void setHyperlinkTarget(HyperlinkTarget newHyperlinkTarget) {
		this.hyperlinkTarget = newHyperlinkTarget;
	}

	
}

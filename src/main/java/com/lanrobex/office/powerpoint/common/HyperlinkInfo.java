/*
 * Holds the details of a hyperlink as a Property: address, tooltip, action, target frame,
 * description, sound file and name strings, plus flags for history, end sound, highlight on click
 * and stop sound. Each value is read and written by its own getter and setter with no checks, so
 * any string field stays null until it is set and the flags start false.
 */
package com.lanrobex.office.powerpoint.common;

import com.lanrobex.office.powerpoint.property.Property;

public class HyperlinkInfo implements Property {

	private static final long serialVersionUID = 914143916704098575L;
	private String address;
	private String tooltip;
	private String action;
	private String targetFrame;
	private String description;
	private boolean history;
	private boolean endSound;
	private boolean highlightClick;
	private String soundFile;
	private boolean stopSound;
	private String name;

	
	/**
	 * Always returns false, so no two hyperlinks ever count as matching, not even an instance
	 * compared with itself, whatever their fields hold.
	 */
	@Override
	public boolean matches(Property other) {
		return false;
	}
	
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getTooltip() {
		return tooltip;
	}
	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public String getTargetFrame() {
		return targetFrame;
	}
	public void setTargetFrame(String targetFrame) {
		this.targetFrame = targetFrame;
	}
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public boolean isHistory() {
		return history;
	}
	public void setHistory(boolean history) {
		this.history = history;
	}
	public boolean isEndSound() {
		return endSound;
	}
	public void setEndSound(boolean endSound) {
		this.endSound = endSound;
	}
	public boolean isHighlightClick() {
		return highlightClick;
	}
	public void setHighlightClick(boolean highlightClick) {
		this.highlightClick = highlightClick;
	}
	public String getSoundFile() {
		return soundFile;
	}
	public void setSoundFile(String soundFile) {
		this.soundFile = soundFile;
	}
	public boolean isStopSound() {
		return stopSound;
	}
	public void setStopSound(boolean stopSound) {
		this.stopSound = stopSound;
	}
	public String getName() {
		return name;
	}
	public void setName(String newName) {
		this.name = newName;
	}
	
}

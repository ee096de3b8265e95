/*
 * Holds the timing data of a time node. Its children are created by createChild: start and end
 * condition lists, an end-sync condition, iterate data, and two nested TimeNodeList trees
 * (childTnLst and subTnLst) through which the timing tree recurses. readAttributes parses about
 * twenty optional attributes into strings, ints, longs and booleans, each overriding a field only
 * when present. Five fields get constructor defaults, and the rest fall back to Java defaults
 * (null, 0, false). Any unrecognised child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CommonTimeNode extends ElementNode {
	/**
	 * Both condition lists share the TimeConditionList type; which field a list lands in depends
	 * only on the child element name.
	 */
	public TimeConditionList startConditions;
	public TimeConditionList endConditions;
	public TimeCondition endSync;
	public IterateData iterate;
	public TimeNodeList childTimeNodes;
	public long timeNodeId;
	public int presetId;
	public String presetClass;
	public int presetSubtype;
	public String duration;
	public String repeatCount;
	public String repeatDuration;
	public int speed;
	public int accel;
	public int decel;
	public boolean autoReverse;
	public String restart;
	public String fill;
	public String syncBehavior;
	public String timeFilter;
	public String eventFilter;
	public boolean display;
	public String masterRelation;
	public int buildLevel;
	public long groupId;
	public boolean afterEffect;
	public String nodeType;
	public TimeNodeList subTimeNodes;
	public boolean nodePlaceholder;

	public CommonTimeNode() {
		super();

		// repeatCount is stored as the string "1000" and speed as the int 100000, and both are
		// replaced only when their attributes are present. accel and decel default to 0 and
		// autoReverse to false.
		this.repeatCount = "1000";
		this.speed = 100000;
		this.accel = 0;
		this.decel = 0;
		this.autoReverse = false;
	}

	@Override
	public ElementNode createChild(String name) {
		if ("stCondLst".equals(name)) {
			startConditions = new TimeConditionList();
			return startConditions;
		} else if ("endCondLst".equals(name)) {
			endConditions = new TimeConditionList();
			return endConditions;
		} else if ("endSync".equals(name)) {
			endSync = new TimeCondition();
			return endSync;
		} else if ("iterate".equals(name)) {
			iterate = new IterateData();
			return iterate;
		} else if ("childTnLst".equals(name)) {
			// childTnLst and subTnLst both produce a TimeNodeList, but each goes into its own
			// field, so a node can hold both nested lists.
			childTimeNodes = new TimeNodeList();
			return childTimeNodes;
		} else if ("subTnLst".equals(name)) {
			subTimeNodes = new TimeNodeList();
			return subTimeNodes;
		}
		throw new RuntimeException("Element 'CT_TLCommonTimeNodeData' sholdn't have child element '" + name
				+ "'!");
	}

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		// A missing id leaves timeNodeId at 0, and a non-numeric one throws NumberFormatException.
		String val = atts.getValue("id");
		if (val != null) {
			timeNodeId = Long.parseLong(val);
		}

		val = atts.getValue("presetID");
		if (val != null) {
			presetId = Integer.parseInt(val);
		}

		val = atts.getValue("presetClass");
		if (val != null) {
			presetClass = new String(val);
		}

		val = atts.getValue("presetSubtype");
		if (val != null) {
			presetSubtype = Integer.parseInt(val);
		}

		val = atts.getValue("dur");
		if (val != null) {
			duration = new String(val);
		}

		// repeatCount and dur are kept as raw strings, so non-numeric values are stored without
		// parsing or checks.
		val = atts.getValue("repeatCount");
		if (val != null) {
			repeatCount = new String(val);
		}

		val = atts.getValue("repeatDur");
		if (val != null) {
			repeatDuration = new String(val);
		}

		// spd, accel and decel are parsed with Integer.parseInt, so "50000" gives speed 50000, and
		// a fractional value such as "0.5" throws NumberFormatException.
		val = atts.getValue("spd");
		if (val != null) {
			speed = Integer.parseInt(val);
		}

		val = atts.getValue("accel");
		if (val != null) {
			accel = Integer.parseInt(val);
		}

		val = atts.getValue("decel");
		if (val != null) {
			decel = Integer.parseInt(val);
		}

		val = atts.getValue("autoRev");
		if (val != null) {
			autoReverse = Boolean.parseBoolean(val) || "1".equals(val);
		}

		val = atts.getValue("restart");
		if (val != null) {
			restart = new String(val);
		}

		val = atts.getValue("fill");
		if (val != null) {
			fill = new String(val);
		}

		val = atts.getValue("syncBehavior");
		if (val != null) {
			syncBehavior = new String(val);
		}

		val = atts.getValue("tmFilter");
		if (val != null) {
			timeFilter = new String(val);
		}

		val = atts.getValue("evtFilter");
		if (val != null) {
			eventFilter = new String(val);
		}

		// display has no constructor default, so an element without the attribute gives false.
		// When present, only "true" (any case) or "1" gives true.
		val = atts.getValue("display");
		if (val != null) {
			display = Boolean.parseBoolean(val) || "1".equals(val);
		}

		val = atts.getValue("masterRel");
		if (val != null) {
			masterRelation = new String(val);
		}

		// bldLvl is parsed as an int here, while BuildParagraph parses its own bldLvl as a long.
		val = atts.getValue("bldLvl");
		if (val != null) {
			buildLevel = Integer.parseInt(val);
		}

		val = atts.getValue("grpId");
		if (val != null) {
			groupId = Long.parseLong(val);
		}

		val = atts.getValue("afterEffect");
		if (val != null) {
			afterEffect = Boolean.parseBoolean(val) || "1".equals(val);
		}

		val = atts.getValue("nodeType");
		if (val != null) {
			nodeType = new String(val);
		}

		// nodePh follows the same boolean rule: "1" or "true" gives true, and anything else gives
		// false.
		val = atts.getValue("nodePh");
		if (val != null) {
			nodePlaceholder = Boolean.parseBoolean(val) || "1".equals(val);
		}
	}

}

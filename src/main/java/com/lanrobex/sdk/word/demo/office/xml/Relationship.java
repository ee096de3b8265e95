package com.lanrobex.sdk.word.demo.office.xml;

import org.xml.sax.Attributes;

/**
 * One Relationship element of a relationships part: its id, its type, the part name (or URI) of
 * its target and the target mode.
 */
public class Relationship {

	public String id;
	public String type;
	public String target;
	public String mode;

	/**
	 * Reads the Id, Type, Target and TargetMode attributes of a Relationship element.
	 */
	public Relationship(Attributes attrs) {
		this(attrs.getValue("Id"), attrs.getValue("Type"), new PartName(attrs.getValue("Target")),
				attrs.getValue("TargetMode"));
	}

	public Relationship(String id, String type, PartName target, String mode) {
		this.id = id;
		this.type = type;
		this.target = target.getPath();
		this.mode = mode;
	}
}

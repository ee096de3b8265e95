/*
 * Parses a container of type 0xF12D into child records and sorts them by class into a line-style
 * atom, up to three property entries chosen by instance number, and a shape-text container. The
 * fields are filled once, in the constructor. Getters return null for any child that was absent.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

public class LineStyleContainer extends ContainerRecord
{
	public static final int VERSION_ZERO	= 0;
	public static final int TYPE_CODE 		= 0x0000F12D;

	public static final int ROLE_1			= 1;
	public static final int ROLE_2			= 2;
	public static final int ROLE_3			= 3;
	
	private LineStyleRecord lineStyle;
	private PropertyEntry fillRole;
	private PropertyEntry lineRole;
	private PropertyEntry effectRole;
	private ShapeTextContainer animation;

	public LineStyleContainer(byte[] data, int offset, final int length) {
		readHeader(data, offset);
		// The body is the length - 8 bytes after the 8-byte header.
		this.children = PptRecordItem.parseRecords(data, offset + 8, length - 8);
		// Children are visited in order, so a repeated kind, or two entries with the same
		// instance, leaves the last one in the field.
		for(int i=0; i!=children.length; i++)
		{
			if(children[i] instanceof LineStyleRecord){
				lineStyle = (LineStyleRecord) children[i];
			} else if(children[i] instanceof PropertyEntry){
				// Instance 1 goes to fillRole, 2 to lineRole and 3 to effectRole; an entry with
				// any other instance, such as 0 or 4, matches no case and is dropped.
				PropertyEntry entry = (PropertyEntry) children[i];
				// entries are assigned by their instance number
				switch(entry.getInstance())
				{
					case ROLE_1:
						fillRole = entry;
						break;
					case ROLE_2:
						lineRole = entry;
						break;
					case ROLE_3:
						effectRole = entry;
						break;
				}
			} else if(children[i] instanceof ShapeTextContainer){
				animation = (ShapeTextContainer) children[i];
			}
		}
	}

	@Override
	public long getRecordType() {
		return TYPE_CODE;
	}

	public LineStyleRecord getLineStyle() {
		return lineStyle;
	}

	public void setLineStyle(LineStyleRecord lineStyle) {
		this.lineStyle = lineStyle;
	}

	public PropertyEntry getFillRole() {
		return fillRole;
	}

	public void setFillRole(PropertyEntry fillRole) {
		this.fillRole = fillRole;
	}

	public PropertyEntry getLineRole() {
		return lineRole;
	}

	public void setLineRole(PropertyEntry lineRole) {
		this.lineRole = lineRole;
	}

	public PropertyEntry getEffectRole() {
		return effectRole;
	}

	public void setEffectRole(PropertyEntry effectRole) {
		this.effectRole = effectRole;
	}

	public ShapeTextContainer getAnimation() {
		return animation;
	}

	public void setAnimation(ShapeTextContainer animation) {
		this.animation = animation;
	}
}

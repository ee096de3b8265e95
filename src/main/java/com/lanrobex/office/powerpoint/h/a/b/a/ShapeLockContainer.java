/*
 * Parses a container of type 0xF12E into child records and keeps, by class, a shape-lock atom, two
 * property entries split by instance number, and a shape-text container. All four fields are set
 * during construction, and each stays null when no matching child appears.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

public class ShapeLockContainer extends ContainerRecord
{
	public static final int VERSION_ZERO	= 0;
	public static final int TYPE_CODE 		= 0x0000F12E;

	public static final int TYPE_1			= 1;
	
	private ShapeLockRecord shapeLock;
	private PropertyEntry textStyle;
	private PropertyEntry textOption;
	private ShapeTextContainer textAnimation;

	public ShapeLockContainer(byte[] data, int offset, final int length) {
		readHeader(data, offset);
		// The body is the length - 8 bytes after the 8-byte header.
		this.children = PptRecordItem.parseRecords(data, offset + 8, length - 8);
		for(int i=0; i!=children.length; i++)
		{
			if(children[i] instanceof ShapeLockRecord){
				shapeLock = (ShapeLockRecord) children[i];
			} else if(children[i] instanceof PropertyEntry){
				PropertyEntry entry = (PropertyEntry) children[i];
				// Instance 1 goes to textStyle, and every other instance, such as 0 or 2, goes to
				// textOption. With several entries of either kind, the later one replaces the
				// earlier.
				if(TYPE_1 == entry.getInstance()){
					textStyle = entry;
				} else {
					textOption = entry;
				}
			} else if(children[i] instanceof ShapeTextContainer){
				textAnimation = (ShapeTextContainer) children[i];
			}
		}
	}

	@Override
	public long getRecordType() {
		return TYPE_CODE;
	}

	public ShapeLockRecord getShapeLock() {
		return shapeLock;
	}

	public void setShapeLock(ShapeLockRecord shapeLock) {
		this.shapeLock = shapeLock;
	}

	public PropertyEntry getTextStyle() {
		return textStyle;
	}

	public void setTextStyle(PropertyEntry textStyle) {
		this.textStyle = textStyle;
	}

	public PropertyEntry getTextOption() {
		return textOption;
	}

	public void setTextOption(PropertyEntry textOption) {
		this.textOption = textOption;
	}

	public ShapeTextContainer getTextAnimation() {
		return textAnimation;
	}

	public void setTextAnimation(ShapeTextContainer textAnimation) {
		this.textAnimation = textAnimation;
	}
}

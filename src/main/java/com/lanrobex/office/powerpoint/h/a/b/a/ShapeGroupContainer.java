/*
 * Parses a container's children after its 8-byte header, collects every PropertyEntry child in
 * order into propertyChildren, and offers linear lookups over that array. Both lookups compare the
 * argument with each entry's header instance value. They return the first match, or null when
 * nothing matches or the array is empty.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.format.ppt.record.api.ShapeGroupRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.api.PropertyLookup;
import java.util.Vector;

public class ShapeGroupContainer extends ContainerRecord implements ShapeGroupRecord,PropertyLookup{
	public final static int RECORD_VERSION = 0;
	public final static int RECORD_INSTANCE = RECORD_VERSION;
	public final static int RECORD_TYPE = 61757;

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	private PropertyEntry[] propertyChildren;

	public ShapeGroupContainer(byte []buf,int offset,int recLen){
		this.readHeader(buf, offset);

		this.children = PptRecordItem.createRecords(buf, (offset+8), (recLen-8));
		Vector<PropertyEntry>list=new Vector<PropertyEntry>();
		
		for (int i= 0; i != children.length; i++) {
			if(children[i] instanceof PropertyEntry){
				list.add((PropertyEntry) children[i]);
			}
		}
		this.propertyChildren = list.toArray(new PropertyEntry[list.size()]);
	}
	
	public PropertyEntry findChildById(int id){
		
		for(int i=0;i!=propertyChildren.length;i++){
			if(id==propertyChildren[i].getInstance()){
				return propertyChildren[i];
			}
		}
		
		return null;
	}
	/**
	 * This matches on getInstance exactly as findChildById does, so for equal arguments both
	 * methods return the same entry.
	 */
	public PropertyEntry findChildByType(int type){
		for(int i=0;i!=propertyChildren.length;i++){
			if(type==propertyChildren[i].getInstance()){
				return propertyChildren[i];
			}
		}
		return null;
	}

	/**
	 * @return the propertyChildren
	 */
	public PropertyEntry[] getPropertyChildren() {
		return propertyChildren;
	}

	/**
	 * @param propertyChildren the propertyChildren to set
	 */
	public void setPropertyChildren(PropertyEntry[] propertyChildren) {
		this.propertyChildren = propertyChildren;
	}

}

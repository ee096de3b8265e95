/*
 * Parses a container's children from the body after its 8-byte header. It keeps, in child order,
 * only the PropertyEntry children whose type byte is 3, the byte-run kind, as the properties
 * array. When none qualify, the result is a zero-length array, not null.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import java.util.Vector;

public class PropertyListContainer extends ContainerRecord {
	public final static int RECORD_VERSION = 1;
	public final static int RECORD_TYPE = 61758;

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}
	
	private PropertyEntry[] properties;

	public PropertyListContainer(byte[] buf, int offset, int recLen) {
		this.readHeader(buf, offset);
		this.children = PptRecordItem.createRecords(buf, (offset + 8), (recLen - 8));
		Vector<PropertyEntry> list = new Vector<PropertyEntry>();
		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof PropertyEntry) {
				PropertyEntry e = (PropertyEntry) children[i];
				// keep only entries holding raw bytes
				if(3==e.getPropertyType()){
					list.add(e);
				}
			}
		}
		this.properties = list.toArray(new PropertyEntry[list.size()]);
	}

	/**
	 * @return the properties
	 */
	public PropertyEntry[] getProperties() {
		return properties;
	}

	/**
	 * @param properties
	 *            the properties to set
	 */
	public void setProperties(PropertyEntry[] properties) {
		this.properties = properties;
	}

}

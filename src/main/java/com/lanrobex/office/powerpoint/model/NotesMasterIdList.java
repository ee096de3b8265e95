/*
 * Holds the notes-master id list, which reads no attributes and accepts only notesMasterId
 * children.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NotesMasterIdList extends ElementNode {

	public NotesMasterIdListEntry notesMasterId;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		// Do nothing
	}

	@Override
	public ElementNode createChild(String localName)	{
		if ("notesMasterId".equals(localName)) {
			// Only one entry is kept: each further notesMasterId child replaces the field, unlike
			// the growing list in OutlineViewSlideList.
			notesMasterId = new NotesMasterIdListEntry();
			return notesMasterId;
		}
		throw new RuntimeException(
				"Element 'CT_NotesMasterIdList' sholdn't have child element '"
						+ localName + "'!");
	}

}

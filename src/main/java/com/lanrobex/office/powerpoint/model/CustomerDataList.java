/*
 * Gathers custData children into a list and keeps one tags child as TagsData, returning each new
 * node so the parser can populate it; other child names throw.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CustomerDataList extends ElementNode {

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String localName) {
		if ("custData".equals(localName)) {
			CustomerData ret = new CustomerData();
			customerData.add(ret);
			return ret;
		} else if ("tags".equals(localName)) {
			// Unlike custData, tags is a single field, so a second tags element replaces the
			// first.
			tags = new TagsData();
			return tags;
		} else {
			throw new RuntimeException(
					"Element 'CT_CustomerDataList' sholdn't have child element '"
							+ localName + "'!");
		}
	}

	public TagsData tags;

	public List<CustomerData> customerData = new ArrayList<CustomerData>();
}

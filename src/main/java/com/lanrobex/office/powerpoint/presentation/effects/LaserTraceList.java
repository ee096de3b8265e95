/*
 * Holds a list of laser traces: each tracePtLst child in the checked namespace becomes a
 * LaserTrace appended to traces, which in turn collects its own points. No attributes are read,
 * and other children throw.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LaserTraceList extends ElementNode {
    public List<LaserTrace> traces = new ArrayList<>() ;

    @Override
	public void readAttributes(Attributes attrs) throws SAXException {
		
	}

	@Override
	public ElementNode findChild(String nsURI, String localName) {
		// Matching needs both the local name and the namespace; createChild forwards a null
		// namespace here.
		if ("tracePtLst".equals(localName)
				&& valuesEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", nsURI)) {
			LaserTrace ret = new LaserTrace() ;
			traces.add(ret);
			return ret;
		} else {
			throw new RuntimeException(
					"Element 'CT_LaserTraceList' sholdn't have child element '"
							+ localName + "'!");
		}
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}

/*
 * Collects tracePt children in the checked namespace into tracePoints, creating a LaserTracePoint
 * for each child and returning it for the parser to fill; no attributes are read, and any other
 * child throws.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LaserTrace extends ElementNode {
    public List<LaserTracePoint> tracePoints = new ArrayList<>() ;

    @Override
	public void readAttributes(Attributes attrs) throws SAXException {
		
	}

	@Override
	public ElementNode findChild(String nsURI, String localName) {
		if ("tracePt".equals(localName)
				&& valuesEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", nsURI)) {
			LaserTracePoint ret = new LaserTracePoint() ;
			// Points are appended as they are created, so the list keeps document order.
			tracePoints.add(ret);
			return ret;
		} else {
			throw new RuntimeException(
					"Element 'CT_LaserTrace' sholdn't have child element '"
							+ localName + "'!");
		}
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}

/*
 * Parses a media element: the embed and link attributes in the relationships namespace supply
 * relationship ids, and the trim, fade, bmkLst and extLst children in the checked namespace become
 * MediaTrim, MediaFade, MediaBookmarkList and ExtensionList nodes. Each child is stored in its own
 * field and returned so the parser can fill it, and any other child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.model.ExtensionList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Media2 extends ElementNode {
	public String embedRelId ;
	public String linkRelId ;
	public MediaTrim trim ;
	public MediaFade fade ;
	public MediaBookmarkList bookmarkList ;
	public ExtensionList extensions ;
	
    @Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String temp ;
		// Both attributes are optional and read independently, so either id may stay null, and a
		// present value is copied into a new String.
		if ((temp=attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "embed")) !=null ) {
			embedRelId = new String(temp) ;
		}
		if ((temp=attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "link")) !=null ) {
			linkRelId = new String(temp) ;
		}
	}

	@Override
	public ElementNode findChild(String nsURI, String localName) {
        // Each name must also match the namespace, and a repeated child replaces the earlier node
        // in its field.
        if ("trim".equals(localName)
                && valuesEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", nsURI)) {
            trim = new MediaTrim();
            return trim ;
        } else if ("fade".equals(localName)
                && valuesEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", nsURI)) {
            fade = new MediaFade() ;
            return fade ;
        } else if ("bmkLst".equals(localName)
				&& valuesEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", nsURI)) {
        	bookmarkList = new MediaBookmarkList() ;
        	return bookmarkList ;
        } else if ("extLst".equals(localName)
				&& valuesEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", nsURI)) {
        	extensions = new ExtensionList() ;
        	return extensions ;
        } else {
            throw new RuntimeException(
                    "Element 'CT_Media' sholdn't have child element '"
                            + localName + "'!");
        }
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName) ;
	}

}

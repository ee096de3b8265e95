/*
 * Collects bookmark entries. Each "bmk" child in the PowerPoint 2010 main namespace gets a new
 * MediaBookmark, which is appended to bookmarks in document order and returned so the parser can
 * fill its attributes. Any other child throws.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MediaBookmarkList extends ElementNode {
    public List<MediaBookmark> bookmarks;

    public MediaBookmarkList() {
        // The list is created empty here, so an element with no bmk children yields zero bookmarks
        // rather than a null list.
        bookmarks = new ArrayList<MediaBookmark>();
    }

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {
    }

    @Override
    public ElementNode createChild(String url, String elemName) {
        ElementNode resultNode = null;
        if ("bmk".equals(elemName) && valuesEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", url)) {
            MediaBookmark media = new MediaBookmark();
            bookmarks.add(media);
            resultNode = media;
        } else {
            throw new RuntimeException("Element 'CT_MediaBookmarkList' sholdn't have child element '" + elemName + "'!");
        }
        return resultNode;
    }

    @Override
    public ElementNode createChild(String elemName) {
        return createChild(null, elemName);
    }
}

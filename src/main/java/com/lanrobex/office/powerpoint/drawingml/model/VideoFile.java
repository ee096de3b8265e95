package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Video File Reference. (Annotated)
 * <p>
 * This element specifies the relationship ID that can be used to retrieve
 * parts. These can be DrawingML parts or external links. In the case of video
 * files or other binary files that do not store a DrawingML part themselves,
 * the file is stored as an external link. Therefore all binary files can be
 * stored with a hyper-link to the picture.
 * </p>
 */
public class VideoFile extends ElementNode {

    /**
     * Video Relationship ID.
     * <p>
     * Specifies the Id referred to in the slide's relationship's part list as
     * pointing to the video part.
     * </p>
     */
    public String link;

    public ExtensionList extensionList;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
        // r:link is looked up by the relationships namespace URI and local name, so the prefix
        // used in the document does not matter. It must be present, because a null value makes new
        // String throw NullPointerException.
        String value = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships",
                "link"); // ST_RelationshipId - parse as
                         // a string
        this.link = new String(value);
    }

    @Override
    public ElementNode createChild(String name) {
        // extLst is the only allowed child. A repeat replaces the earlier list.
        if ("extLst".equals(name)) {
            this.extensionList = new ExtensionList();
            return this.extensionList;
        } else {
            throw new RuntimeException("Element 'CT_VideoFile' sholdn't have child element '" + name + "'!");
        }
    }

}

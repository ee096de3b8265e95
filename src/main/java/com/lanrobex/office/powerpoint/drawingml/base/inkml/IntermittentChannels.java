/*
 * Gathers the channel children of an intermittentChannels element into a list in document order.
 * No attributes are read, and any child other than an InkML channel throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class IntermittentChannels extends ElementNode {
    /**
     * Empty, never null, when the element has no channels. Each channel is added before it is
     * returned, so the list holds the same objects the parser fills.
     */
    public List<Channel> channels = new ArrayList<Channel>();

    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public ElementNode createChild(String uri, String qName) {
        ElementNode result;
        if ("channel".equals(qName) && openChild("http://www.w3.org/2003/InkML", uri)) {
            Channel ret = new Channel();
            this.channels.add(ret);
            result = ret;
        } else
            throw new RuntimeException("Element 'IntermittentChannelsType' sholdn't have child element '" + qName + "'!");
        return result;
    }

    @Override
    public ElementNode createUnqualifiedChild(String qName) {
        // Uses the same check with a null namespace URI for unprefixed names.
        return createChild(null, qName);
    }

}

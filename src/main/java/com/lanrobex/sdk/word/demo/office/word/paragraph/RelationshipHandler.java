/*
 * Reads a type and an id attribute from the element it handles, each qualified by the prefix of a
 * different namespace, and passes the pair to a RelationshipSink on entry. The call is made only
 * when both attributes are present and the sink is still reachable.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class RelationshipHandler
extends Element2
{
    public RelationshipHandler(String name, RelationshipSink listener) {
        super(name);
        // A null listener leaves the reference null, and nothing is then reported.
        if (listener != null)
            this.listener = new WeakReference<RelationshipSink>(listener);
    }

    @Override
    public void enterElement(String name, Attributes atts, XmlContentHandler handler) throws ParseException2 {
        super.enterElement(name, atts, handler);
        RelationshipSink l = listener != null ? listener.get() : null;
        // attribute names carry the prefix of the namespace at the given index
        String prefix = handler.findNamespaceByIndex(-1).getPrefix();
        String type = atts.getValue(prefix + "type");
        // The id uses the same namespace lookup that ImageDataHandler makes for its id attribute.
        prefix = handler.findNamespaceByIndex(-200).getPrefix();
        String id = atts.getValue(prefix + "id");
        if (type == null || id == null || l == null)
            return;
        l.onRelationship(type, id);
    }


    public static interface RelationshipSink {
        void onRelationship(String rel, String id);
    }

    protected WeakReference<RelationshipSink> listener;
}

/*
 * Reports the id attribute of an imagedata element to a sink as soon as the element is entered; it
 * reads no children and keeps no state beyond the weakly held sink.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class ImageDataHandler extends Element2 {
    public interface ImageIdSink {
        public void onImageId(String id);
    }

    public ImageDataHandler(ImageIdSink l) {
        super(-5, "imagedata");
        if (l != null)
            this.listener = new WeakReference<ImageIdSink>(l);
    }

    @Override
    public void enterElement(String name, Attributes atts, XmlContentHandler handler) throws ParseException2 {
        super.enterElement(name, atts, handler);
        // The attribute name is this namespace's prefix joined directly to id, the same lookup
        // RelationshipHandler makes; when no such attribute exists nothing is reported.
        String prefix = handler.findNamespaceByIndex(-200).getPrefix();
        String id = atts.getValue(prefix + "id");
        if (id != null)
	    listener.get().onImageId(id);
    }

    protected WeakReference<ImageIdSink> listener;
}

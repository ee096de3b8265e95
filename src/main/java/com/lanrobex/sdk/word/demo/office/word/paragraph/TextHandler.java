/*
 * Forwards the character content of a t element to a ContentSink, passing each chunk the parser
 * delivers straight to appendText without buffering or copying.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

public class TextHandler
extends Element2
{
    public TextHandler(ContentSink sink) {
        super("t");
        // The sink is held weakly and dereferenced on every chunk, so it must stay reachable while
        // the element is parsed.
        this.textSink = new WeakReference<ContentSink>(sink);
    }

    @Override
    public void handleCharacters(XmlContentHandler handler,
                             char[] ch,
                             int start,
                             int length)
        throws ParseException2
    {
        ContentSink c = textSink.get();
        c.appendText(ch, start, length);
    }

    protected WeakReference<ContentSink> textSink;
}

/*
 * Wraps the styles part of the package. getContent supplies a StylesElement built for the given
 * document handler, and openStream opens the zip entry named by the relations' styles target.
 */
package com.lanrobex.sdk.word.demo.office.word.format.ooxml.styles;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.format.ooxml.parts.XmlPart;
import com.lanrobex.sdk.word.demo.office.word.format.ooxml.relations.DocumentRelations;
import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;
import com.lanrobex.sdk.word.demo.office.xml.Namespace;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;

import java.io.InputStream;
import java.util.zip.ZipFile;

public class StylesPart extends XmlPart {


    protected StylesElement stylesElement;

    public StylesPart(ZipFile zipFile, DocumentRelations part, DocumentHandler word) throws Exception {
        super(zipFile, part);
        this.stylesElement = new StylesElement(word);
    }


    @Override
    public ElementProcessor getContent() {
        return this.stylesElement;
    }

    @Override
    public Namespace getRootPart() {
        return resolveRootPart(-1);
    }

    /**
     * A missing styles target raises ParseException2 instead of returning a null stream.
     */
    @Override
    public InputStream openStream() throws Exception {
        final String path = relations.getStylesTarget();
        if (path == null) throw new ParseException2();
        return openEntry(path);
    }


}

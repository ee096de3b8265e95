/*
 * Wraps the settings part of the package. getContent hands the parser a SettingsPart built for the
 * given document handler, and openStream opens the zip entry named by the relations' settings
 * target.
 */
package com.lanrobex.sdk.word.demo.office.word.format.ooxml.settings;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.format.ooxml.parts.XmlPart;
import com.lanrobex.sdk.word.demo.office.word.format.ooxml.relations.DocumentRelations;
import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;
import com.lanrobex.sdk.word.demo.office.xml.Namespace;
import com.lanrobex.sdk.word.demo.office.xml.PartNotFoundException;

import java.io.InputStream;
import java.util.zip.ZipFile;

public class ThemePart extends XmlPart {


    protected SettingsPart settings;

    public ThemePart(ZipFile file, DocumentRelations context, DocumentHandler word) throws Exception {
        super(file, context);
        this.settings = new SettingsPart(word);
    }


    @Override
    public ElementProcessor getContent() {
        return settings;
    }

    @Override
    public Namespace getRootPart() {
        return resolveRootPart(-1);
    }

    /**
     * A missing settings target is reported as PartNotFoundException instead of a null stream.
     */
    @Override
    public InputStream openStream() throws Exception {
        final String path = relations.getSettingsTarget();
        if (path == null)
            throw new PartNotFoundException();

        return openEntry(path);
    }
}

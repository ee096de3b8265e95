/*
 * PPTX part of type SLIDE_MASTER pairing a ContentTypesHandler, kept as masterData, with a
 * GuideHandler theme; getContent returns the part itself.
 */
package com.lanrobex.office.powerpoint.drawingml.base;

import com.lanrobex.office.DocumentType;
import com.lanrobex.office.powerpoint.DocumentPart;

public class SlideMasterPart implements DocumentPart {

    /**
     * Null until setMasterData is called, since no constructor sets it.
     */
    private ContentTypesHandler masterData;
    private GuideHandler theme;

    @Override
    public Object getContent() {
        return self();
    }

    @Override
    public DocumentType getDocumentType() {
        return DocumentType.PPTX;
    }

    @Override
    public PartType getPartType() {
        return PartType.SLIDE_MASTER;
    }

    /**
     * Typed alias of getContent.
     */
    public SlideMasterPart self() {
        return this;
    }

    public void setMasterData(ContentTypesHandler masterData) {
        this.masterData = masterData;
    }

    public void setTheme(GuideHandler theme) {
        this.theme = theme;
    }

    public ContentTypesHandler getMasterData() {
        return masterData;
    }

    public GuideHandler getTheme() {
        return theme;
    }

}

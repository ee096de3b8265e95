/*
 * Pairs a parsed NotesMasterHandler with a GuideHandler theme as a PPTX part of type NOTE_MASTER,
 * returning itself from getContent.
 */
package com.lanrobex.office.powerpoint.drawingml.base;

import com.lanrobex.office.DocumentType;
import com.lanrobex.office.powerpoint.DocumentPart;

public class NoteMasterPart implements DocumentPart {

    private NotesMasterHandler notesData;
    /**
     * Unlike in NoteMasterExtPart, the theme here is a GuideHandler, not a LineBlock, and there is
     * no extData.
     */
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
        return PartType.NOTE_MASTER;
    }

    /**
     * Typed alias of getContent.
     */
    public NoteMasterPart self() {
        return this;
    }

    public NotesMasterHandler getNotesData() {
        return notesData;
    }

    public void setNotesData(NotesMasterHandler notesData) {
        this.notesData = notesData;
    }

    public void setTheme(GuideHandler theme) {
        this.theme = theme;
    }

    public GuideHandler getTheme() {
        return theme;
    }

}

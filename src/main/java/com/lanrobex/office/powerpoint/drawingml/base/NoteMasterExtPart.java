/*
 * PPTX part holding a NotesMasterHandler, a LineBlock theme and a ChartRecord, with getContent
 * returning the part itself. It reports NOTE_MASTER, as NoteMasterPart does, so the part type
 * alone does not tell the two apart.
 */
package com.lanrobex.office.powerpoint.drawingml.base;

import com.lanrobex.office.DocumentType;
import com.lanrobex.office.powerpoint.DocumentPart;

public class NoteMasterExtPart implements DocumentPart{
    
    private NotesMasterHandler notesData;
    private LineBlock theme;
    /**
     * Set only through setExtData and null until then, as are the other two fields.
     */
    private ChartRecord extData;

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

    public NoteMasterExtPart self() {
        return this;
    }

    public ChartRecord getExtData() {
        return extData;
    }

    public void setExtData(ChartRecord extData) {
        this.extData = extData;
    }

    public void setNotesData(NotesMasterHandler notesData) {
        this.notesData = notesData;
    }

    public void setTheme(LineBlock theme) {
        this.theme = theme;
    }

    public NotesMasterHandler getNotesData() {
        return notesData;
    }

    public LineBlock getTheme() {
        return theme;
    }

}

/*
 * Wraps a parsed HandoutMasterHandler2 and a GuideHandler as one PPTX document part of type
 * HANDOUT_MASTER. getContent returns the part itself, whose two pieces are reached through
 * getHandler and getTheme.
 */
package com.lanrobex.office.powerpoint.drawingml.base;

import com.lanrobex.office.DocumentType;
import com.lanrobex.office.powerpoint.DocumentPart;

public class HandoutMasterPart implements DocumentPart {

    private HandoutMasterHandler2 masterHandler;
    private GuideHandler theme;

    @Override
    public Object getContent() {
        return self();
    }

    public HandoutMasterPart(HandoutMasterHandler2 masterHandler, GuideHandler theme) {
        super();
        this.masterHandler = masterHandler;
        this.theme = theme;
    }

    /**
     * Named getHandler although the setter is setMasterHandler; both work on the same field.
     */
    public HandoutMasterHandler2 getHandler () {
        return masterHandler;
    }

    public void setMasterHandler(HandoutMasterHandler2 masterHandler) {
        this.masterHandler = masterHandler;
    }

    public GuideHandler getTheme() {
        return theme;
    }

    public void setTheme(GuideHandler theme) {
        this.theme = theme;
    }

    @Override
    public DocumentType getDocumentType() {
        return DocumentType.PPTX;
    }

    @Override
    public PartType getPartType() {
        return PartType.HANDOUT_MASTER;
    }

    /**
     * self gives the concrete type, where getContent only returns Object.
     */
    public HandoutMasterPart self() {
        return this;
    }

}

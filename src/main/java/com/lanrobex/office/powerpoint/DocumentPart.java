/*
 * Describes one piece of a presentation by its document type, which kind of part it is, and its
 * content of type T.
 */
package com.lanrobex.office.powerpoint;

import com.lanrobex.office.DocumentType;

/**
 * document part
 *
 */
public interface DocumentPart<T> {
    public DocumentType getDocumentType();

    public static enum PartType {
        PRESENTATION,
        SLIDE_MASTER,
        NOTE_MASTER,
        HANDOUT_MASTER,
        SLIDE_NOTE,
    }

    public PartType getPartType();

    public T getContent();
}

/*
 * PPTX part of type PRESENTATION that gathers five parsed pieces: a PresentationParser, a
 * LineBlock theme, a GraphicFrameHandler as viewData, a ChartRecord as extData and a
 * CommentAuthorsHandler. Each field is set independently and stays null until its setter runs.
 * getContent returns the part itself.
 */
package com.lanrobex.office.powerpoint.drawingml.base;

import com.lanrobex.office.DocumentType;
import com.lanrobex.office.powerpoint.DocumentPart;

public class PresentationPart implements DocumentPart {

    private PresentationParser presentationData;
    private LineBlock theme;
    private GraphicFrameHandler viewData;
    private ChartRecord extData;
    /**
     * getCommentAuthors returns this same handler instance rather than a copy.
     */
    private CommentAuthorsHandler commentAuthors;

    @Override
    public Object getContent() {
        return self();
    }

    public CommentAuthorsHandler getCommentAuthors() {
        return commentAuthors;
    }

    public void setCommentAuthors(CommentAuthorsHandler commentAuthors) {
        this.commentAuthors = commentAuthors;
    }

    @Override
    public DocumentType getDocumentType() {
        return DocumentType.PPTX;
    }

    public GraphicFrameHandler getViewData() {
        return viewData;
    }

    public void setViewData(GraphicFrameHandler viewData) {
        this.viewData = viewData;
    }

    public ChartRecord getExtData() {
        return extData;
    }

    public void setExtData(ChartRecord extData) {
        this.extData = extData;
    }

    @Override
    public PartType getPartType() {
        return PartType.PRESENTATION;
    }

    /**
     * Returns this with the concrete type, where getContent returns Object.
     */
    public PresentationPart self() {
        return this;
    }

    public PresentationParser getPresentationData() {
        return presentationData;
    }

    public void setPresentationData(PresentationParser presentationData) {
        this.presentationData = presentationData;
    }

    public LineBlock getTheme() {
        return theme;
    }

    public void setTheme(LineBlock theme) {
        this.theme = theme;
    }

}

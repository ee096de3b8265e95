/*
 * Plain holder pairing a NotesHandler with a GuideHandler; the no-argument constructor leaves both
 * null until the setters fill them.
 */
package com.lanrobex.office.powerpoint.drawingml.base;

public class ContentPair {
    private NotesHandler handler;

    private GuideHandler theme;

    public ContentPair() {
        super();
    }

    /**
     * Stores both references as given, without null checks.
     */
    public ContentPair(NotesHandler handler, GuideHandler theme) {
        super();
        this.handler = handler;
        this.theme = theme;
    }

    public NotesHandler getHandler() {
        return handler;
    }

    public void setHandler(NotesHandler handler) {
        this.handler = handler;
    }

    public GuideHandler getTheme() {
        return theme;
    }

    public void setTheme(GuideHandler theme) {
        this.theme = theme;
    }

}

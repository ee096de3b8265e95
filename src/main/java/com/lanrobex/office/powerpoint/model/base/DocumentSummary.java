/*
 * Holds one shared set of document summary fields behind a lazily created singleton. getInstance
 * creates the object on its first call and returns that same object afterwards, and reset swaps in
 * a fresh one.
 */
package com.lanrobex.office.powerpoint.model.base;

import java.io.IOException;

public class DocumentSummary {
    private String title = "";
    private String subject = "";
    private String author = "";
    private String keywords = "";
    private int codePage;
    /**
     * Unlike the other text fields, comments starts as null rather than empty, and codePage starts
     * at 0.
     */
    private String comments;
    private static DocumentSummary instance = null;

    private DocumentSummary() {
    }

    /**
     * Replaces only the static instance. The object reset is called on, and any reference already
     * held, keeps its old values, and the next getInstance call returns the new empty object.
     */
    public void reset() {
        instance = new DocumentSummary();
    }

    public static DocumentSummary getInstance() {
        if (instance == null) {
            instance = new DocumentSummary();
        }
        return instance;
    }

    public void readFromFile(String filename) throws IOException {
    }

    public void readFromBytes(byte[] b) throws IOException {
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getKeywords() {
        return this.keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public int getCodePage() {
        return this.codePage;
    }

    public void setCodePage(int codePage) {
        this.codePage = codePage;
    }

    public String getComments() {
        return this.comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}

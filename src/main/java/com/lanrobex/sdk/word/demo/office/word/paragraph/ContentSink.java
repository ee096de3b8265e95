/*
 * Declares the callbacks through which parsed document content is delivered: paragraph starts
 * keyed by id, run and target flags, anchored objects with optional size data, text chunks, and
 * end markers for runs, paragraphs, table rows, cells, tables and sections.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.property.UnknownData;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;

public interface ContentSink {
    public void startParagraph(String id);
    public void setRunProperty(String id, int value) throws ParseException2;
    public void setAnchorPosition(String id, int width, int height, UnknownData data)
        throws ParseException2;
    public void setAnchorPosition(String id,
                                   int width,
                                   int height,
                                   boolean flag,
                                   int wmfIndirect,
                                   UnknownData data)
        throws ParseException2;
    public void setAnchorPosition(String id, UnknownData data)
        throws ParseException2;
    public void setTargetFlag(String id, boolean flag) throws ParseException2;
    /**
     * Takes the same array-slice form as SAX character events: only ch[start] through ch[start +
     * length - 1] belong to this call, and TextHandler passes its chunks through unchanged.
     */
    public void appendText(char[] ch, int start, int length)
        throws ParseException2;
    public void setIdFlag(String name, boolean flag) throws ParseException2;
    public void endRun() throws ParseException2;
    public void endParagraph() throws ParseException2;
    public void endTable() throws ParseException2;
    public void endRow() throws ParseException2;
    public void endCell() throws ParseException2;
    public void endSection() throws ParseException2;
    public void appendControlMark() throws ParseException2;
}

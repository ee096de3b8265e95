/*
 * Parses a spreadsheet comments part with SAX into a list of cell references, each holding a
 * parsed cell address and the comment's text. It then attaches that text to sheet cells or looks
 * it up by row and column. checkStartElement and checkEndElement drive a small state machine
 * (list, comment, text, run) shared with the handle* methods. The base class pushes each element
 * before these run and gathers characters while collectText is set. startComment opens an entry
 * from the ref attribute, handleTextEnd stores the joined text, and handleCommentEnd saves the
 * entry, so results exist only after parse has run.
 */
package com.lanrobex.sdk.view.excel.parts;

import com.lanrobex.sdk.view.poi.hssf.e.RowModel;
import com.lanrobex.sdk.view.poi.hssf.e.SheetModel;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class CommentReader extends SaxPartReader {
    private static final int STATE_LIST = 1;
    private static final int STATE_COMMENT = 2;
    private static final int STATE_RUN = 3;
    private static final int STATE_TEXT = 4;

    /**
     * Zero before the first element. The first start tag, whatever its name, only switches to
     * STATE_LIST and is not otherwise handled. Closing commentList sets it back to zero.
     */
    private int state;
    /**
     * Created when the first comment is saved, so it stays null for a part with no usable
     * comments; applyComments and getComment treat null as empty.
     */
    private ArrayList<CellReference> comments;
    /**
     * Null when the current comment's ref was missing or could not be parsed. saveComment then
     * drops that comment, although its text is still gathered and cleared.
     */
    private CellReference currentComment;
    private String path;

    public CommentReader(String path) {
        this.path = path;
    }

    @Override
    protected boolean shouldParse() {
        // Opening the entry here is what lets the base parse go ahead; with no source or no path
        // this returns false and nothing is parsed.
        return source != null && path != null ? source.openEntry(path) : false;
    }

    /**
     * Entries are appended in document order with no check for an earlier entry on the same cell,
     * so duplicates are kept.
     */
    protected void saveComment() {
        if (currentComment != null) {
            if (comments == null) {
                comments = new ArrayList<CellReference>();
            }
            comments.add(currentComment);
        }
    }

    /**
     * Row and column are 1-based and are passed to the sheet accessors as 0-based; for example
     * a comment on row 3 column 2 goes to getRow(2) and then getCell(1). The getRow/createRow and
     * getCell/createCell pairs are tried in that order until a non-null result comes back.
     */
    public void applyComments(SheetModel sheet) {
        int count;
        int index;
        CellReference cellRef;
        RowModel row;
        com.lanrobex.sdk.view.poi.hssf.e.CellModel cell;

        // A null sheet or a null list gives a count of zero, so the loop does nothing.
        count = sheet != null && comments != null ? comments.size() : 0;
        for (index = 0; index < count; index++) {
            cellRef = comments.get(index);
            // Entries whose text element never closed still have a null sheetName and are skipped,
            // so no cell gets an empty comment.
            if (cellRef != null && cellRef.sheetName != null) {
                row = sheet.getRow(cellRef.row - 1);
                if (row == null) {
                    row = sheet.createRow(cellRef.row - 1);
                }
                if (row != null) {
                    cell = row.getCell(cellRef.column - 1);
                    if (cell == null) {
                        cell = row.createCell(cellRef.column - 1);
                    }
                    if (cell != null) {
                        cell.setCellComment(new com.lanrobex.sdk.view.poi.hssf.e.CellComment(cellRef.sheetName));
                    }
                }
            }
        }

    }

    public String getComment(int row, int column) {
        int count;
        int index;
        CellReference cellRef;
        String comment;

        // The whole list is scanned without stopping, so when two entries share a cell the last
        // one in document order wins. Row and column are compared as stored, not shifted. The
        // result is a new String, or null when nothing matches.
        comment = null;
        if (comments != null) {
            count = comments.size();
            for (index = 0; index < count; index++) {
                cellRef = comments.get(index);
                if (cellRef != null && cellRef.row == row
                        && cellRef.column == column && cellRef.sheetName != null) {
                    comment = new String(cellRef.sheetName);
                }
            }
        }
        return comment;
    }

    @Override
    protected boolean checkStartElement(String namespaceURI, String localName,
                                        Attributes atts) {
        boolean result;

        result = true;
        if (state == STATE_LIST) {
            result = handleListStart(namespaceURI, localName, atts);
        } else if (state == STATE_COMMENT) {
            result = handleCommentStart(namespaceURI, localName, atts);
        } else if (state == STATE_RUN) {
            result = handleRunStart(namespaceURI, localName, atts);
        } else if (state == STATE_TEXT) {
            result = handleTextStart(namespaceURI, localName, atts);
        } else {
            state = STATE_LIST;
        }

        return result;
    }

    protected boolean handleListStart(String namespaceURI, String localName,
                                      Attributes atts) {
        boolean result;

        result = true;
        // Only a comment element leaves the list state; any other child of the list is ignored.
        if (localName.compareTo("comment") == 0) {
            state = STATE_COMMENT;
            startComment(atts);
        }
        return result;
    }

    protected boolean handleCommentStart(String namespaceURI,
                                         String localName, Attributes atts) {
        boolean result;

        result = true;
        // In the comment state only the text element moves the state on; other children are
        // ignored.
        if (localName.compareTo("text") == 0) {
            state = STATE_TEXT;

        }
        return result;
    }

    protected boolean handleRunStart(String namespaceURI, String localName,
                                     Attributes atts) {
        boolean result;

        result = true;
        // Inside a run, characters are collected only from its t element, so run properties add
        // nothing to the text.
        if (localName.compareTo("t") == 0)
            collectText = true;

        return result;
    }

    protected boolean handleTextStart(String namespaceURI, String localName,
                                      Attributes atts) {
        boolean result;

        result = true;

        // A text element can hold runs (r), each with its own t, or a plain t that is collected
        // directly.
        if (localName.compareTo("r") == 0) {
            state = STATE_RUN;
        } else if (localName.compareTo("t") == 0) {
            collectText = true;
        }
        return result;
    }

    @Override
    protected boolean checkEndElement(String namespaceURI, String localName) {
        boolean result;

        result = true;
        if (state == STATE_LIST) {
            result = handleListEnd(namespaceURI, localName);
        } else if (state == STATE_COMMENT) {
            result = handleCommentEnd(namespaceURI, localName);
        } else if (state == STATE_RUN) {

            result = handleRunEnd(namespaceURI, localName);
        } else if (state == STATE_TEXT) {
            result = handleTextEnd(namespaceURI, localName);
        }
        return result;
    }

    protected boolean handleListEnd(String namespaceURI, String localName) {
        boolean result;

        result = true;
        if (localName.compareTo("commentList") == 0)
            state = 0;

        return result;
    }

    protected boolean handleCommentEnd(String namespaceURI, String localName) {
        boolean result;

        result = true;
        if (localName.compareTo("comment") == 0) {
            state = STATE_LIST;
            saveComment();
        }
        return result;
    }

    protected boolean handleRunEnd(String namespaceURI, String localName) {
        boolean result;

        result = true;
        if (localName.compareTo("r") == 0) {
            state = STATE_TEXT;
            // Closing a run appends a newline, so runs holding "Author:" and "note" give
            // "Author:\nnote\n". A plain t with no runs gets no newline.
            text = text + "\n";
        } else if (localName.compareTo("t") == 0) {
            collectText = false;
        }
        return result;
    }

    protected boolean handleTextEnd(String namespaceURI, String localName) {
        boolean result;

        result = true;

        if (localName.compareTo("text") == 0) {
            state = STATE_COMMENT;
            // The text is stored when text closes and then cleared, which keeps one comment's
            // characters out of the next. It is kept through setSheetName.
            if (currentComment != null) {
                currentComment.setSheetName(text);
            }
            clearText();
        } else if (localName.compareTo("t") == 0) {
            collectText = false;
        }
        return result;
    }

    protected void startComment(Attributes atts) {
        int index;
        String value;
        CellAddressParser address;

        // Resetting first means a comment without a valid ref leaves currentComment null instead
        // of reusing the previous comment's reference.
        currentComment = null;
        index = atts.getIndex("ref");
        if (-1 != index) {
            value = atts.getValue(index);
            if (value != null) {
                address = new CellAddressParser(value);
                // Only an address that CellAddressParser marks valid creates an entry; its column
                // and row are copied as parsed.
                if (address.valid) {
                    currentComment = new CellReference();
                    currentComment.setColumn(address.column);
                    currentComment.setRow(address.row);
                }
            }
        }
    }

}

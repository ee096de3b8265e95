/*
 * Parses a spreadsheet drawing part with SAX and records, in document order, the relationship id
 * and position anchor of each embedded picture and chart. Every anchor start tag creates a fresh
 * Anchor and forces the state back to STATE_ANCHOR. From there the handle*Start methods step down
 * through from/to cells, the picture fill or the graphic frame, and the matching end handlers step
 * back up. A picture adds its embed id and anchor to the image lists; a chart adds its id and
 * anchor to the chart lists. The public getters read these lists by index after parse.
 */
package com.lanrobex.sdk.view.excel.parts;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class DrawingReader extends SaxPartReader {
    /**
     * Column and row values are stored exactly as read from the from and to elements, with offsets
     * in separate fields. Any field whose element is absent keeps the default of zero.
     */
    public class Anchor {
        int fromCol;
        int fromRow;
        int fromColOffset;
        int fromRowOffset;
        int toRow;
        int toCol;
        int toColOffset;
        int toRowOffset;
        // A one-cell anchor gives its size in EMUs instead of a to cell.
        boolean oneCell;
        /**
         * Filled from the ext element's cx and cy only for one-cell anchors; two-cell and absolute
         * anchors leave both at zero.
         */
        int width;
        int height;
    }

    /**
     * Numeric positions inside the current anchor. The end handlers move between them one level at
     * a time, and STATE_NONE means no anchor has opened yet.
     */
    private class AnchorState {
        public static final int STATE_NONE = -1;
        public static final int STATE_ANCHOR = 0;
        public static final int STATE_FROM = 1;
        public static final int STATE_TO = 2;
        public static final int STATE_PIC = 3;
        public static final int STATE_GRAPHIC_FRAME = 4;
        public static final int STATE_BLIP_FILL = 5;
        public static final int STATE_PIC_FILL = 6;
        public static final int STATE_COL = 7;
        public static final int STATE_COL_OFF = 8;
        public static final int STATE_ROW = 9;
        public static final int STATE_ROW_OFF = 10;
        public static final int STATE_GRAPHIC = 11;
        public static final int STATE_GRAPHIC_DATA = 12;
    };

    /**
     * The anchor being filled. The same object goes into a list once its picture or chart id is
     * found, so later writes to it show through the getters.
     */
    private Anchor anchor;

    /**
     * Grows in step with chartIds and imageIds, because handleChartStart and handleBlipStart
     * append the id and the anchor together. Index i in an id list and in its anchor list
     * therefore describe the same element.
     */
    private ArrayList<Anchor> chartAnchors = new ArrayList<Anchor>();
    private ArrayList<Anchor> imageAnchors = new ArrayList<Anchor>();
    /**
     * Set each time a child of from or to opens; it tells the shared col, row and offset end
     * handlers which half of the anchor to write.
     */
    private boolean isFrom = true;
    /**
     * Until the first anchor start, state stays STATE_NONE and every element falls into the
     * default branch.
     */
    private int state = AnchorState.STATE_NONE;;
    private ArrayList<String> chartIds = null;
    private ArrayList<String> imageIds = null;
    private String path = null;

    public DrawingReader(String path) {
        super();
        if (path != null)
            this.path = new String(path);
    }

    @Override
    protected boolean shouldParse() {
        return source != null && path != null ? source.openEntry(path) : false;
    }

    @Override
    protected boolean checkStartElement(String namespaceURI, String localName,
                                        Attributes atts) {
        boolean result = true;

        // Any of the three anchor tags resets the state here, whatever it was, so leftover state
        // from an earlier anchor cannot steer the new one.
        if (localName.compareTo("twoCellAnchor") == 0
                || localName.compareTo("oneCellAnchor") == 0
                || localName.compareTo("absoluteAnchor") == 0) {
            state = AnchorState.STATE_ANCHOR;
            anchor = new Anchor();
            anchor.oneCell = localName.compareTo("oneCellAnchor") == 0;
        } else {
            switch (state) {
                case AnchorState.STATE_ANCHOR:
                    result = handleAnchorStart(namespaceURI, localName, atts);
                    break;
                case AnchorState.STATE_FROM:
                    result = handleFromStart(namespaceURI, localName, atts);
                    break;
                case AnchorState.STATE_TO:
                    result = handleToStart(namespaceURI, localName, atts);
                    break;
                // The value states ignore nested starts; they only collect text until their own
                // end tag.
                case AnchorState.STATE_COL:
                    break;
                case AnchorState.STATE_ROW:
                    break;
                case AnchorState.STATE_COL_OFF:
                    break;
                case AnchorState.STATE_ROW_OFF:
                    break;
                case AnchorState.STATE_PIC:
                    // In the picture state only its blipFill child moves the state on; the
                    // children before it are skipped.
                    result = handleBlipFillStart(namespaceURI, localName, atts);
                    break;
                case AnchorState.STATE_GRAPHIC_FRAME:
                    result = handleGraphicStart(namespaceURI, localName, atts);
                    break;
                case AnchorState.STATE_GRAPHIC_DATA:
                    result = handleChartStart(namespaceURI, localName, atts);
                    break;
                case AnchorState.STATE_BLIP_FILL:
                    result = handleBlipStart(namespaceURI, localName, atts);
                    break;
                case AnchorState.STATE_PIC_FILL:
                    break;
                case AnchorState.STATE_GRAPHIC:
                    result = handleGraphicDataStart(namespaceURI, localName,
                            atts);
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    private boolean handleAnchorStart(String namespaceURI, String localName,
                                      Attributes atts) {
        if (localName.compareTo("from") == 0) {
            state = AnchorState.STATE_FROM;
        } else if (localName.compareTo("to") == 0) {
            state = AnchorState.STATE_TO;
        } else if (localName.compareTo("pic") == 0) {
            state = AnchorState.STATE_PIC;
        } else if (localName.compareTo("graphicFrame") == 0) {
            state = AnchorState.STATE_GRAPHIC_FRAME;
        } else if (localName.compareTo("ext") == 0 && anchor.oneCell) {
            anchor.width = Integer.parseInt(atts.getValue("cx"));
            anchor.height = Integer.parseInt(atts.getValue("cy"));
        }
        return true;
    }

    private boolean handleFromStart(String namespaceURI, String localName,
                                    Attributes atts) {
        // Collection is switched on as each child opens, so whitespace between children is not
        // gathered, but the digits inside col, row, colOff or rowOff are.
        isFrom = true;
        collectText = true;
        if (localName.compareTo("col") == 0) {
            state = AnchorState.STATE_COL;
        } else if (localName.compareTo("row") == 0) {
            state = AnchorState.STATE_ROW;
        } else if (localName.compareTo("colOff") == 0) {
            state = AnchorState.STATE_COL_OFF;
        } else if (localName.compareTo("rowOff") == 0) {
            state = AnchorState.STATE_ROW_OFF;
        }
        return true;
    }

    private boolean handleToStart(String namespaceURI, String localName,
                                  Attributes atts) {
        isFrom = false;
        collectText = true;
        if (localName.compareTo("col") == 0) {
            state = AnchorState.STATE_COL;
        } else if (localName.compareTo("row") == 0) {
            state = AnchorState.STATE_ROW;
        } else if (localName.compareTo("colOff") == 0) {
            state = AnchorState.STATE_COL_OFF;
        } else if (localName.compareTo("rowOff") == 0) {
            state = AnchorState.STATE_ROW_OFF;
        }
        return true;
    }

    private boolean handleBlipFillStart(String namespaceURI,
                                        String localName, Attributes atts) {
        TextValue textValue;

        if (atts != null) {
            // The base class pushes the element before calling checkStartElement, so
            // currentElement is the tag being opened.
            textValue = currentElement();
            if (textValue.text.compareTo("blipFill") == 0) {
                state = AnchorState.STATE_BLIP_FILL;
            }
        }

        return true;
    }

    private boolean handleBlipStart(String namespaceURI, String localName,
                                    Attributes atts) {
        TextValue textValue;
        int index;
        String id;

        if (atts != null) {
            textValue = currentElement();
            if (textValue.text.compareTo("blip") == 0) {

                // The attribute is matched by the relationships namespace URI and the local name,
                // so its prefix does not matter. A blip without embed adds neither an id nor an
                // anchor.
                index = atts
                        .getIndex(
                                "http://schemas.openxmlformats.org/officeDocument/2006/relationships",
                                "embed");
                if (-1 != index) {
                    id = new String(atts.getValue(index));
                    addImageId(id);
                    imageAnchors.add(anchor);
                }
            }
        }
        return true;
    }

    private boolean handleGraphicStart(String namespaceURI, String localName,
                                       Attributes atts) {
        if (atts != null) {
            if (localName.compareTo("graphic") == 0) {
                state = AnchorState.STATE_GRAPHIC;
            }
        }
        return true;
    }

    private boolean handleGraphicDataStart(String namespaceURI,
                                           String localName, Attributes atts) {
        if (atts != null) {
            if (localName.compareTo("graphicData") == 0) {
                state = AnchorState.STATE_GRAPHIC_DATA;
            }
        }
        return true;
    }

    private boolean handleChartStart(String namespaceURI, String localName,
                                     Attributes atts) {
        TextValue textValue;
        int index;
        String id;
        if (atts != null) {
            textValue = currentElement();
            if (textValue.text.compareTo("chart") == 0) {
                // As with blip, the chart's id is matched by namespace URI and local name. A chart
                // element without it records nothing.
                index = atts
                        .getIndex(
                                "http://schemas.openxmlformats.org/officeDocument/2006/relationships",
                                "id");
                if (-1 != index) {
                    id = new String(atts.getValue(index));
                    addChartId(id);
                    chartAnchors.add(anchor);
                }
            }
        }
        return true;
    }

    @Override
    protected boolean checkEndElement(String namespaceURI, String localName) {
        boolean result = true;

        switch (state) {
            case AnchorState.STATE_ANCHOR:
                result = handleAnchorEnd(namespaceURI, localName);
                break;
            case AnchorState.STATE_FROM:
                result = handleFromEnd(namespaceURI, localName);
                break;
            case AnchorState.STATE_TO:
                result = handleToEnd(namespaceURI, localName);
                break;
            case AnchorState.STATE_COL:
                result = handleColEnd(namespaceURI, localName);
                break;
            case AnchorState.STATE_ROW:
                result = handleRowEnd(namespaceURI, localName);
                break;
            case AnchorState.STATE_COL_OFF:
                result = handleColOffEnd(namespaceURI, localName);
                break;
            case AnchorState.STATE_ROW_OFF:
                result = handleRowOffEnd(namespaceURI, localName);
                break;
            case AnchorState.STATE_PIC:
                result = handlePicEnd(namespaceURI, localName);
                break;
            case AnchorState.STATE_GRAPHIC_FRAME:
                result = handleGraphicFrameEnd(namespaceURI, localName);
                break;
            case AnchorState.STATE_GRAPHIC_DATA:
                // Any closing tag in these two states steps up one level. For a graphicData
                // holding one chart element: closing chart returns to STATE_GRAPHIC, and closing
                // graphicData returns to STATE_GRAPHIC_FRAME. Closing graphic leaves it there, and
                // closing graphicFrame returns to STATE_ANCHOR.
                state = AnchorState.STATE_GRAPHIC;
                break;
            case AnchorState.STATE_BLIP_FILL:
                result = handlePicFillEnd(namespaceURI, localName);
                break;
            case AnchorState.STATE_PIC_FILL:
                break;
            case AnchorState.STATE_GRAPHIC:
                state = AnchorState.STATE_GRAPHIC_FRAME;
                break;
            default:
                break;
        }
        return result;
    }

    private boolean handleAnchorEnd(String namespaceURI, String localName) {
        // Only closing twoCellAnchor returns to STATE_NONE. After a oneCellAnchor or
        // absoluteAnchor closes, the state stays STATE_ANCHOR until the next anchor start replaces
        // it.
        if (localName.compareTo("twoCellAnchor") == 0) {
            state = AnchorState.STATE_NONE;
        }
        return true;
    }

    private boolean handleFromEnd(String namespaceURI, String localName) {
        if (localName.compareTo("from") == 0) {
            state = AnchorState.STATE_ANCHOR;
        }
        return true;
    }

    private boolean handleToEnd(String namespaceURI, String localName) {
        if (localName.compareTo("to") == 0) {
            state = AnchorState.STATE_ANCHOR;
        }
        return true;
    }

    private boolean handlePicEnd(String namespaceURI, String localName) {
        if (localName.compareTo("pic") == 0) {
            state = AnchorState.STATE_ANCHOR;
        }
        return true;
    }

    private boolean handlePicFillEnd(String namespaceURI, String localName) {
        // In the blip-fill state only a closing picFill changes the state. STATE_PIC_FILL has no
        // start or end handling, so it lasts until the next anchor start.
        if (localName.compareTo("picFill") == 0) {
            state = AnchorState.STATE_PIC_FILL;
        }
        return true;
    }

    private boolean handleGraphicFrameEnd(String namespaceURI,
                                          String localName) {
        if (localName.compareTo("graphicFrame") == 0) {
            state = AnchorState.STATE_ANCHOR;
        }
        return true;
    }

    private boolean handleColEnd(String namespaceURI, String localName) {
        int value;
        if (localName.compareTo("col") == 0) {
            // For example, col holding "3" inside from sets fromCol to 3 and returns to
            // STATE_FROM. Text that is not a whole number makes Integer.parseInt throw
            // NumberFormatException.
            if (isFrom) {
                value = Integer.parseInt(text);
                anchor.fromCol = value;
                state = AnchorState.STATE_FROM;
            } else {
                value = Integer.parseInt(text);
                anchor.toCol = value;
                state = AnchorState.STATE_TO;
            }
            collectText = false;
            // Clearing the text matters because appendText concatenates. Without it, a following
            // row of "5" would read "35".
            clearText();
        }
        return true;
    }

    private boolean handleRowEnd(String namespaceURI, String localName) {
        int value;
        if (localName.compareTo("row") == 0) {
            if (isFrom) {
                value = Integer.parseInt(text);
                anchor.fromRow = value;
                state = AnchorState.STATE_FROM;
            } else {
                value = Integer.parseInt(text);
                anchor.toRow = value;
                state = AnchorState.STATE_TO;
            }
            collectText = false;
            clearText();
        }
        return true;
    }

    private boolean handleColOffEnd(String namespaceURI, String localName) {
        int value;
        // Offsets are parsed the same way, so each value has to fit in an int.
        if (localName.compareTo("colOff") == 0) {
            if (isFrom) {
                value = Integer.parseInt(text);
                anchor.fromColOffset = value;
                state = AnchorState.STATE_FROM;
            } else {
                value = Integer.parseInt(text);
                anchor.toColOffset = value;
                state = AnchorState.STATE_TO;
            }
            collectText = false;
            clearText();
        }
        return true;
    }

    private boolean handleRowOffEnd(String namespaceURI, String localName) {
        int value;
        if (localName.compareTo("rowOff") == 0) {
            if (isFrom) {
                value = Integer.parseInt(text);
                anchor.fromRowOffset = value;
                state = AnchorState.STATE_FROM;
            } else {
                value = Integer.parseInt(text);
                anchor.toRowOffset = value;
                state = AnchorState.STATE_TO;
            }
            collectText = false;
            clearText();
        }
        return true;
    }

    private void addChartId(String id) {
        // A null id is skipped; the list is created only when the first id arrives.
        if (id != null) {
            if (chartIds == null) {
                chartIds = new ArrayList<String>();
            }
            chartIds.add(id);
        }
    }

    public String getChartId(int index) {
        String result = null;
        // Returns null for a negative index, for an index past the end, or when no chart id was
        // recorded.
        if (index >= 0 && chartIds != null && index < chartIds.size()) {
            result = chartIds.get(index);
        }
        return result;
    }

    public int getChartCount() {
        int count = 0;
        // Zero when no chart id has been recorded, because the list is never created.
        if (chartIds != null) {
            count = chartIds.size();
        }
        return count;
    }

    private void addImageId(String id) {
        if (id != null) {
            if (imageIds == null) {
                imageIds = new ArrayList<String>();
            }
            imageIds.add(id);
        }
    }

    public int getImageCount() {
        int count = 0;
        if (imageIds != null) {
            count = imageIds.size();
        }
        return count;
    }

    public String getImageId(int index) {
        String result = null;
        if (index >= 0 && imageIds != null && index < imageIds.size()) {
            result = imageIds.get(index);
        }
        return result;
    }

    public Anchor getImageAnchor(int index) {
        Anchor result = null;
        if (index >= 0 && imageAnchors != null && index < imageAnchors.size()) {
            // Returns the shared Anchor object held in the list, not a copy.
            result = imageAnchors.get(index);
        }
        return result;
    }

    public Anchor getChartAnchor(int index) {
        Anchor result = null;
        if (index >= 0 && chartAnchors != null && index < chartAnchors.size()) {
            result = chartAnchors.get(index);
        }
        return result;
    }
}

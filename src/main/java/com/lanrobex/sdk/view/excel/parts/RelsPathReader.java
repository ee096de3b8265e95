/*
 * Reads the relationships entry that belongs to one part. The constructor takes the folder of the
 * part's path as the base for resolving targets, and shouldParse opens the matching _rels entry.
 * The inherited parsing then builds the id-to-path index.
 */
package com.lanrobex.sdk.view.excel.parts;

public class RelsPathReader extends RelationshipReader {
    protected String partPath; // path of the part whose relationships are read

    public RelsPathReader(String sheetPath) {
        super();

        int index;

        partPath = new String(sheetPath);
        if (partPath != null) {
            index = partPath.length();
            if (index > 0) {
                index--;
                while (index >= 0) {
                    if ('/' == partPath.charAt(index))
                        break;
                    index--;
                }
                // A base path is set only when a slash is found after the first character. For
                // "xl/worksheets/sheet1.xml" it is "xl/worksheets/", keeping the trailing slash.
                if (index > 0)
                    setBasePath(partPath.substring(0, index + 1));
            }
        }
    }

    /**
     * open the _rels entry that belongs to the part
     *
     * @return true if the _rels entry could be opened
     */
    @Override
    protected boolean shouldParse() {
        boolean result;
        String path, name;
        int index;

        result = false;
        if ((source != null) && (partPath != null)) {
            index = partPath.length();
            if (index > 0) {
                index--;
                path = new String();
                while (index >= 0) {
                    if ('/' == partPath.charAt(index))
                        break;
                    index--;
                }
                if (index <= 0)
                    name = new String(partPath);
                else {
                    path = partPath.substring(0, index + 1);
                    name = partPath.substring(index + 1);
                }
                // The name gets ".rels" and is placed in a "_rels/" folder beside the part, so
                // "xl/workbook.xml" opens "xl/_rels/workbook.xml.rels" and "workbook.xml" opens
                // "_rels/workbook.xml.rels".
                name = name.concat(".rels");
                path = path.concat("_rels/");
                path = path.concat(name);
                result = source.openEntry(path);
            }
        }
        return result;
    }

}

/*
 * A property list of cells that adds nothing to PropertyList beyond its constructor.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

import java.util.ArrayList;

public class CellList extends PropertyList
{
    private static final long serialVersionUID = -7433801310146805961L;

    public CellList(ArrayList list) {
        super(list);
    }
}

/*
 * A property list of tab stops, searched linearly by key.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

import java.util.ArrayList;

public class TabStopList extends PropertyList
{
    private static final long serialVersionUID = 7268197122146091553L;

    public TabStopList(ArrayList list) {
        super(list);
    }
    
    /**
     * Scans in list order and returns the first tab whose key matches. It returns null when none
     * matches or the list is empty.
     */
    public TabStop findByKey(int key)
    {
        for (int y = 0; y < size(); y++)
        {
            TabStop tab = (TabStop)getItem(y);
            
            if (tab.key == key)
            {
                return tab;
            }
            
        }
        
        return null;
    }
}

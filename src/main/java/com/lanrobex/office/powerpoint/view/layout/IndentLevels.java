/*
 * Holds a public array of per-level integers; toString prints one line per entry and returns an
 * empty string when the array is null.
 */
package com.lanrobex.office.powerpoint.view.layout;

public final class IndentLevels
{

    public int [] levels;

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        if (levels != null)
        {
            for (int i = 0; i < levels.length; i++ )
            {
                sb.append("listLevel").append(i).append(":").append(levels[i]).append("\n");
            }
        }
        return sb.toString();
    }
}

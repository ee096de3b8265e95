/*
 * Keeps an ordered list of StringValue entries, appended one by one with addChar, plus a
 * TextRegistry category.
 */
package com.lanrobex.office.powerpoint.animation;

import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.property.TextRegistry;

import java.util.ArrayList;
import java.util.List;

public class TextRunList {

    /**
     * Starts empty; the constructor and setChars replace it with the caller's list, which addChar
     * then appends to, so a null list makes addChar throw.
     */
    private List<StringValue> chars = new ArrayList<StringValue>();
    private TextRegistry category;

    public TextRunList() {
    }

    public TextRunList( List<StringValue> chars, TextRegistry category ) {
        this.chars = chars;
        this.category = category;
    }

    public List<StringValue> getChars() {
        return chars;
    }

    public void setChars( List<StringValue> chars ) {
        this.chars = chars;
    }

    public void addChar( StringValue character ) {
        chars.add(character);
    }

    public TextRegistry getCategory() {
        return category;
    }

    public void setCategory( TextRegistry category ) {
        this.category = category;
    }

}

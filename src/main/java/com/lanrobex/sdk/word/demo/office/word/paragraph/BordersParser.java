package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.common.ExternalPart;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;

/**
 * A complex type that specifies the borders which shall be displayed
 * at the top, left, bottom and right.
 */
public class BordersParser extends ChoiceElement {

    public BordersParser(WidthHandler.WidthListener listener, String elementName) {
        super(elementName);

        // Each of the four sides gets its own WidthHandler with the shared listener. The caller
        // supplies the element name, so the same rules serve differently named border elements.
        this.rules = new ChildRule[]{

                new ExternalPart("top", new WidthHandler(listener)),
                new ExternalPart("left", new WidthHandler(listener)),
                new ExternalPart("bottom", new WidthHandler(listener)),
                new ExternalPart("right", new WidthHandler(listener))

        };

    }

}

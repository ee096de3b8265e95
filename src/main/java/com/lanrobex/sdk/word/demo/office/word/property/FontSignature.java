/*
 * Wraps a font signature record of four Unicode subset words and two code page words as a property
 * value. isEqualTo compares those six words position by position. The record is held by reference
 * and returned as is by getFontSignature, so changes to its arrays show through this value.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

import java.io.Serializable;

public class FontSignature extends PropertyValue
{
    private static final long serialVersionUID = -1997809997564564431L;

    private FontSignatureData fontSignature;

    public FontSignature(FontSignatureData signature)
    {
        this.fontSignature = signature;
    }

    @Override
    public boolean isEqualTo(PropertyValue other)
    {
        if (!(other instanceof FontSignature))
        {
            return false;
        }

        // Reads usb 0 to 3 and csb 0 to 1 on both sides, so each value needs a non-null record
        // with arrays at least that long, or this throws.
        return this.fontSignature.usb[0] == ((FontSignature)other).fontSignature.usb[0] &&
               this.fontSignature.usb[1] == ((FontSignature)other).fontSignature.usb[1] &&
               this.fontSignature.usb[2] == ((FontSignature)other).fontSignature.usb[2] &&
               this.fontSignature.usb[3] == ((FontSignature)other).fontSignature.usb[3] &&
               this.fontSignature.csb[0] == ((FontSignature)other).fontSignature.csb[0] &&
               this.fontSignature.csb[1] == ((FontSignature)other).fontSignature.csb[1];
    }

    public FontSignatureData getFontSignature()
    {
        return fontSignature;
    }

    public static class FontSignatureData implements Serializable
    {
        private static final long serialVersionUID = 6121327658173212169L;
        // Unicode subset bits, four words
        public int[] usb = new int[4];
        
        // Code page bits, two words
        public int[] csb = new int[2];

        public FontSignatureData()
        {
            // blank object
        }

        /**
         * Stores the given arrays themselves, so later writes to them by the caller change this
         * record.
         */
        public FontSignatureData(int[] usb, int[] csb)
        {
            this.usb = usb;
            this.csb = csb;
        }
    }

    @Override
    public String toString()
    {
        // lists the USB and CSB words in decimal, one after another
        StringBuilder sb = new StringBuilder();
        sb.append("FontSignature( USB(");
        {
            // Words are appended with no separator: usb {1, 23, 0, 4} prints as USB(12304).
            sb.append(fontSignature.usb[0]);
            sb.append(fontSignature.usb[1]);
            sb.append(fontSignature.usb[2]);
            sb.append(fontSignature.usb[3]);
        }
        sb.append("), CSB(");
        {
            sb.append(fontSignature.csb[0]);
            sb.append(fontSignature.csb[1]);
        }
        sb.append("))");

        return sb.toString();
    }
}

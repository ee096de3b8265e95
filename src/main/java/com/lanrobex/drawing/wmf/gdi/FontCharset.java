package com.lanrobex.drawing.wmf.gdi;

/**
 * The character set of a font, as a WMF font object names it
 */
public enum FontCharset {
    ANSI_CHARSET(0x00),
    DEFAULT_CHARSET(0x01),
    SYMBOL_CHARSET(0x02),
    MAC_CHARSET(0x4D),
    SHIFTJIS_CHARSET(0x80),
    HANGUL_CHARSET(0x81),
    JOHAB_CHARSET(0x82),
    GB2312_CHARSET(0x86),
    CHINESEBIG5_CHARSET(0x88),
    GREEK_CHARSET(0xA1),
    TURKISH_CHARSET(0xA2),
    VIETNAMESE_CHARSET(0xA3),
    HEBREW_CHARSET(0xB1),
    ARABIC_CHARSET(0xB2),
    BALTIC_CHARSET(0xBA),
    RUSSIAN_CHARSET(0xCC),
    THAI_CHARSET(0xDE),
    EASTEUROPE_CHARSET(0xEE),
    OEM_CHARSET(0xFF),
    ;

    private int value;

    FontCharset(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

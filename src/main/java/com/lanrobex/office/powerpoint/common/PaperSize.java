package com.lanrobex.office.powerpoint.common;

/**
 * Each constant carries a numeric code and a text label.
 */
public enum PaperSize {
	CUSTOM(6, "custom"),
	SCREEN(0, "screen16x9"),
	SCREEN16X10(6, "screen16x10"),
	SCREEN16X9(6, "screen16x9"),
	SCREEN4X3(6, "screen4x3"),
	LETTER(1, "letter"),		//LETTER	Letter paper (8 1/2 in x 11 in)
	A3(6, "A3"),
	A4(2, "A4"),				//A4	A4 paper (210mm x 297mm)
	THIRTY_FIVE_MM(3, "35mm"),	//35mm	35mm slides
	OVERHEAD(4, "overhead"),	//OVERHEAD 	Overhead sheet (7.5 in x 10 in)
	BANNER(5, "banner"),
	B4ISO(6, "B4ISO"),
	B4JIS(6, "B4JIS"),
	B5ISO(6, "B4ISO"),
	B5JIS(6, "B5JIS"),
	HAGAKI_CARD(6, "hagakiCard"),
	LEDGER(5, "ledger");		//LEDGER	Ledger paper (11 in x 17 in)
    
    /**
     * The code and label arguments are not stored, so they cannot be read back from a constant.
     */
    private PaperSize(int code, String label) {
    }
}

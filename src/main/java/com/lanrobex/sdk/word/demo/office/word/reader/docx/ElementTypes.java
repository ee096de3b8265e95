/*
 * Six int codes at consecutive offsets from UnknownData.minValue, running from minValue + 0 to
 * minValue + 5, so no two are equal as long as the additions do not overflow.
 */
package com.lanrobex.sdk.word.demo.office.word.reader.docx;

import com.lanrobex.sdk.word.demo.office.word.property.UnknownData;

public class ElementTypes {
	public final static int firstKind = UnknownData.minValue + 0;
	public final static int secondKind = UnknownData.minValue + 1;
	public final static int thirdKind = UnknownData.minValue + 2;
	public final static int fourthKind = UnknownData.minValue + 3;
	public final static int fifthKind = UnknownData.minValue + 4;
	public final static int sixthKind = UnknownData.minValue + 5;
}

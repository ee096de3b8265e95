/*
 * Bidirectional cursor over layout boxes that also reports the current box's offsets and applies
 * size changes to it.
 */
package com.lanrobex.sdk.word.demo.office.word.layout2;

import java.util.ListIterator;

public interface BoxIterator extends ListIterator<Box> {
	public Box current();

	public int crossOffset();

	public int mainOffset();

	public void adjustCross(int crossDelta);

	public void adjustMain(int baseLineFlag, int mainDelta);

	public BoxIterator duplicate();
}

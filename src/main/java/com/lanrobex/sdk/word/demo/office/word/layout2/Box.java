package com.lanrobex.sdk.word.demo.office.word.layout2;

public abstract class Box {
	public static final int KIND_CONTENT = 0;
	public static final int KIND_CHUNK = 1;
	public static final int KIND_ROW = 2;
	public static final int KIND_CELL = 3;

	public abstract void verify();

	protected abstract void clear();

	public abstract BoxIterator cursorAt(final int CSize);

	public abstract BoxIterator cursorAtSpan(final int mainOffset,
			final int crossOffset);

	public abstract int getBaseline();

	public abstract int getMainSize();

	public abstract int getCrossSize();

	public abstract int getKind();

	@Override
	public String toString() {
		return getClass().getSimpleName() + ": [length = " + getCrossSize()
				+ "]";
	}

	/**
	 * Leaf boxes return no cursor and are cleared, while container boxes pass validation down to
	 * every child.
	 */
	public final void validate() {
		BoxIterator t = cursorAt(0);
		// leaf boxes have no cursor and are cleared instead
		if (t == null)
			clear();
		else while (t.hasNext()) {
			t.next().validate();
		}
	}
}

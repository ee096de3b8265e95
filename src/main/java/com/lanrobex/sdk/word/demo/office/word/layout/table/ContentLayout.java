package com.lanrobex.sdk.word.demo.office.word.layout.table;

import com.lanrobex.sdk.word.demo.office.word.layout.LayoutContext;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.model.Span;

import java.lang.ref.WeakReference;

/**
 * Base for layouts of PieceTable content. The owner is held weakly, so getContext fails with a
 * NullPointerException once the owner has been collected.
 */
public abstract class ContentLayout {
	protected WeakReference<PieceTable> owner;

	public boolean dirty;

	public static interface LayoutListener {
		void onProgress();

		boolean isCancelled();

		void onComplete();

		void onError(Throwable ex);
	}

	/**
	 * Start of the paragraph-property run that holds startOffset.
	 */
	protected final int measureStart(int startOffset) {
		return getContext().getDepth(startOffset,
				PropertyKind.paragraphProperties);
	}

	protected final int measureEnd(int startOffset) {
		return getContext().countRunsFrom(startOffset,
				PropertyKind.paragraphProperties);
	}

	public abstract void refresh();

	/**
	 * Layouts specified range on the content.
	 * 
	 * @param position
	 *            beginning of range to be re-layout
	 * @param available
	 *            the length of content layout must ensure valid
	 * @return span information of the layout result
	 */
	public abstract Span layout(int position, int available, int nestingLevel);

	protected final LayoutContext getContext() {
		return owner.get().source;
	}

	public void setOwner(PieceTable owner) {
		this.owner = new WeakReference<PieceTable>(owner);
	}
}

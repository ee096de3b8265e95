/*
 * Tracks a text position through a layout context, keeping paragraph metrics, span property state
 * and the current group of style runs in step with it. seek must come first: it refreshes both
 * states at the given position, takes a cursor over the context's frames from there to the end,
 * and loads the first group. advance then steps past the nearer of the two state ends, or to the
 * next group's offset if that is not beyond it, and refreshes only what it passed.
 */
package com.lanrobex.sdk.word.demo.office.word.layout;

import com.lanrobex.sdk.word.demo.office.word.collection.CheckedIterator;
import com.lanrobex.sdk.word.demo.office.word.collection.CursorIterator;
import com.lanrobex.sdk.word.demo.office.word.property.ParagraphAttributes;
import com.lanrobex.sdk.word.demo.office.word.property.SpanPropertyResolver;
import com.lanrobex.sdk.word.demo.office.word.property.Style;

import java.util.Vector;

/**
 * A container that stores {@link Style} runs for a given position.
 */
public class AreaStackBlock implements LineSource {
	private LayoutContext context;
	private ParagraphAttributes metrics = new ParagraphAttributes();
	private SpanPropertyResolver positionState = new SpanPropertyResolver();
	private boolean atGroupEnd, startsSegment, needsLayout;
	private int position;
	/**
	 * Parallel lists filled by loadGroup: entry i of each describes the same run, so all three are
	 * cleared and refilled together.
	 */
	private Vector runs, startFlags, endFlags;
	private CursorIterator groups;

	public AreaStackBlock(LayoutContext context) {
		this.context = context;
	}

	@Override
	public Style getRun(int index) {
		return (Style) this.runs.elementAt(index);
	}

	@Override
	public int getRunCount() {
		return this.runs != null ? this.runs.size() : 0;
	}

	public ParagraphAttributes getMetrics() {
		return this.metrics;
	}

	public SpanPropertyResolver getPositionState() {
		return this.positionState;
	}

	public LayoutContext getContext() {
		return this.context;
	}

	public int getPosition() {
		return this.position;
	}

	private void reset() {
		if (this.groups == null || !this.groups.hasNext()) {
			if (this.runs != null) {
				this.runs.removeAllElements();
				this.startFlags.removeAllElements();
				this.endFlags.removeAllElements();
			}
		} else {
			if (this.runs == null) {
				this.runs = new java.util.Vector();
				this.startFlags = new java.util.Vector();
				this.endFlags = new java.util.Vector();
			}
			loadGroup();
		}
	}

	private void applyMetrics() {
		this.metrics.update(this.context.getDocument(), this.context, this.position);
	}

	private void applyPosition() {
		this.positionState.moveTo(this.context.getDocument(), this.context, this.position);
	}

	@Override
	public boolean isEndFlag(int index) {
		return ((Boolean) this.endFlags.elementAt(index)).booleanValue();
	}

	@Override
	public boolean isStartFlag(int index) {
		return ((Boolean) this.startFlags.elementAt(index)).booleanValue();
	}

	public boolean isAtGroupEnd() {
		return this.atGroupEnd;
	}

	public boolean isStartsSegment() {
		return this.startsSegment;
	}

	public boolean isNeedsLayout() {
		return this.needsLayout;
	}

	public void advance() {
		int metricsEnd = this.metrics.getEndPosition();
		int spanEnd = this.positionState.getSpanEnd();
		int nextGroupEnd;

		if (this.groups != null && this.groups.hasNext()) {
			nextGroupEnd = this.groups.currentIndex();
		} else {
			nextGroupEnd = Integer.MAX_VALUE;
		}

		// Example: metrics end 10 and span end 5 give position 6; a next group at 8 leaves it
		// there, while one at 4 moves the position to 4 and loads that group.
		this.position = Math.min(metricsEnd, spanEnd) + 1;
		this.atGroupEnd = nextGroupEnd <= this.position;

		if (this.atGroupEnd) {
			this.position = nextGroupEnd;
			loadGroup();
		}

		this.startsSegment = this.position > metricsEnd;

		if (this.startsSegment) {
			applyMetrics();
		}

		// With the values above and no group jump, 6 > 5, so the span state is refreshed while the
		// metrics, ending at 10, are kept.
		this.needsLayout = this.position > spanEnd ? true : false;

		if (this.needsLayout) {
			applyPosition();
		}
	}

	private void loadGroup() {
		this.runs.removeAllElements();
		this.endFlags.removeAllElements();
		this.startFlags.removeAllElements();

		CheckedIterator group = (CheckedIterator) this.groups.next();

		while (group.hasNext()) {
			// Flags are read before next() takes the run, so each pair reflects the group's state
			// just ahead of that run.
			this.startFlags.add(java.lang.Boolean.valueOf(group.isExhausted()));
			this.endFlags.add(java.lang.Boolean.valueOf(group.hasMarker()));
			this.runs.add(group.next());
		}
	}

	public void seek(int position) {
		this.position = position;
		this.startsSegment = true;
		applyMetrics();
		this.needsLayout = true;
		applyPosition();
		this.atGroupEnd = true;
		this.groups = this.context.getFrameAt(position, this.context.getLength());
		// reset clears the run lists when no frame remains; otherwise it allocates them on first
		// use and loads the first group.
		reset();
	}
}

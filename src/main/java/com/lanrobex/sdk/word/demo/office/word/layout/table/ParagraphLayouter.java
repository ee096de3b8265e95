/*
 * Refreshes the list-numbering level arrays stored as SpanInfo on each paragraph's content box
 * over a text range, and marks changed stretches in pieceTable.spans. layout calls
 * layoutParagraph, which may pull the start back to the enclosing paragraph and then steps
 * paragraph by paragraph, letting engine read each list id and level. updateCell gets an array
 * from resolveLevels, which builds on the last array cached for that list, on one found in an
 * earlier box by PropertyFilter, or on default indents. The cache is cleared after each run, and
 * layout resets engine afterwards.
 */
package com.lanrobex.sdk.word.demo.office.word.layout.table;

import com.lanrobex.sdk.word.demo.office.units.PageFilter;
import com.lanrobex.sdk.word.demo.office.word.layout2.BoxIterator;
import com.lanrobex.sdk.word.demo.office.word.layout2.ContentBox;
import com.lanrobex.sdk.word.demo.office.word.layout2.SpanInfo;
import com.lanrobex.sdk.word.demo.office.word.layout.DocumentModel;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutContext;
import com.lanrobex.sdk.word.demo.office.word.property.ParagraphAttributes;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.util.NumberingUtils;

import java.util.ArrayList;
import java.util.List;

public final class ParagraphLayouter {
	/**
	 * The filter is shared between walks; its values are taken and cleared after each one.
	 */
	private final PropertyFilter filter = new PropertyFilter();
	private final PageFilter metrics = new PageFilter();
	/**
	 * Indexed by list id; holds the last array produced for each id during one layoutParagraph
	 * call, so consecutive paragraphs of the same list build on one another.
	 */
	private ArrayList cache = new ArrayList();
	ParagraphAttributes engine = new ParagraphAttributes(true);

	/**
	 * Default array of level + 1 entries, each taken from getIndentFirstForLevel. The result
	 * depends only on level and the engine's current properties.
	 */
	private int[] buildLevels(DocumentModel section, int used, int level) {
		int[] result = new int[level + 1];
		int i = 0;
		while (i <= level) {
			int w = engine.resolveParagraphProperties().getIndentFirstForLevel(i);
			result[i] = w;
			i++;
		}
		return result;
	}

	/**
	 * Returns the lengths of a box the filter matched to listId, or null when none matched.
	 */
	private int[] computeLevels(List pieces, int listId) {
		filter.expected = listId;
		CursorUtils.walkCursors(pieces, filter);
		int[] result = filter.values;
		filter.values = null;
		return result;
	}

	/**
	 * Example: a source of [3,1] at level 1 overwrites the defaults to [3,1], then bumps entry 1
	 * to 2. With a hanging indent of 1, 2 exceeds it, so entry 1 resets to getIndentFirst. Source
	 * entries beyond level are dropped.
	 */
	private int[] resolveLevels(DocumentModel section, List pieces,
			int id, int level) {
		int[] source = null;
		if (id < cache.size()) {
			source = (int[]) cache.get(id);
		}
		if (source == null) {
			source = computeLevels(pieces, id);
		}
		int[] result = null;
		if (source != null) {
			result = buildLevels(section, id, level);
			System.arraycopy(source, 0, result, 0,
					Math.min(source.length, result.length));
			if (level < source.length) {
				result[level] = result[level] + 1;
				int n = engine.resolveParagraphProperties().getHangingIndent();
				if (n > 0 && result[level] > n) {
					result[level] = engine.resolveParagraphProperties().getIndentFirst();
				}
			}
		}
		if (result == null) {
			result = buildLevels(section, id, level);
		}
		// Pads with nulls so set(id) has a slot.
		while (id >= cache.size()) {
			cache.add(null);
		}
		cache.set(id, result);
		return result;
	}

	/**
	 * Returns true when the box's list data differs from before. A list id of -1 clears the span.
	 */
	private boolean updateCell(LayoutContext context, ContentBox cell, int pos,
			List pieces) {
		boolean changed = false;
		engine.update(context.getDocument(), context, pos);
		int id = engine.getListId();
		if (id == -1) {
			if (cell.getSpan() != null) {
				changed = true;
			}
			cell.setSpan(null);
			return changed;
		}
		int lvOffset = engine.getListLevelIndex();
		int length = engine.getListLevelOffset();
		int[] levels = resolveLevels(context.getDocument(), pieces, id, length);
		SpanInfo info = cell.getSpan();
		if (info == null) {
			info = new SpanInfo();
		}
		if (info.lengths == null
				|| info.lengths.length != levels.length
				|| info.total != lvOffset) {
			changed = true;
		} else {
			for (int i = 0; i < levels.length; i++) {
				if (levels[i] != info.lengths[i]) {
					changed = true;
					break;
				}
			}
		}
		info.lengths = levels;
		info.total = lvOffset;
		cell.setSpan(info);
		return changed;
	}

	private boolean layoutParagraph(PieceTable pieceTable, int start, int length) {
		int end = start + length;
		LayoutContext context = pieceTable.source;
		int p1 = context.getDepth(start, PropertyKind.paragraphProperties);
		int p2 = context.countRunsFrom(start, PropertyKind.paragraphProperties);
		// When the paragraph run from start is shorter than the requested length, start moves back
		// to p1 and p2 grows by the same amount. Example: start 50, p1 40, p2 5 and length 20 give
		// start 40 and p2 15.
		if (p2 < length) {
			p2 = p2 + (start - p1);
			start = p1;
		}
		List pieces = pieceTable.collectPieces(start, metrics);
		if (pieces.size() >= 1) {
			int offset = metrics.value;
			filter.setSection(context.getDocument());
			boolean changed = false;
			// The first paragraph is refreshed only when start sits at its beginning.
			if (p1 == start) {
				changed = updateCell(context,
						(ContentBox) ((BoxIterator) pieces.get(pieces.size() - 1)).current(),
						start, pieces);
			}
			int pos = start - offset;
			int step = p2 + offset;
			boolean anyChanged = false;
			if (changed) {
				pieceTable.spans.addRange(pos, step);
				anyChanged = true;
			}
			pos = pos + step;
			while (pos < end) {
				// Advances the iterator stack by step, so its last entry points at the next
				// paragraph's box. After each update, the next step comes from the engine's end
				// position plus one.
				CursorUtils.skipChars(pieces, step);
				changed = updateCell(context,
						(ContentBox) ((BoxIterator) pieces.get(pieces.size() - 1)).current(),
						pos, pieces);
				step = engine.getEndPosition() - pos + 1;
				if (changed) {
					pieceTable.spans.addRange(pos, step);
					anyChanged = true;
				}
				pos = pos + step;
			}
			cache.clear();
			return anyChanged;
		}
		return false;
	}

	public boolean layout(PieceTable pieceTable, int p1, int p2) {
		boolean changed = layoutParagraph(pieceTable, p1, p2);
		engine.reset();
		return changed;
	}

	/**
	 * Matches a box whose SpanInfo resolves to the expected list, keeps its lengths, and returns 0
	 * for it and 1 otherwise.
	 */
	private static class PropertyFilter implements CursorUtils.CursorVisitor {
		int[] values;
		int expected;
		DocumentModel section;

		public void setSection(DocumentModel section) {
			this.section = section;
		}

		@Override
		public int visit(ContentBox box) {
			int scope = 1;
			SpanInfo info = box.getSpan();
			if (info != null) {
				int id = NumberingUtils.getListLevel(section, info);
				if (expected == id) {
					scope = 0;
					values = info.lengths;
				}
			}
			return scope;
		}
	}
}

/*
 * Searches one text range in both directions: forward with the inherited PatternSearch state, and
 * backward with an inner PatternSearch over ReversedCharSequence views of the same text and
 * pattern ranges. A reversed match at r maps back to textEnd - patternLength - r, so with textEnd
 * 10 and a 3-char pattern, 2 becomes 5. cursor holds where the latest step in either direction
 * stopped, and each direction resyncs from it when the other has moved it. Text and pattern must
 * be set before setPosition, which uses textEnd and patternLength.
 */
package com.lanrobex.sdk.word.demo.search;

import com.lanrobex.sdk.word.demo.collect.ReversedCharSequence;

/**
 * TODO: Can improve the implementation of this class as the following:
 * 
 * 1. There is no need to create an instance PatternSearch, if this
 * class support {@code findPrev}.
 * 
 * 2. Build two bad-char tables, for findPrev and findNext respectively,
 * so that we no longer need to create instances such as ReversedCharSequence.
 * Define Searcher other than just BidirectionalSearch.
 */
public class BidirectionalSearch extends PatternSearch implements Searcher {
	private ReversedCharSequence textBuffer = new ReversedCharSequence();
	private ReversedCharSequence patternBuffer = new ReversedCharSequence();

	private PatternSearch searcher = new PatternSearch();
	
	private int lastResult;
	private int nextPosition;
	private int cursor;

	@Override
	public int findNext() {
		// The last step went backward, so the search restarts one past the cursor, skipping the
		// match found there.
		if (cursor != nextPosition) {
			super.setPosition(cursor + 1);
		}

		int startOfMatch = super.findNext();
		if (startOfMatch < 0) {
			// On a miss, the stopping point is kept so that the next call carries on from it.
			nextPosition = position;  // start of next search
		} else {
			nextPosition = startOfMatch;
		}
		cursor = nextPosition;
		return startOfMatch;
	}

	@Override
	public int findPrev() {
		// After a forward step, resync so the next backward match starts before the cursor.
		if (cursor != lastResult) {
			syncSearcher(cursor);
		}

		// The position of the match
		int startOfMatch = searcher.findNext();
		if (startOfMatch < 0) {
			lastResult = textEnd - patternLength - searcher.position;
		} else {
			startOfMatch = textEnd - patternLength - startOfMatch;
			lastResult = startOfMatch;
		}
		cursor = lastResult;

		return startOfMatch;
	}

	private void syncSearcher(int cursor2) {
		// The reversed start limits matches to ones beginning at cursor2 - 1 or earlier: textEnd
		// 10, pattern 3 and cursor 5 give 3. Negative values are clamped to 0.
		int position = textEnd + 1 - cursor2 - patternLength;
		if (position < 0)
			position = 0;
		searcher.setPosition(position);
	}

	@Override
	public void setPattern(CharSequence pattern) {
		setPatternRange(pattern, 0, pattern.length());
	}

	@Override
	public void setPatternRange(CharSequence pattern,
			int start, int end) {
		super.setPatternRange(pattern, start, end);
		patternBuffer.reset(pattern, start, end - start);
		searcher.setPattern(patternBuffer);
	}
	
	/**
	 * All three markers equal position, so the first findNext looks at position onward and the
	 * first findPrev before it.
	 */
	@Override
	public void setPosition(int position) {
		super.setPosition(position);
		syncSearcher(position);
		lastResult = position;
		nextPosition = position;
		cursor = position;
	}

	@Override
	public void setText(CharSequence text) {
		setTextRange(text, 0, text.length());
	}

	@Override
	public void setTextRange(CharSequence text,
			int start, int end) {
		super.setTextRange(text, start, end);
		textBuffer.reset(text, start, end - start);
		searcher.setText(textBuffer);
	}
	
}

/*
 * Forwards every Searcher call to a wrapped searcher. Text and pattern are first loaded into
 * UpperCaseCharSequence buffers, and the delegate receives those buffers, never the caller's
 * sequences.
 */
package com.lanrobex.sdk.word.demo.search;

import com.lanrobex.sdk.word.demo.collect.UpperCaseCharSequence;

public class DelegatingSearcher implements Searcher {
	private Searcher delegate;
	/**
	 * Each buffer is one reused object, so a later set call refills the sequence the delegate
	 * already holds.
	 */
	private UpperCaseCharSequence buffer = new UpperCaseCharSequence();
	private UpperCaseCharSequence patternBuffer = new UpperCaseCharSequence();

	public DelegatingSearcher(Searcher searcher) {
		this.delegate = searcher;
	}

	@Override
	public int findNext() {
		return delegate.findNext();
	}

	@Override
	public int findPrev() {
		return delegate.findPrev();
	}

	@Override
	public CharSequence getPattern() {
		return delegate.getPattern();
	}

	@Override
	public void setPattern(CharSequence pattern) {
		patternBuffer.reset(pattern);
		delegate.setPattern(patternBuffer);
	}

	@Override
	public void setPatternRange(CharSequence pattern,
			int start, int end) {
		// The range is given to the buffer, and the delegate gets the whole buffer through
		// setPattern, so it never sees start and end itself.
		patternBuffer.reset(pattern, start, end);
		delegate.setPattern(patternBuffer);
	}
	
	@Override
	public void setPosition(int position) {
		delegate.setPosition(position);
	}

	@Override
	public void setText(CharSequence text) {
		buffer.reset(text);
		delegate.setText(buffer);
	}

	@Override
	public void setTextRange(CharSequence text,
			int start, int end) {
		// As with the pattern, the range lives in the buffer and the delegate receives the whole
		// buffer.
		buffer.reset(text, start, end);
		delegate.setText(buffer);
	}
}

/*
 * Searching contract: load text and pattern, whole or by range, pick a start with setPosition,
 * then step with findNext or findPrev.
 */
package com.lanrobex.sdk.word.demo.search;

public interface Searcher {
	public int findNext();

	public int findPrev();

	public CharSequence getPattern();

	public void setPattern(CharSequence pattern);

	public void setPatternRange(CharSequence pattern,
			int start, int end);
	
	public void setPosition(int position);

	public void setText(CharSequence text);

	public void setTextRange(CharSequence text,
			int start, int end);
}

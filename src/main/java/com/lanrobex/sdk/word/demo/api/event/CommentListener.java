package com.lanrobex.sdk.word.demo.api.event;

import java.util.List;

/**
 * <p>Listener for comment click events.</p>
 */
public interface CommentListener {
	/**
	 * <p>Normally reference mark contains just one comment, but we simply use List for simplification.</p>
	 * 
	 * @param commentIds A list of String array. Each item contains two elements: comment id, and author.
	 */
	void onCommentClick(List<String[]> commentIds);
}

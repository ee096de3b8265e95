package com.lanrobex.sdk.word.demo.api.event;

/**
 * 当点击外部链接时执行. 
 *
 */
public interface HyperlinkListener {
	/**
	 * <p>When user clicks an hyperlink, either external or internal, subclass implementation
	 * of this method would be called.</p>
	 * 
	 * @param target URI of the external or internal target.
	 */
	void onHyperlinkClick(String target);
}

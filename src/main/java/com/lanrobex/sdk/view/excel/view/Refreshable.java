/*
 * Declares a single no-argument refresh method for implementers to supply.
 */
package com.lanrobex.sdk.view.excel.view;

public interface Refreshable {

	public abstract void refresh();
}

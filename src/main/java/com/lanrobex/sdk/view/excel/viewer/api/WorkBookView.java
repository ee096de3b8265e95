/*
 * Exposes a workbook display both as an Android View and as the controller that drives it.
 */
package com.lanrobex.sdk.view.excel.viewer.api;

import android.view.View;

public interface WorkBookView {
	public View asView();
	
	public WorkBookViewController getController();
}

/*
 * Callback that receives print rendering progress as an integer percentage.
 */
package com.lanrobex.sdk.view.excel.viewer.api.event;

public interface PrintProgressListener {
	void onProgress(int percentage);
}

/*
 * Callbacks a loader uses to report an error, a rejected password, or progress in percent.
 */
package com.lanrobex.sdk.word.demo.api.event;

public interface LoadListener {
	void onError(String msg, Throwable throwable);

	void onWrongPassword();
	
	void onProgressChanged(int percent);
}

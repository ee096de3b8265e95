/*
 * Receives a running count of finished pages; printPageAsImages first sends 0, then one step per
 * page.
 */
package com.lanrobex.sdk.word.demo.api.event;

public interface PageProgressListener {
	void onProgress(int curr);
}

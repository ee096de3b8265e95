/*
 * Callbacks through which a Worker reports its outcome, on its own thread.
 */
package com.lanrobex.sdk.word.demo.office.worker;

public interface WorkerListener
{
	void onCancel();
	void onProgress(int progress);
	void onError(Throwable t);
	void onFinish();
};

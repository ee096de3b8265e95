package com.lanrobex.sdk.word.demo.office.worker;

// A runtime error class used to signal a canceled worker thread. It is thrown to terminate the
// current worker thread as soon as possible.
public class CancelException extends RuntimeException
{
	/**
	 * Unchecked, so it can pass through execute() and code that does not declare it.
	 */
	private static final long serialVersionUID = -4115319660886340845L;
};

/*
 * Unchecked exception signalling that the document view could not be created, with or without a
 * cause.
 */
package com.lanrobex.sdk.word.demo.wrapper;

public class ViewLoadException extends RuntimeException{
	private static final long serialVersionUID = -4745962386729727518L;

	public ViewLoadException() {
		super();
	}
	
	public ViewLoadException(Throwable throwable) {
		super(throwable);
	}
}

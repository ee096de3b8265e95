package com.lanrobex.sdk.word.demo.office.word.reader.docx.value;

import java.lang.ref.WeakReference;

/**
 * Base of the small callbacks that pass a parsed value on to the handler that owns them; the
 * owner is held weakly so that the parser tree does not keep it alive.
 */
public class OwnerHandler<T> {

	protected WeakReference<T> owner;

	public OwnerHandler(T owner) {
		this.owner = new WeakReference<T>(owner);
	}
}

package com.lanrobex.sdk.word.demo.office.xml;

import java.util.Vector;

/**
 * The namespaces declared on one element, and how many elements without declarations have been
 * opened inside it.
 */
public class ParseState {
	public Vector<Namespace> namespaces = new Vector<Namespace>();
	public int nesting;

	public void addNamespace(Namespace ns) {
		this.namespaces.add(ns);
	}

	public void incrementNesting() {
		this.nesting++;
	}

	/**
	 * The namespace declared without a prefix, or null.
	 */
	public Namespace getDefaultNamespace() {
		for (Namespace ns : this.namespaces) {
			if (ns.getPrefix().length() == 0)
				return ns;
		}
		return null;
	}

	public Namespace findByIndex(int index) {
		for (Namespace ns : this.namespaces) {
			if (ns.index == index)
				return ns;
		}
		return null;
	}
}

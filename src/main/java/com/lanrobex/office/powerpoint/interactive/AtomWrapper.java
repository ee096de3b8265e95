/*
 * Stores one OptionEntry and nothing else; it is the element type of RecordListAtom's entries
 * array.
 */
package com.lanrobex.office.powerpoint.interactive;

public class AtomWrapper {
	
	public AtomWrapper(OptionEntry atom) {
		this.atom = atom;
	}
	
	private OptionEntry atom;

	public OptionEntry getAtom() {
		return atom;
	}

	public void setAtom(OptionEntry atom) {
		this.atom = atom;
	}

}

/*
 * Groups the three structures that TripleListAtom reads for each entry (a BulletStyle, an
 * OptionalIntAtom and a StyleEntry) in the order they sit in the data.
 */
package com.lanrobex.office.powerpoint.interactive;

/**
 * Triple for a TripleList Atom.
 * 
 */
public class EntryTriple {
	private BulletStyle first;
	private OptionalIntAtom second;
	private StyleEntry third;

	/**
	 * Stores the given objects by reference.
	 */
	public EntryTriple(BulletStyle first, OptionalIntAtom second,
			StyleEntry third) {
		super();
		this.first = first;
		this.second = second;
		this.third = third;
	}

	public BulletStyle getFirst() {
		return first;
	}

	public void setFirst(BulletStyle first) {
		this.first = first;
	}

	public OptionalIntAtom getSecond() {
		return second;
	}

	public void setSecond(OptionalIntAtom second) {
		this.second = second;
	}

	public StyleEntry getThird() {
		return third;
	}

	public void setThird(StyleEntry third) {
		this.third = third;
	}
}

/*
 * Abstract part identified by a name that may be null; equals and hashCode use only the runtime
 * class and that name.
 */
package com.lanrobex.office.powerpoint.document;

import com.lanrobex.office.powerpoint.PPTContext;

public abstract class NamedPart extends ContextualPart {

	protected String name;

	protected NamedPart(PPTContext context, String name) {
		super(context);
		this.name = name;
	}

	/**
	 * Gets the name this part identifies as.
	 * 
	 * @return the name this part identifies as, possibly <b>null</b>
	 */
	public String getName() {
		return this.name;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null name hashes as 0, giving 31 overall, and two null-named parts of the same class
		// are equal.
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		NamedPart other = (NamedPart) obj;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}

}

/*
 * Wraps a UUID as a Property; matches is true only for another UuidValue whose id equals this one
 * under UUID.equals.
 */
package com.lanrobex.office.powerpoint.property;

import java.util.UUID;

public class UuidValue implements Property {
	private static final long serialVersionUID = -7797034399647712894L;
	private UUID id;

	public UuidValue(UUID id) {
		super();
		this.id = id;
	}

	public UUID getId() {
		return id;
	}

	@Override
	public boolean matches(Property other) {
		return UuidValue.class.isInstance(other) ?
				((UuidValue)other).id.equals(id) :
					false;
	}
	
}

/*
 * Wraps a ConstantSource and defers to it: resolve passes the FontScheme through to the source,
 * matches requires the very same source object, and getAccessor returns the source's getFormat
 * result rather than the source itself.
 */
package com.lanrobex.office.powerpoint.property;

import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;

public class PropertyReference<T extends Property> implements Property {
	private static final long serialVersionUID = -5502424321291399737L;

	public static <T extends Property> PropertyReference<T> of(ConstantSource<T> accessor) {
		return new PropertyReference<T>(accessor);
	}
	private ConstantSource<T> accessor;
	
	public PropertyReference(ConstantSource<T> accessor) {
		super();
		this.accessor = accessor;
	}
	
	public T resolve(FontScheme pptContext) {
		return accessor.resolve(pptContext);		
	}
	@Override
	public boolean matches(Property other) {
		return PropertyReference.class.isInstance(other) && ((PropertyReference<?>)other).accessor == accessor;
	}
	public Color2 getAccessor() {
		return accessor.getFormat();
	}

}

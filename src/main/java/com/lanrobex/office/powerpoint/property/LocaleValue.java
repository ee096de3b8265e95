/*
 * Property holding a locale tag string, compared by string equality.
 */
package com.lanrobex.office.powerpoint.property;

import java.util.Locale;

public class LocaleValue implements Property {

	private static final long serialVersionUID = -5960553699644903818L;

	@Override
	public boolean matches(Property pv) {
		return pv instanceof LocaleValue ? localeTag
				.equals(((LocaleValue) pv).localeTag) : false;
	}

	/**
	 * Built once at class load from the default locale, e.g. "en" + "-" + "US" gives "en-US"; an
	 * empty country leaves a trailing dash.
	 */
	public static final LocaleValue DEFAULT_LOCALE = new LocaleValue(
			Locale.getDefault().getLanguage() + "-"
					+ Locale.getDefault().getCountry());

	public LocaleValue() {
	}

	private String localeTag;

	public LocaleValue(final String localeTag) {
		this.localeTag = localeTag;
	}

	public String getLocaleTag() {
		return this.localeTag;
	}

	@Override
	public String toString() {
		return getLocaleTag();
	}

}

/*
 * Android instrumentation test base that, in setUp, fetches the Instrumentation the first time and
 * keeps it in a private field.
 */
package com.lanrobex.office.powerpoint.testing;

import android.app.Instrumentation;
import android.test.InstrumentationTestCase;

public class PowerPointTestCase extends InstrumentationTestCase {

	private Instrumentation instrumentation;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		if (instrumentation == null) {
			instrumentation = getInstrumentation();
		}
	}

}

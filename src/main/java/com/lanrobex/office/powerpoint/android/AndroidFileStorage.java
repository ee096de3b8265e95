/*
 * A concrete storage host that inherits all of its behaviour from AndroidFileStorageProvider.
 */
package com.lanrobex.office.powerpoint.android;

import android.content.Context;

public class AndroidFileStorage  extends AndroidFileStorageProvider {

	public AndroidFileStorage(Context context) {
		super(context);
	}

}

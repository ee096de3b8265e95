/*
 * Maps numeric message ids to fixed English text; ids 102 and 103 return the same wording, and any
 * other id returns an empty string.
 */
package com.lanrobex.office.powerpoint.android;

import android.content.Context;

import com.lanrobex.office.powerpoint.IMessageProvider;

public class AndroidMessageProvider implements IMessageProvider {

	private Context context;

	public AndroidMessageProvider(Context context) {
		this.context = context;
	}

	@Override
	public String getMessage(int id) {

		switch (id) {
		case 101:
			return "File not exist.";
		case 102:
			return "Fail to open file.";
		case 103:
			return "Fail to open file.";
		default:
			return "";
		}
		
	}

}

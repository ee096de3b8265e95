/*
 * Supplies fixed app details: a debug switch that is always true, a constant tracking id and a
 * constant display name, with the context argument ignored.
 */
package com.lanrobex.office.powerpoint;

import android.content.Context;

public class AppInfo {

	public static final boolean DEBUG = true;
	
	public static AppInfo create(Context context) {
		return new AppInfo(context);
	}
	
	private AppInfo(Context context) {
	}
	
	public String getTrackingId() {
		return "UA-00000000-0";
	}
	
	public String getDisplayName() {
		return "示例软件有限公司DemoBox";
	}
	
}

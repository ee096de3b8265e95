/*
 * Answers every system colour lookup with opaque black, whatever key is passed in.
 */
package com.lanrobex.office.powerpoint.android;

import android.graphics.Color;

import com.lanrobex.office.powerpoint.ISystemColorProvider;

public class AndroidSystemColorProvider implements ISystemColorProvider {
	
	@Override
	public int getRGBColor(SystemColorKey key) {
		return Color.BLACK;
	}
	

}

/*
 * Maps a system color key to an int RGB value; the key enum has one constant.
 */
package com.lanrobex.office.powerpoint;

public interface ISystemColorProvider {

	int getRGBColor(SystemColorKey key);

	enum SystemColorKey {

		Stub;
	}

}

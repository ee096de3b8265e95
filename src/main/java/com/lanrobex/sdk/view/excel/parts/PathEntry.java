/*
 * Holds a name and a path resolved against a base through PathUtil.resolve. compareByName uses
 * String ordering and throws if either name is null.
 */
package com.lanrobex.sdk.view.excel.parts;

public class PathEntry {
	public String name;
	public String resolvedPath;

	{
		name = null;
		resolvedPath = null;
	}

	public int compareByName(PathEntry second) {
		return name.compareTo(second.name);
	}

	public void setName(String value) {
		name = null;
		if (value != null) {
			name = new String(value);
		}
	}

	public void resolve(String path, String basePath) {
		resolvedPath = PathUtil.resolve(path, basePath);
	}
}

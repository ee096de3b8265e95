/*
 * Name and path pair whose setters store a copy or null. isComplete is true once both are set,
 * clear empties both, and compareByName needs both names non-null.
 */
package com.lanrobex.sdk.view.excel.parts;

public class PathPair {
	String name = null;
	String path = null;

	public void setName(String sequenceName) {
		name = null;
		if (sequenceName != null) {
			name = new String(sequenceName);
		}
	}

	public void setPath(String localPath) {
		path = null;
		if (localPath != null) {
			path = new String(localPath);
		}
	}

	public int compareByName(PathPair second) {
		return name.compareTo(second.name);
	}

	public void clear() {
		path = null;
		name = null;
	}

	public boolean isComplete() {
		return name != null && path != null;
	}
}

/*
 * Resolves a relative part path against a base directory path that ends in a slash.
 */
package com.lanrobex.sdk.view.excel.parts;

public class PathUtil {
	public static String resolve(String path, String base) {
		String result = null;
		if (path != null) {
			if (base != null) {
				int length = base.length();
				int index = length - 1;
				String dotDotSlash = new String("../");
				int comparisonLength = 3;
				// Each leading ../ moves index back to the previous slash in the base. With base
				// xl/drawings/ and path ../media/a.png, index stops at 2, giving xl/media/a.png. A
				// leading slash drops the base, climbing past the start keeps only the path, and a
				// null base returns a copy of the path.
				while (path.startsWith(dotDotSlash)) {
					path = path.substring(comparisonLength);
					do {
						index--;
					} while (index >= 0 && base.charAt(index) != '/');
				}
				String localResult = new String();
				if (path.startsWith("/")) {
					localResult = path.substring(1);
				} else if (index <= 0) {
					localResult = localResult.concat(path);
				} else {
					index++;
					localResult = base.substring(0, index).concat(path);
				}
				result = localResult;
			} else {
				result = new String(path);
			}
		}
		return result;

	}
}

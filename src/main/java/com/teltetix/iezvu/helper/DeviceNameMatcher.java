/*
 * Tests a lowercased name against regular expressions. String.matches needs the whole name to fit
 * a pattern, and the first pattern that fits ends the loop.
 */
package com.teltetix.iezvu.helper;

public class DeviceNameMatcher {

	/**
	 * Example: "room-a1b2c3" fits the first pattern as "room", a dash and six characters; any
	 * six-character name fits ".{6}".
	 */
	private static final String[] hiddenNamePatterns = {
			"(.+)-.{6}(-.+)?$",
			"anycast.*",
			"jyd-.{6}",
			"wecast.*",
			".{6}",
			"[a-z].*-[0-9]{6}-.*",
			"[a-z].*-[0-9]{6}"
	};
	
	private static final String[] hexIdPatterns = {
		 "^.*[-_#][A-Fa-f0-9]{8}$"
		};
	
	
	/**
	 * A null name counts as a match.
	 */
	public static boolean matchesKnownPattern(String name) {
		if (name!= null) {
			String ssid = name.toLowerCase();
			for (String pattern: hiddenNamePatterns) {
				if (ssid.matches(pattern)) {
					return true;
				}
			}
			return false;
		}
		return true;

	}
        
        
	public static boolean endsWithHexId(String name){
		boolean result = false;
		for (String pattern: hexIdPatterns) {
			if (name.toLowerCase().matches(pattern)) {
				result = true;
				break;
			}
		}
		
		return result;
	}
}

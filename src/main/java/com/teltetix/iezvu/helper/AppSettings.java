/*
 * Keeps app-wide settings in static fields, so every caller shares one copy without creating an
 * instance. Each setter overwrites its field as given and each getter returns it. Mode, level and
 * count start at 1, label at an empty string and enabled at true.
 */
package com.teltetix.iezvu.helper;

public class AppSettings {
	private static int mode = 1;
	private static int level = 1;
	private static int count = 1;
	private static String label = "";
    private static boolean enabled = true;
    
	public static void setMode(int mode) {
		AppSettings.mode = mode;
	}
	
    public static int getMode() {
    	return AppSettings.mode;
    }
    
    /**
     * Fixed value, with no field or setter behind it.
     */
    public static int getVersion() {
    	return 2;
    }
    
    public static int getLevel() {
    	return level;
    }
    
    public static void setLevel(int level) {
    	AppSettings.level = level;
    }
   
    public static int getCount() {
    	return AppSettings.count;
    }
    
    public static void setCount(int count) {
    	AppSettings.count = count;
    }
    
    public static String getLabel() 
    {
    	return label;
    }
    
    public static void setLabel(String label) 
    {
    	AppSettings.label = label;
    }
    
    public static boolean isEnabled() {
        return enabled;
    }
    
    public static void setEnabled(boolean e) {
        enabled = e;
    }
}

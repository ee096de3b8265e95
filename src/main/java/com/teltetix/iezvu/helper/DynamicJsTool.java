package com.teltetix.iezvu.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.teltetix.util.AppUtils;
import com.delta.qumicast.R;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Provides the JavaScript used to detect dynamic video on a web page and its version.
 * 
 */
public class DynamicJsTool {
	private String scriptSource;
	private String savedVersion;
	
	public DynamicJsTool(Context context) {
		scriptSource = readScript(context);
		savedVersion = loadSavedVersion(context, scriptSource);
	}
	
	/**
	 * Extracts the version number for the given JavaScript.
	 * 
	 * @param jsScript
	 * @return
	 */
	public String extractVersion(String jsScript) {
		// The captured group runs to the last semicolon on the line and keeps everything before
		// it, for example "1.2; x;" captures "1.2; x".
		Pattern pattern = Pattern.compile("AM_JAVASCRIPT_VERSION\\s*:\\s*(.*);");
		Matcher matcher = pattern.matcher(jsScript);
		if (matcher.find()) {
			return matcher.group(1);
		} else {
			return null;
		}
	}

	public String getScriptSource() {
		return scriptSource;
	}

	public String getSavedVersion() {
		return savedVersion;
	}
	
	/**
	 * @return
	 * 		The version of the script to be used. 
	 */
	public String getVersion() {
		return chooseVersion(getSavedVersion(), getScriptSource());
	}
	
	private String chooseVersion(String savedVersion, String sourceVersion) {
		// The saved version is used only when the bundled script's version sorts at or before it,
		// as the pages compare them when they choose the script to inject.
		String saved = savedVersion != null ? extractVersion(savedVersion) : null;
		String source = sourceVersion != null ? extractVersion(sourceVersion) : null;
		if (saved != null && source != null && source.compareTo(saved) <= 0) {
			return trimVersion(saved);
		} else {
			return trimVersion(source);
		}
	}
	
	private String trimVersion(String version) {
		// Throws if the version is null or has no semicolon, so the script's version line needs at
		// least two semicolons.
		return version.substring(0, version.indexOf(";"));
	}
	
	private String readScript(Context context) {
		// On a read failure the script is empty, and extracting a version from it yields null.
		String scriptSource = "";
		try {
			scriptSource = AppUtils.readStreamToString(context.getResources().openRawResource(
					R.raw.detect_dynamic_video));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return scriptSource;
	}

	private String loadSavedVersion(Context context, String defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences("com.teltetix.ezdisplay.detect_dynamic_video_js_preference_key", Context.MODE_PRIVATE);
		// The bundled script is the default, so without a saved value the saved and bundled texts
		// are equal.
		return prefs.getString("com.teltetix.ezdisplay.detect_dynamic_video_js_preference_key", defaultValue);
	}
}

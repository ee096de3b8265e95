/*
 * Static helpers for building HTTP/1.1 responses: a fixed table of status lines that each already
 * end in CR LF, a formatter for GMT dates, and a lookup from small integer codes to state names.
 */
package com.app.http;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class HttpUtils {
	/**
	 * Filled once in the static block, and codes missing from it make getStatusLine return null.
	 */
	private static Map<Integer, String> STATUS_LINES;
	private static SimpleDateFormat DATE_FORMAT;
	
	public static final String STATES[] = { "playing","paused","loading","stopped" };
	
	static {
		STATUS_LINES = new HashMap<Integer, String>();
		STATUS_LINES.put(200, "HTTP/1.1 200 OK\r\n");
		STATUS_LINES.put(101, "HTTP/1.1 101 Switching Protocols\r\n");
		STATUS_LINES.put(501, "HTTP/1.1 501 Not Implemented\r\n");
		STATUS_LINES.put(401, "HTTP/1.1 401 Unauthorized\r\n");
		STATUS_LINES.put(404, "HTTP/1.1 404 Not Found\r\n");
		STATUS_LINES.put(405, "HTTP/1.1 405 Method Not Allowed\r\n");
		STATUS_LINES.put(412, "HTTP/1.1 412 Precondition Failed\r\n");
		
		// Locale.US keeps day and month names in English whatever the default locale is, and the
		// GMT zone makes the literal GMT suffix true.
		DATE_FORMAT = new SimpleDateFormat("E, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
		DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
	}
	
	public static String getStatusLine(int status) {
		return STATUS_LINES.get(status);
	}
	
	public static String formatDate(Date date) {
		return DATE_FORMAT.format(date);
	}
	
	/**
	 * Codes 0 to 3 index STATES, so 2 gives "loading"; any other code skips the switch and returns
	 * null.
	 */
	public static String getState(int code){
		String state=null;
		switch (code) {
		case 0:
		case 1:
		case 2:
		case 3:
			state=STATES[code];
			break;
		}
		return state;
	}
}

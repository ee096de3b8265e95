/*
 * Holds both the request data gathered for one exchange (method, host, path, request headers,
 * cookies, raw body) and the response to send, and renders the response head as a string.
 * buildResponse takes the status line and date from HttpUtils, adds the response headers map and a
 * computed Content-Length, and appends the text body when no byte body is set. The three maps are
 * created once in the constructor and their getters return those same objects, so callers fill
 * them in place.
 */
package com.app.http;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HttpResponse2 {
	
	private int statusCode;
	private String method;
	private String host;
	private String path;
	private Map<String, String> requestHeaders ;
	private Map<String, String> cookies ;
	private Map<String, String> responseHeaders ;
	private byte[] rawBody;
	private byte[] body;
	private boolean keepAlive;
	private boolean chunked;
	private String textBody;
	private int declaredLength;

	public HttpResponse2() {
		requestHeaders = new HashMap<String, String>();
		cookies = new HashMap<String, String>();
		responseHeaders = new HashMap<String, String>();
	}
	public byte[] getBody() {
		return body;
	}

	public void setBody(byte[] bytes) {
		this.body = bytes;
	}

	/**
	 * Length comes from the byte body if set, else from the UTF-8 size of the text body, else 0. A
	 * byte body is counted but never appended, so its bytes are not part of the returned string.
	 */
	public String buildResponse() {
		int length;
		if (body != null) {
			length = body.length;
		} else if (textBody != null){
			// Count the UTF-8 encoded bytes, not chars, so non-ASCII text gets its full length.
			length = textBody.getBytes(StandardCharsets.UTF_8).length;
		} else{
			length = 0;
		}
		StringBuffer builder = new StringBuffer();
		builder.append(HttpUtils.getStatusLine(statusCode));
		// Custom headers come out in HashMap iteration order, which is unspecified, and Date and
		// Content-Length always follow them.
		for (Map.Entry<String, String> entry : responseHeaders.entrySet()) {
			builder.append(entry.getKey()).append(": ").append(entry.getValue());
			builder.append('\r').append('\n');
		}
		builder.append("Date: ").append(HttpUtils.formatDate(new Date()));
		builder.append('\r').append('\n');
		// The CR LF finishing this header is followed by one more CR LF, which ends the header
		// block, so anything appended after it is the body.
		builder.append("Content-Length: ").append(length).append('\r');
		builder.append('\n').append('\r').append('\n');
		
		// Text goes in only when there is no byte body and it is non-empty; for example, a text
		// body of "é" gives Content-Length 2 followed by that one character.
		if (body == null && length > 0){
			builder.append(textBody);
		}
		return builder.toString();
	}
	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}
	
	public void setHost(String value) { this.host = value; }

	public Map<String, String> getRequestHeaders() {
		return requestHeaders;
	}

	public Map<String, String> getCookies() {
		return cookies;
	}

	public Map<String, String> getResponseHeaders() {
		return responseHeaders;
	}

	public byte[] getRawBody() {
		return rawBody;
	}

	public void setRawBody(byte[] rawBody) {
		this.rawBody = rawBody;
	}
	public void setKeepAlive(boolean keepAlive) { this.keepAlive = keepAlive; }

	public boolean isChunked(){ 
		return chunked; 
	}
	
	public void setChunked(boolean chunked){ 
		this.chunked = chunked; 
	}
	
	public void setTextBody(String message) { 
		this.textBody = message; 
	}
	
	public int getDeclaredLength() { 
		return declaredLength; 
	}
	public void setDeclaredLength(int declaredLength){
		this.declaredLength=declaredLength;
	}
}

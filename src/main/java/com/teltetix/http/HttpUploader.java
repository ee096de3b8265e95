package com.teltetix.http;

import com.teltetix.util.AppUtils;
import com.teltetix.util.AppUtils2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads a stream as a multipart/form-data file field to a device's upload script.
 */
public class HttpUploader {
	private static final String BOUNDARY = "----HttpUploaderBoundary";

	/**
	 * Posts the stream as the file fileName to baseUrl + path and returns the answer's text.
	 */
	public static String upload(InputStream in, String fileName, String baseUrl, String path) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
		try {
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			OutputStream out = connection.getOutputStream();
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			AppUtils2.copyStream(in, out);
			out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			out.close();
			return AppUtils.readStreamToString(connection.getInputStream());
		} finally {
			connection.disconnect();
		}
	}
}

package com.teltetix.rpc.client;

import com.thetransactioncompany.jsonrpc2.JSONRPC2Notification;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Request;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Response;
import com.thetransactioncompany.jsonrpc2.client.JSONRPC2Session;
import com.thetransactioncompany.jsonrpc2.client.JSONRPC2SessionException;
import com.thetransactioncompany.jsonrpc2.client.JSONRPC2SessionOptions;

import java.net.URL;

/**
 * JSON-RPC 2.0 over HTTP POST to one URL, with bounded connect and read times. Once closed, every
 * call fails.
 */
public class JsonRpcClient {
	public static final int CONNECT_TIMEOUT_MS = 5000;
	public static final int READ_TIMEOUT_MS = 5000;

	private volatile JSONRPC2Session session;

	public JsonRpcClient(URL url) {
		session = new JSONRPC2Session(url);
		JSONRPC2SessionOptions options = session.getOptions();
		options.setConnectTimeout(CONNECT_TIMEOUT_MS);
		options.setReadTimeout(READ_TIMEOUT_MS);
	}

	public JSONRPC2Response sendRequest(JSONRPC2Request request) throws JSONRPC2SessionException {
		return openSession().send(request);
	}

	public void sendNotification(JSONRPC2Notification notification) throws JSONRPC2SessionException {
		openSession().send(notification);
	}

	public void close() {
		session = null;
	}

	private JSONRPC2Session openSession() throws JSONRPC2SessionException {
		JSONRPC2Session s = session;
		if (s == null) {
			throw new JSONRPC2SessionException("client closed", JSONRPC2SessionException.NETWORK_EXCEPTION, null);
		}
		return s;
	}
}

/*
 * Network state checks and a host lookup with a time limit. Connectivity comes from
 * ConnectivityManager. The hotspot state comes from a WifiManager method found by reflection and
 * cached in a static field. resolveHost runs the blocking DNS lookup on a worker thread so the
 * caller waits at most the timeout.
 */
package com.teltetix.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class NetworkUtil {
	private static Method wifiApMethod = null;

	public static boolean isNetworkConnected(Context context){
		ConnectivityManager conn = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(conn!=null){
			// False when there is no active network.
			return conn.getActiveNetworkInfo()!=null && conn.getActiveNetworkInfo().isConnectedOrConnecting();
		}
		return false;
	}

	public static boolean isWifiApEnabled(Context context){
		boolean result = false;
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if(wifiApMethod==null){
			try {
				wifiApMethod = wifi.getClass().getMethod("isWifiApEnabled");
				// The method is kept only if it returns boolean, so the cast below holds; if
				// lookup fails the field stays null, the call returns false and the next call
				// retries.
				if(wifiApMethod.getGenericReturnType()!=boolean.class){
					wifiApMethod = null;
				}
			} catch (SecurityException e1) {
				e1.printStackTrace();
			} catch (NoSuchMethodException e1) {
				e1.printStackTrace();
			}	
		}

		if (wifiApMethod != null) {
			try {
				result = (Boolean) wifiApMethod.invoke(wifi);
			}  catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	public static InetAddress resolveHost(String hostname, long timeout) throws UnknownHostException {
		HostResolver hostResolver = new HostResolver(hostname);
		Thread thread = new Thread(hostResolver);
		thread.start();
		try {
			// After the timeout the worker keeps running but its late result is ignored; a timeout
			// of 0 waits until the lookup ends.
			thread.join(timeout);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		InetAddress result = hostResolver.getResolved();
		if (result == null) {
			throw new UnknownHostException();
		}
		return result;
	}

	private static class HostResolver implements Runnable {
		private InetAddress resolved;
		private String host;

		public HostResolver(String node) {
			host = node;
		}

		@Override
		public void run() {
			try {
				setResolved(InetAddress.getByName(host));
			} catch (UnknownHostException e) {
			}
		}

		public synchronized void setResolved(InetAddress resolved) {
			this.resolved = resolved;
		}

		public synchronized InetAddress getResolved() {
			return resolved;
		}
	}
}

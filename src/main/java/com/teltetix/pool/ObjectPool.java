/*
 * Shares one Device per kind, address and port across callers by reference counting. acquire
 * returns the pooled Device and raises its count, or builds a new one with count 1. Each acquire
 * must be matched by one release. The last release removes the pool entry, stops the device and
 * drops its count. Both maps are static and shared by every caller.
 */
package com.teltetix.pool;

import android.os.Build;

import java.util.HashMap;

/**
 * 記錄所有的連線，避免產生多個相同位置的連線
 * 有新的連線要求得時候會檢查這個資料表，有的話會將RefCount加1，請求要停止的時候會將RefCount減1，如果歸零的話就停止連線，然後將它從資料表中拿掉。
 */
public class ObjectPool {
	/**
	 * Use count per pooled device: set to 1 when the device is created and removed when it falls
	 * to 0.
	 */
	private static HashMap<Device, Integer> refCounts = new HashMap<Device, Integer>();
	private static HashMap<PoolKey, Device> instances = new HashMap<PoolKey, Device>();

	/**
	 * 如果是已有的連線，會直接回傳該 Object，否則會新建連線
	 */
	public static Device acquire(String key, String serviceAddress,
										  int servicePort) {

		// Looked up by the caller's key, address and port; new entries below are stored under the
		// values the device reports for itself.
		Device device = instances.get(new PoolKey(key, serviceAddress, servicePort));
		if (device != null) {
			// 找到已存在的連線, 傳回 device, 並將 refCount +1
			int refCount = refCounts.get(device);
			refCounts.put(device, refCount + 1);
			return device;
		}

		// Only the key "2" yields a ModelDevice, which also receives the handset model name from
		// Build.MODEL; a null or any other key yields a plain Device.
		if (key != null && key.equals("2")) {
			device = new ModelDevice(serviceAddress, servicePort, Build.MODEL);
		} else {
			device = new Device(serviceAddress, servicePort);
		}

		// 沒找到底任何已存在的連線，新建一個 device，並將 refCount 設為 1
		instances.put(
				new PoolKey(device.getKind(), device.getAddress(), device.getPort()),
				device);
		refCounts.put(device, 1);
		return device;
	}

	/**
	 * 釋放連線，對應 acquire()
	 */
	public static void release(Device device) {
		// Releasing a device that is not pooled, or is already fully released, does nothing.
		if (!refCounts.containsKey(device)) return;
		int refCount = refCounts.get(device) - 1;

		// Example: two acquires give count 2; the first release stores 1, the second reaches 0 and
		// tears the device down.
		if (refCount == 0) {
			// 如果 refCount 為0，移除該連線，並呼叫停止連線。
			instances.remove(new PoolKey(device.getKind(), device.getAddress(), device.getPort()));
			device.stop();
			refCounts.remove(device);
		} else
			refCounts.put(device, refCount);
	}

	private static class PoolKey {
		private String kind;
		private String address;
		private int port;

		PoolKey(String kind, String address, int port) {
			this.kind = kind;
			this.address = address;
			this.port = port;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (!(o instanceof PoolKey)) return false;

			PoolKey poolKey = (PoolKey) o;

			if (port != poolKey.port) return false;
			if (address != null ? !address.equals(poolKey.address) : poolKey.address != null)
				return false;
			return !(kind != null ? !kind.equals(poolKey.kind) : poolKey.kind != null);

		}

		@Override
		public int hashCode() {
			// Mixes port, address and kind with the 31-multiplier scheme, treating null fields as
			// 0 so it stays consistent with equals.
			int result = port + 13330;
			result = 31 * result + (address != null ? address.hashCode() : 0);
			result = 31 * result + (kind != null ? kind.hashCode() : 0);
			return result;
		}
	}
}

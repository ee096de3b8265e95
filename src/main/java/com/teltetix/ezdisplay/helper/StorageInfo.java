package com.teltetix.ezdisplay.helper;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The mounted storages the system lists in /proc/mounts (vfat, sdcardfs and fuse mounts under
 * /storage or /mnt), with the primary external storage marked.
 */
public class StorageInfo {

	public static class StorageEntry {
		public final String path;
		public final boolean primary;

		public StorageEntry(String path, boolean primary) {
			this.path = path;
			this.primary = primary;
		}
	}

	public static List<StorageEntry> getStorageEntries() {
		List<StorageEntry> entries = new ArrayList<StorageEntry>();
		String primary = Environment.getExternalStorageDirectory().getAbsolutePath();
		entries.add(new StorageEntry(primary, true));
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("/proc/mounts"));
			String line;
			while ((line = reader.readLine()) != null) {
				String[] fields = line.split(" ");
				if (fields.length < 3) {
					continue;
				}
				String path = fields[1];
				String type = fields[2];
				boolean storageType = type.equals("vfat") || type.equals("sdcardfs") || type.equals("fuse") || type.equals("exfat");
				if (storageType && (path.startsWith("/storage/") || path.startsWith("/mnt/")) && !path.equals(primary)
						&& new File(path).canRead()) {
					entries.add(new StorageEntry(path, false));
				}
			}
		} catch (IOException e) {
			// no mount table: only the primary storage
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		return entries;
	}
}

/*
 * Presents one entry of a zip archive at a time as an InputStream. open loads the entry list
 * sorted by name. openEntry closes the current entry, finds the named one by binary search and
 * opens its data. The read and skip methods then pull from that entry and count bytes for progress
 * reports, closeEntry ends the entry, and closeFile releases the archive.
 */
package com.lanrobex.sdk.view.excel.parts;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipEntryStream extends java.io.InputStream {
	protected ZipFile zipFile = null;
	protected String fileName;
	/**
	 * Kept sorted by entry name in String order so findEntry can binary-search it.
	 */
	protected ArrayList<ZipEntry> entries;
	protected InputStream currentStream = null;

	// progress notification
	protected ProgressListener listener = null;
	protected long totalSize = 0;
	protected long bytesRead = 0;

	public interface ProgressListener {
		int getEnd();

		int getPosition();

		int getStart();

		void setPosition(int offset);
	}

	public ZipEntryStream() {
	}

	/**
	 * Must run before openEntry. An entry whose insertion throws a RuntimeException is printed and
	 * left out, and reading continues with the rest.
	 */
	public void open(String zipFileName) throws IOException {
		fileName = zipFileName;
		zipFile = new ZipFile(zipFileName);
		entries = new ArrayList<ZipEntry>();
		Enumeration<? extends ZipEntry> zipEntries = zipFile.entries();
		while (zipEntries.hasMoreElements()) {
			try {
				insertSorted(zipEntries.nextElement());
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The entry goes before the first greater name, so a, c plus b gives a, b, c, and equal names
	 * keep their arrival order.
	 */
	protected void insertSorted(ZipEntry entry) {
		if (entry != null) {
			int count = entries.size();
			if (count > 0) {
				boolean inserted = false;
				String entryName = entry.getName();
				for (int i = 0; i < count; i++) {
					ZipEntry current = entries.get(i);
					if (entryName.compareTo(current.getName()) < 0) {
						entries.add(i, entry);
						inserted = true;
						break;
					}
				}
				if (!inserted) {
					entries.add(count, entry);
				}
			} else {
				entries.add(entry);
			}
		}
	}

	/**
	 * Resetting totalSize stops progress reports until another entry opens.
	 */
	public void closeEntry() {
		if (currentStream != null) {
			try {
				currentStream.close();
				totalSize = 0;
			} catch (IOException e) {
				currentStream = null;
			}
		}
	}

	// binary search over the entries sorted by name
	protected ZipEntry findEntry(String name) {
		// first and last move onto the probe rather than past it, so the loop stops with them
		// adjacent and both are checked afterwards. Stored names have backslashes turned into
		// slashes before comparing. Example: with five entries and a match at index 4, probes 2
		// and 3 leave first 3 and last 4, and the last check matches. Returns null for a null
		// name, an empty list or no match.
		ZipEntry entry = null;
		if (name != null) {
			int count = entries.size();
			if (count > 0) {
				boolean found = false;
				int first = 0;
				int last = count - 1;
				do {
					int index = (last + first) / 2;
					ZipEntry entryTestResult = entries.get(index);
					String testValue = entryTestResult.getName();
					if (testValue.contains("\\")) {
						testValue = testValue.replaceAll("\\\\", "/");
					}
					int compareResult = name.compareTo(testValue);
					if (compareResult < 0) {
						last = index;
					} else if (compareResult > 0) {
						first = index;
					} else {
						entry = entryTestResult;
						found = true;
						break;
					}
					if (last - first <= 1) {
						break;
					}
				} while (true);

				if (!found) {
					ZipEntry firstEntryResult = entries.get(first);
					if (name.compareTo(firstEntryResult.getName().replace('\\', '/')) != 0) {
						ZipEntry lastEntryResult = entries.get(last);
						if (name.compareTo(lastEntryResult.getName().replace('\\', '/')) == 0) {
							entry = lastEntryResult;
						}
					} else {
						entry = firstEntryResult;
					}
				}
			}
		}
		return entry;
	}

	/**
	 * Returns false when the name is not found or its data cannot be opened. Byte counters restart
	 * for each opened entry.
	 */
	public boolean openEntry(String name) {
		boolean success = false;
		closeEntry();
		ZipEntry zipEntry = findEntry(name);
		if (zipEntry != null) {
			totalSize = zipEntry.getSize();
			bytesRead = 0;
			try {
				currentStream = zipFile.getInputStream(zipEntry);
				success = true;
			} catch (IOException e) {
				currentStream = null;
				success = false;
			}
		}
		return success;
	}

	public void setProgressListener(ProgressListener progressListener) {
		listener = progressListener;
	}

	/**
	 * Acts only with a listener, a known positive entry size, and getEnd below getStart. It
	 * computes start + bytesRead*(end-start)/totalSize and moves the position only forward.
	 */
	protected void reportProgress() {
		if (listener != null && totalSize > 0) {
			int begin = listener.getStart();
			int end = listener.getEnd();
			if (end < begin) {
				int pos = listener.getPosition();
				int progressOffset = begin + (int) (bytesRead * (end - begin) / totalSize);
				if (progressOffset > pos) {
					listener.setPosition(progressOffset);
				}
			}
		}
	}
	
	/**
	 * Releases the zip file once every part has been read. close() is not used for this, because
	 * the XML parser closes its input after each part.
	 */
	public void closeFile() throws IOException {
		closeEntry();
		if (zipFile != null) {
			zipFile.close();
		}
	}

	/**
	 * Closes the entry and the archive when the object is collected, ignoring close errors.
	 */
	@Override
	protected void finalize() {
		closeEntry();
		try {
			zipFile.close();
		} catch (IOException e) {
		}
	}

	@Override
	public void mark(int readlimit) {
		super.mark(readlimit);
	}

	/**
	 * mark and reset fall through to InputStream, whose reset throws IOException, so a stream
	 * cannot be rewound.
	 */
	@Override
	public boolean markSupported() {
		return false;
	}

	/**
	 * Returns -1 when no entry is open and also on a failed read, because the IOException is
	 * swallowed.
	 */
	@Override
	public int read() throws IOException {
		int b = -1;
		if (currentStream != null) {
			try {
				b = currentStream.read();
				bytesRead++;
			} catch (IOException e) {
			}
		}
		return b;
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		int bytes = -1;
		if (buffer != null && currentStream != null) {
			bytes = readInto(buffer, buffer.length);
		}
		return bytes;
	}

	/**
	 * Reads up to length bytes into the buffer from offset 0 and reports progress after each read.
	 * Returns 0 for a null buffer, a non-positive length or no open entry.
	 */
	public int readInto(byte[] buffer, int length) throws IOException {
		int bytes = 0;
		if (buffer != null && length > 0) {
			if (currentStream != null) {
				try {
					bytes = currentStream.read(buffer, 0, length);
					bytesRead += bytes;
					reportProgress();
				} catch (IOException e) {
					throw e;
				}
			}
		}
		return bytes;
	}

	@Override
	public synchronized void reset() throws IOException {
		super.reset();
	}

	/**
	 * Skipped bytes count toward progress as if they were read, and the result is 0 when no entry
	 * is open.
	 */
	@Override
	public long skip(long byteCount) throws IOException {
		long bytes = 0;
		if (currentStream != null) {
			bytes = currentStream.skip(byteCount);
			bytesRead += bytes;
		}
		return bytes;
	}
}

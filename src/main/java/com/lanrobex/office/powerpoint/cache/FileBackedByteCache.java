/*
 * Holds a part's bytes behind a weak reference, so the garbage collector may reclaim them, and
 * keeps a file copy to reload them from. Callers store the bytes with setCache and write the copy
 * with writeToFile. load, and getContent through it, then return the cached array while it is
 * still reachable, and otherwise reread the whole file and cache that array again.
 */
package com.lanrobex.office.powerpoint.cache;

import com.lanrobex.office.powerpoint.h.a.document.RecordType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;

public class FileBackedByteCache extends Entity<byte[]> {

	private static final long serialVersionUID = 2669489491953952150L;

	private WeakReference<byte[]> cachedBytes;

	private File file;

	private RecordType source;

	@Override
	public byte[] getContent() {
		return load();
	}

	public FileBackedByteCache(PartName pm) {
		super(pm);
	}

	/**
	 * Returns null when the bytes were reclaimed and the file cannot be opened or read; setCache
	 * must have run before the first call.
	 */
	public byte[] load() {
		byte[] ref = cachedBytes.get();
		if (ref == null) {
			// the cached bytes were collected, read them back from the file
			try {
				FileInputStream fis = new FileInputStream(file);
				ref = new byte[(int) file.length()];
				fis.read(ref);
				cachedBytes = new WeakReference<byte[]>(ref);
				fis.close();
			} catch (FileNotFoundException e) {
				ref = null;
			} catch (IOException e) {
				ref = null;
			}
		}

		return ref;

	}

	public void setCache(byte[] stream) {
		cachedBytes = new WeakReference<byte[]>(stream);
	}

	public void writeToFile(File file, byte[] bytes) {
		try {
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(bytes);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The file is recorded even when writing threw, so a later load reads whatever is on disk.
		this.file = file;
	}

	public RecordType getSource() {
		return source;
	}

	public void setSource(RecordType source) {
		this.source = source;
	}

}

/*
 * Entity holding a byte array behind a weak reference, with a file as backing store once saveTo
 * has run. load returns the cached array while the garbage collector has not cleared it; otherwise
 * it reads the whole file again and caches the new array. A name and a RecordType source are kept
 * with the bytes but play no part in loading.
 */
package com.lanrobex.office.powerpoint.cache;

import com.lanrobex.office.powerpoint.h.a.document.RecordType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 用于缓存文件内当前文档对象的字节流
 */
public class CachedBytesEntity extends Entity<byte[]> {

	private static final long serialVersionUID = 3157222521113548493L;
	private String name;
	private File file;
	private RecordType source;
	private WeakReference<byte[]> cache;
	
	@Override
	public byte[] getContent() {
		return this.load();
	}
	
	public CachedBytesEntity(PartName key) {
		super(key);
	}
	
	/**
	 * Returns null when nothing is cached and no file is set, or when opening or reading the file
	 * fails.
	 */
	public byte[] load() {
		byte[] bytes = cache != null ? cache.get() : null;
		
		if (bytes == null && file != null) {
			try {
				FileInputStream fileInputStream = new FileInputStream(file);
				// The array size is file.length() cast to int, so the file length must fit in an
				// int.
				bytes = new byte[(int) file.length()];
				fileInputStream.read(bytes);
				cache = new WeakReference<byte[]>(bytes);
				fileInputStream.close();
			} catch (FileNotFoundException e) {
				bytes = null;
			} catch (IOException e) {
				bytes = null;
			}
		}
		
		return bytes;
	}
	
	/**
	 * Only a weak reference is kept. Unless the caller keeps the array or saveTo has set a file,
	 * load may return null after a collection.
	 */
	public void setBytes(byte[] bytes) {
		this.cache = new WeakReference<byte[]>( bytes );
	}
	
	/**
	 * Write errors are only printed, and the file is then recorded as the source for later load
	 * calls. The array itself is not cached here.
	 */
	public void saveTo(File file, byte[] bytes) {
		FileOutputStream output = null;
		try {
			output = new FileOutputStream(file);
			output.write(bytes);
			output.flush();
			output.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.file = file;
	}
	
	public File getFile() {
		return file;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public RecordType getSource() {
		return source;
	}
	
	public void setSource(RecordType source) {
		this.source = source;
	}
}

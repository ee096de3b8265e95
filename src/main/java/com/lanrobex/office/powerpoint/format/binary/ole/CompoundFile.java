package com.lanrobex.office.powerpoint.format.binary.ole;

import com.lanrobex.office.powerpoint.model.base.ReferencedElement;
import com.lanrobex.office.powerpoint.stream.ReadException;
import com.lanrobex.office.powerpoint.stream.ReadableSource;
import com.lanrobex.sdk.view.poi.d.e.CompoundStorage;
import com.lanrobex.sdk.view.poi.d.e.CompoundStreamInput;
import com.lanrobex.sdk.view.poi.d.e.CompoundFileReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An OLE2 compound file opened for reading, read by the common OLE2 reader. Each entry of the root
 * storage is handed out with its size and a source over its bytes.
 */
public class CompoundFile {

	private final File file;
	private CompoundStorage root;

	public CompoundFile(File file) {
		this.file = file;
	}

	/**
	 * Reads the file's directory and streams; fails when the file is not a compound file.
	 */
	public void open() throws ReadException {
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			root = new CompoundFileReader(in).getRoot();
		} catch (IOException e) {
			throw new ReadException(e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// the data has been read
				}
			}
		}
	}

	public void load() throws ReadException {
		open();
	}

	public void close() throws ReadException {
		root = null;
	}

	public long length() {
		return file.length();
	}

	/**
	 * The stream of the given name in the root storage.
	 */
	public ReferencedElement getEntry(String name) throws ReadException {
		if (root == null) {
			throw new ReadException("The compound file is not open");
		}
		byte[] bytes;
		try {
			CompoundStreamInput stream = root.openStream(name);
			bytes = new byte[stream.available()];
			stream.read(bytes, 0, bytes.length);
		} catch (IOException e) {
			throw new ReadException(e);
		}
		ReferencedElement entry = new ReferencedElement(name);
		entry.setSize(bytes.length);
		entry.setTarget(new ByteSource(bytes));
		return entry;
	}

	/**
	 * A readable source over the bytes of one stream.
	 */
	private static class ByteSource implements ReadableSource {
		private final byte[] data;
		private int position;

		ByteSource(byte[] data) {
			this.data = data;
		}

		@Override
		public int read(byte[] b) {
			return readRange(b, 0, b.length);
		}

		@Override
		public int readRange(byte[] b, int off, int len) {
			int n = Math.min(len, data.length - position);
			if (n <= 0) {
				return -1;
			}
			System.arraycopy(data, position, b, off, n);
			position += n;
			return n;
		}

		@Override
		public int readChunk(byte[] b, boolean eof) {
			return readRange(b, 0, b.length);
		}

		@Override
		public void close() {
		}

		@Override
		public void seek(int pos) {
			position = pos;
		}

		@Override
		public long length() {
			return data.length;
		}

		@Override
		public void open() {
		}

		@Override
		public int position() {
			return position;
		}

		@Override
		public byte readByte() throws ReadException {
			if (position >= data.length) {
				throw new ReadException("End of stream");
			}
			return data[position++];
		}
	}
}

/*
 * Names one entry of a zip archive with its content type and, as an ImageSource, opens that entry
 * as a stream on request. The ZipFile is shared, not owned: the constructors and setZipFile only
 * store the reference, and nothing here closes the archive. openStream looks the entry up by name
 * on each call and wraps the stream it gets in ZipEntryStream, which forwards reads, mark and
 * close to it.
 */
package com.lanrobex.sdk.word.demo.office.word.reader.docx;

import com.lanrobex.sdk.word.demo.office.word.layout.ImageSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipPart implements ImageSource {
	private static final long serialVersionUID = -1819407824381005257L;
	protected String entryName;
	protected String contentType;
	/**
	 * Transient, so a deserialized part has no archive until setZipFile is called, and
	 * openStream returns null until then.
	 */
	protected transient ZipFile zipFile;

	public ZipPart() {
	}

	/**
	 * The copy refers to the same ZipFile object as the source, so both read from one open
	 * archive.
	 */
	public ZipPart(ZipPart source) {
		this.entryName = source.entryName;
		this.contentType = source.contentType;
		this.zipFile = source.zipFile;
	}

	public ZipPart(ZipFile file, String name, String contentType) {
		this.entryName = name;
		this.zipFile = file;
		this.contentType = contentType;
	}

	@Override
	public String getName() {
		return entryName;
	}

	@Override
	public String getMimeType() {
		return contentType;
	}

	@Override
	public InputStream openStream() throws IOException {
		InputStream retval = null;
		if (zipFile != null) {
			ZipEntry entry = zipFile.getEntry(this.entryName);
			// The result is also null when the archive has no entry named entryName. A part made
			// with the no-argument constructor has a null name, and ZipFile.getEntry throws
			// NullPointerException for a null name once an archive is set.
			if (entry != null) {
				retval = new ZipEntryStream(zipFile.getInputStream(entry));
			}
		}
		return retval;
	}

	public void setZipFile(ZipFile zipFile) {
		this.zipFile = zipFile;
	}

	/**
	 * Stream wrapper for ZipEntry input streams
	 * 
	 */
	private class ZipEntryStream extends InputStream {
		InputStream input;
		byte buffer[];

		public ZipEntryStream(InputStream in) {
			this.input = in;
			this.buffer = new byte[4096];
		}

		@Override
		public int available() throws IOException {
			return input.available();
		}

		@Override
		public void close() throws IOException {
			// Closing the wrapper closes only this entry's stream, not the ZipFile it came from.
			input.close();
			super.close();
		}

		@Override
		public void mark(int readLimit) {
			input.mark(readLimit);
		}

		@Override
		public boolean markSupported() {
			return input.markSupported();
		}

		@Override
		public int read() throws IOException {
			return input.read();
		}

		@Override
		public int read(byte[] buffer) throws IOException {
			return input.read(buffer);
		}

		@Override
		public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
			return input.read(buffer, byteOffset, byteCount);
		}

		@Override
		public void reset() throws IOException {
			// the position is left unchanged
		}

		@Override
		public long skip(long byteCount) throws IOException {
			// skipping is not supported
			return -1;
		}
	}

	
}

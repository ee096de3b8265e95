/*
 * Classifies a document as DOC, DOCX or plain text from its bytes, falling back to its title or
 * name. A source that parses as a compound file is DOCX when it holds an EncryptedPackage entry
 * and DOC otherwise. Failing that, a ZIP local-header signature in the first four bytes means
 * DOCX. The file-based methods return UNKNOWN when nothing matches, whereas the stream-based ones
 * return null.
 */
package com.lanrobex.sdk.word.demo.office.word.loader2;

import com.lanrobex.sdk.view.poi.d.e.CompoundStorage;
import com.lanrobex.sdk.view.poi.d.e.CompoundFileReader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Class to detect file formats for application loaders.
 */
public class FormatDetector { 

	public static enum FileFormat {
		UNKNOWN,
		PLAIN_TEXT,
		DOC,
		DOCX
	};

	/**
	 * Little-endian value of the bytes 'P', 'K', 3, 4 that begin a ZIP local file header.
	 */
	private static final int ZIP_SIGNATURE = 0x04034b50;

	/**
	 * Detect ZIP-based formats (docx) by looking for ZIP signature at the start
	 * of the file.
	 */
	private static FileFormat detectZipFromFile(File file) throws IOException {
		FileInputStream in = new FileInputStream(file);
		// Bytes are combined little-endian; in a file shorter than four bytes, read returns -1,
		// which sets all bits, so the value never matches.
		int zipSignature = (in.read() << 0 | in.read() << 8 | in.read() << 16 | in
				.read() << 24);
		FileFormat format = zipSignature == ZIP_SIGNATURE ? FileFormat.DOCX
				: FileFormat.UNKNOWN;
		in.close();
		return format;
	}

	/**
	 * Detect ZIP-based formats (docx) by looking for ZIP signature at the start
	 * of the stream.
	 */
	private static FileFormat detectZipFromStream(InputStream in)
			throws IOException {
		int zipSignature = (in.read() << 0 | in.read() << 8 | in.read() << 16 | in
				.read() << 24);
		FileFormat format = zipSignature == ZIP_SIGNATURE ? FileFormat.DOCX
				: FileFormat.UNKNOWN;
		// The caller's stream is closed here whatever the result.
		in.close();
		return format;
	}

	public static FileFormat detectFormat(String title, String filePath)
			throws IOException {
		// Content wins over naming: only an UNKNOWN result from the bytes consults the title or
		// path.
		FileFormat format = detectFormatFromFile(new File(filePath));
		if (format == FileFormat.UNKNOWN)
			format = detectPlainText(title, filePath);
		return format;
	}

	public static FileFormat detectFormatWithName(String fileName,
			InputStream stream) throws IOException {
		FileFormat format = detectFormatFromStream(stream);
		// Stream detection returns null, not UNKNOWN, when nothing matches; the name then decides
		// plain text.
		if (format == null)
			format = detectPlainText(null, fileName);
		// UNKNOWN from the name test also becomes null, so this method never returns UNKNOWN.
		if (format == FileFormat.UNKNOWN)
			format = null;
		return format;
	}

	public static FileFormat detectFormatFromFile(File file)
			throws IOException {
		FileFormat format = probeFile(file);
		if (format == FileFormat.UNKNOWN)
			format = detectZipFromFile(file);
		return format;
	}

	public static FileFormat detectFormatFromStream(InputStream stream)
			throws IOException {
		// The probe reads the whole stream, so it is marked to be read again for the ZIP signature.
		stream = new BufferedInputStream(stream);
		stream.mark(Integer.MAX_VALUE);
		FileFormat format = probeStream(stream);
		if (format == FileFormat.UNKNOWN) {
			// Rewinds to the mark so the signature check reads the first bytes even after a failed
			// probe.
			stream.reset();
			format = detectZipFromStream(stream);
		}
		if (format == FileFormat.UNKNOWN)
			format = null;
		return format;
	}

	// -----------------------------------------------------------------------
	// Static methods

	private static FileFormat probeFile(File file) {
		FileFormat format;
		try {
			InputStream in = new FileInputStream(file);
			CompoundFileReader poifs = new CompoundFileReader(in);
			format = probePoiFileSystem(poifs);
			in.close();
			System.gc();
			System.runFinalization(); // release files
			System.gc();
		} catch (Exception exc) {
			format = FileFormat.UNKNOWN;
		}
		return format;
	}

	private static FileFormat probeStream(InputStream stream) {
		FileFormat format;
		try {
			CompoundFileReader poifs = new CompoundFileReader(stream);
			format = probePoiFileSystem(poifs);
			// probePoiFileSystem never yields UNKNOWN, so a stream closed here is never reset.
			stream.close();
			System.gc();
			System.runFinalization(); // release files
			System.gc();
		} catch (Exception exc) {
			format = FileFormat.UNKNOWN;
		}
		return format;
	}

	private static FileFormat probePoiFileSystem(CompoundFileReader poifs)
			throws IOException {
		FileFormat format;
		CompoundStorage root = poifs.getRoot();
		format = probeEncryptedPackage(root);
		// Every compound file without an EncryptedPackage entry is taken as DOC.
		if (format == FileFormat.UNKNOWN)
			format = FileFormat.DOC;
		return format;
	}

	private static FileFormat probeEncryptedPackage(
			CompoundStorage root) {
		FileFormat format;
		try {
			root.getEntry("EncryptedPackage"); // which is DOCX
			format = FileFormat.DOCX;
		} catch (Exception exc) {
			format = FileFormat.UNKNOWN;
		}
		return format;
	}

	private static FileFormat detectPlainText(String title, String fileName) {
		FileFormat format = FileFormat.UNKNOWN;
		// A non-null title decides alone and the name is not checked; 'text/plain' or 'appl/text'
		// in any letter case means plain text. The name test is case-sensitive, so 'notes.TXT'
		// stays UNKNOWN.
		if (title != null) {
			if ("text/plain".equalsIgnoreCase(title)
					|| "appl/text".equalsIgnoreCase(title)) {
				format = FileFormat.PLAIN_TEXT;
			}
		} else if (fileName.endsWith(".txt")) {
			format = FileFormat.PLAIN_TEXT;
		}
		return format;
	}
}

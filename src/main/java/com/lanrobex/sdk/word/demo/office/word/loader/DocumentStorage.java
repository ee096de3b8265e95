package com.lanrobex.sdk.word.demo.office.word.loader;

import com.lanrobex.office.crypto2.PasswordRc4Cipher;
import com.lanrobex.office.crypto2.Rc4KeyInfo;
import com.lanrobex.office.exceptions.CorruptFileException;
import com.lanrobex.sdk.view.poi.d.e.CompoundStorage;
import com.lanrobex.sdk.view.poi.d.e.CompoundFileReader;
import com.lanrobex.sdk.word.demo.office.word.reader.loader.property.FileInformationBlock;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The streams of a binary Word file, read from its OLE2 compound file: the WordDocument stream,
 * the table stream the FIB names and the Data stream. With a password set, the streams are
 * given decrypted (RC4).
 */
public class DocumentStorage {
	// bytes of the WordDocument stream that are stored in clear in an encrypted file
	private static final int CLEAR_LENGTH = 68;
	private static final int BLOCK_SIZE = 512;

	private final CompoundStorage root;
	/** The FIB base of the WordDocument stream, which is stored in clear. */
	private final FileInformationBlock fib;
	private byte[] document;
	private byte[] table;
	private byte[] data;

	public DocumentStorage(File file) throws IOException {
		this(new FileInputStream(file), true);
	}

	public DocumentStorage(InputStream stream) throws IOException {
		this(stream, false);
	}

	private DocumentStorage(InputStream stream, boolean close) throws IOException {
		try {
			root = new CompoundFileReader(stream).getRoot();
		} finally {
			if (close)
				stream.close();
		}
		document = read(StreamNames.WORD_DOCUMENT_STREAM);
		if (document.length < CLEAR_LENGTH)
			throw new CorruptFileException();
		fib = new FileInformationBlock(new StreamReader(document));
		table = read(fib.usesTable1() ? StreamNames.TABLE_1_STREAM
				: StreamNames.TABLE_0_STREAM);
		if (root.getEntryNames().contains(StreamNames.DATA_STREAM))
			data = read(StreamNames.DATA_STREAM);
	}

	private byte[] read(String name) throws IOException {
		return StreamReader.readAll(root.openStream(name));
	}

	/** The WordDocument stream. */
	public StreamReader getDocStream() {
		return new StreamReader(document);
	}

	/** The table stream. */
	public StreamReader getMainStream() {
		return new StreamReader(table);
	}

	/** The Data stream; throws when the file has none. */
	public StreamReader getAltStream() throws IOException {
		if (data == null)
			throw new java.io.FileNotFoundException(StreamNames.DATA_STREAM);
		return new StreamReader(data);
	}

	/**
	 * Checks the password against the RC4 encryption header at the start of the table stream
	 * and decrypts the streams with it.
	 *
	 * @throws com.lanrobex.office.exceptions.WrongPasswordException when it is not the password
	 */
	public void setPassword(String password) throws IOException {
		if (!fib.isEncrypted())
			return;
		PasswordRc4Cipher cipher = new PasswordRc4Cipher(password, new Rc4KeyInfo(table), true);
		int keyLength = fib.getKeyLength();
		document = decrypt(cipher, document, CLEAR_LENGTH);
		table = decrypt(cipher, table, keyLength);
		if (data != null)
			data = decrypt(cipher, data, 0);
	}

	/** Decrypts the stream block by block, leaving its first clear bytes as they are. */
	private static byte[] decrypt(PasswordRc4Cipher cipher, byte[] stream, int clear) {
		byte[] plain = stream.clone();
		for (int block = 0; block * BLOCK_SIZE < plain.length; block++) {
			int offset = block * BLOCK_SIZE;
			cipher.setBlockIndex(block);
			cipher.crypt(plain, offset, Math.min(BLOCK_SIZE, plain.length - offset));
		}
		System.arraycopy(stream, 0, plain, 0, Math.min(clear, stream.length));
		return plain;
	}
}

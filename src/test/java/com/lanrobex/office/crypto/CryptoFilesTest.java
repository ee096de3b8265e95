package com.lanrobex.office.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanrobex.office.exceptions.CorruptFileException;
import com.lanrobex.office.exceptions.UnsupportedEncryptionException;
import com.lanrobex.office.exceptions.WrongPasswordException;

import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A .docx protected with a password (ECMA-376 standard encryption, written by Apache POI) is
 * opened with that password and refused with another.
 */
public class CryptoFilesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static byte[] docx() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("[Content_Types].xml"));
		zip.write("<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\"/>".getBytes("UTF-8"));
		zip.closeEntry();
		zip.putNextEntry(new ZipEntry("word/document.xml"));
		zip.write("<w:document><w:body><w:p><w:r><w:t>secret text</w:t></w:r></w:p></w:body></w:document>".getBytes("UTF-8"));
		zip.closeEntry();
		zip.close();
		return bytes.toByteArray();
	}

	private File encrypt(byte[] plain, String password) throws Exception {
		POIFSFileSystem fs = new POIFSFileSystem();
		EncryptionInfo info = new EncryptionInfo(EncryptionMode.standard);
		Encryptor encryptor = info.getEncryptor();
		encryptor.confirmPassword(password);
		OutputStream os = encryptor.getDataStream(fs);
		os.write(plain);
		os.close();
		File file = folder.newFile();
		FileOutputStream out = new FileOutputStream(file);
		fs.writeFilesystem(out);
		out.close();
		fs.close();
		return file;
	}

	/** Rewrites the EncryptionInfo stream with one byte changed. */
	private File patchInfo(File file, int offset, int value) throws Exception {
		POIFSFileSystem fs = new POIFSFileSystem(new FileInputStream(file));
		DocumentInputStream in = fs.createDocumentInputStream("EncryptionInfo");
		byte[] info = new byte[in.available()];
		in.readFully(info);
		in.close();
		info[offset] = (byte) value;
		fs.getRoot().getEntry("EncryptionInfo").delete();
		fs.createDocument(new ByteArrayInputStream(info), "EncryptionInfo");
		File patched = folder.newFile();
		FileOutputStream out = new FileOutputStream(patched);
		fs.writeFilesystem(out);
		out.close();
		fs.close();
		return patched;
	}

	@Test
	public void decryptsWithThePasswordAndRefusesAnother() throws Exception {
		byte[] plain = docx();
		File file = encrypt(plain, "Geheim-42");

		assertTrue(CryptoFiles.isEncryptedFile(file));
		assertTrue(CryptoFiles.checkPassword(file.getPath(), "Geheim-42"));
		assertFalse(CryptoFiles.checkPassword(file.getPath(), "geheim-42"));

		File output = folder.newFile();
		CryptoFiles.decryptFile(file, output, "Geheim-42");
		assertArrayEquals(plain, Files.readAllBytes(output.toPath()));

		try {
			CryptoFiles.decryptFile(file, folder.newFile(), "wrong");
			fail();
		} catch (WrongPasswordException expected) {
		}
	}

	@Test
	public void decryptingOverALongerFileLeavesNoOldTail() throws Exception {
		byte[] plain = docx();
		File output = folder.newFile();
		Files.write(output.toPath(), new byte[plain.length + 100]);
		CryptoFiles.decryptFile(encrypt(plain, "pw"), output, "pw");
		assertArrayEquals(plain, Files.readAllBytes(output.toPath()));
	}

	@Test
	public void plainZipIsNotEncrypted() throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), docx());
		assertFalse(CryptoFiles.isEncryptedFile(file));
	}

	@Test
	public void otherVersionIsUnsupported() throws Exception {
		File file = encrypt(docx(), "pw");
		// major version 2
		File patched = patchInfo(file, 0, 2);
		try {
			CryptoFiles.checkPassword(patched.getPath(), "pw");
			fail();
		} catch (UnsupportedEncryptionException expected) {
		}
	}

	@Test
	public void corruptHeaderIsRefused() throws Exception {
		File file = encrypt(docx(), "pw");
		// the header's algorithm id (offset 12 + 8) no longer names an AES key size
		File patched = patchInfo(file, 20, 0x01);
		try {
			CryptoFiles.decryptFile(patched, folder.newFile(), "pw");
			fail();
		} catch (CorruptFileException expected) {
		}
		// flags without the AES/CryptoAPI bits
		patched = patchInfo(file, 4, 0x04);
		try {
			CryptoFiles.checkPassword(patched.getPath(), "pw");
			fail();
		} catch (CorruptFileException expected) {
		}
	}
}

package com.lanrobex.sdk.word.demo.office.word.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanrobex.office.exceptions.WrongPasswordException;
import com.lanrobex.sdk.word.demo.office.word.binary.property.RunIndexTable;
import com.lanrobex.sdk.word.demo.office.word.reader.loader.property.FileInformationBlock;
import com.lanrobex.sdk.word.demo.office.word.reader.loader.property.SprmTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;

/**
 * The streams of a .doc file: its FIB, its piece table with compressed and UTF-16 text, and
 * the password check of an RC4-encrypted file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DocumentStorageTest {

	private static DocumentStorage open(byte[] file) throws Exception {
		return new DocumentStorage(new ByteArrayInputStream(file));
	}

	@Test
	public void fibGivesTextLengthAndPieceTableOfTheTableStream() throws Exception {
		DocumentStorage storage = open(DocFiles.write("Hello\r", "W\u00f6rld\r", null));
		StreamReader doc = storage.getDocStream();
		FileInformationBlock fib = new FileInformationBlock(doc);
		assertFalse(fib.isCorrupt());
		assertFalse(fib.isEncrypted());
		fib.load(doc);
		assertEquals(12, fib.getMainTextCharCount());
		assertEquals(DocFiles.CLX_OFFSET, fib.getClxOffset());

		StreamReader table = storage.getMainStream();
		table.seek(LittleEndianInput.Anchor.begin, fib.getClxOffset());
		RunIndexTable pieces = new SprmTable(table, fib.getClxLength()).getPieces();
		assertEquals(2, pieces.entries.length);
		assertFalse(pieces.entries[0].isUnicode());
		assertEquals(DocFiles.TEXT_OFFSET, pieces.entries[0].getFileOffset());
		assertTrue(pieces.entries[1].isUnicode());
		assertEquals(DocFiles.TEXT_OFFSET + 6, pieces.entries[1].getFileOffset());
		assertEquals(1, pieces.findIndex(8));
	}

	@Test
	public void streamOtherThanWordIsCorrupt() throws Exception {
		byte[] file = DocFiles.write("Hello\r", "", null);
		DocumentStorage storage = open(file);
		StreamReader table = storage.getMainStream();
		assertTrue(new FileInformationBlock(table).isCorrupt());
	}

	@Test
	public void wrongPasswordIsRefusedAndTheRightOneDecrypts() throws Exception {
		byte[] file = DocFiles.write("Hello\r", "W\u00f6rld\r", "secret");
		DocumentStorage storage = open(file);
		FileInformationBlock fib = new FileInformationBlock(storage.getDocStream());
		assertTrue(fib.isEncrypted());
		try {
			storage.setPassword("wrong");
			fail("a wrong password was taken");
		} catch (WrongPasswordException expected) {
		}
		storage.setPassword("secret");
		StreamReader doc = storage.getDocStream();
		fib.load(doc);
		assertEquals(12, fib.getMainTextCharCount());
		doc.seek(LittleEndianInput.Anchor.begin, DocFiles.TEXT_OFFSET);
		assertEquals("Hello\r", doc.readString(6, "ISO-8859-1"));
	}
}

package com.lanrobex.sdk.view.poi.d.e;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanrobex.sdk.view.poi.d.CompoundFileException;

import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.util.Arrays;

/**
 * An OLE2 file written by Apache POI is read back: its streams are listed and their bytes read.
 */
public class CompoundFileReadTest {

	private static byte[] pattern(int size, int seed) {
		byte[] bytes = new byte[size];
		for (int i = 0; i < size; i++) {
			bytes[i] = (byte) (i * 31 + seed);
		}
		return bytes;
	}

	private static byte[] write(byte[] small, byte[] large, byte[] nested) throws Exception {
		POIFSFileSystem fs = new POIFSFileSystem();
		fs.createDocument(new ByteArrayInputStream(small), "WordDocument");
		fs.createDocument(new ByteArrayInputStream(large), "1Table");
		DirectoryEntry objects = fs.getRoot().createDirectory("ObjectPool");
		objects.createDocument("Contents", new ByteArrayInputStream(nested));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		fs.writeFilesystem(out);
		fs.close();
		return out.toByteArray();
	}

	private static byte[] readAll(CompoundStreamInput stream) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int b;
		while ((b = stream.read()) >= 0) {
			out.write(b);
		}
		return out.toByteArray();
	}

	@Test
	public void streamsAreListedAndRead() throws Exception {
		// one stream under the 4096-byte cut-off (mini stream), one over it (FAT chain), one in a storage
		byte[] small = pattern(1000, 1);
		byte[] large = pattern(70000, 7);
		byte[] nested = pattern(5000, 3);

		CompoundStorage root = new CompoundFileReader(new ByteArrayInputStream(write(small, large, nested))).getRoot();

		assertTrue(root.getEntryNames().containsAll(Arrays.asList("WordDocument", "1Table", "ObjectPool")));
		assertArrayEquals(small, readAll(root.openStream("WordDocument")));
		assertArrayEquals(large, readAll(root.openStream("1Table")));
		CompoundStorage objects = (CompoundStorage) root.getEntry("ObjectPool");
		assertEquals("ObjectPool", objects.getName());
		assertArrayEquals(nested, readAll(objects.openStream("Contents")));
	}

	@Test
	public void missingStreamIsNotFound() throws Exception {
		CompoundStorage root = new CompoundFileReader(new ByteArrayInputStream(write(pattern(10, 0), pattern(10, 0), pattern(10, 0)))).getRoot();
		try {
			root.getEntry("EncryptedPackage");
			fail();
		} catch (FileNotFoundException expected) {
		}
		try {
			// a storage is not a stream
			root.openStream("ObjectPool");
			fail();
		} catch (FileNotFoundException expected) {
		}
	}

	@Test
	public void otherDataIsRefused() throws Exception {
		byte[] zip = new byte[1024];
		zip[0] = 'P';
		zip[1] = 'K';
		try {
			new CompoundFileReader(new ByteArrayInputStream(zip));
			fail();
		} catch (CompoundFileException expected) {
		}
	}

	@Test
	public void brokenSectorChainIsRefused() throws Exception {
		byte[] file = write(pattern(10, 0), pattern(70000, 0), pattern(10, 0));
		// point the directory's first sector past the end of the file
		file[0x30] = (byte) 0xF0;
		file[0x31] = (byte) 0xFF;
		file[0x32] = (byte) 0x00;
		file[0x33] = (byte) 0x00;
		try {
			new CompoundFileReader(new ByteArrayInputStream(file));
			fail();
		} catch (CompoundFileException expected) {
		}
	}
}

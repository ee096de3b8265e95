/*
 * Walks the summary information stream of a loaded compound file through its sections and
 * properties. The constructor looks the stream up by name and keeps it only if it is found. parse
 * then reads the whole stream into memory and takes the section count at byte 24. It reads each
 * section's offset from the 20-byte entries that start at byte 28. At each section it reads the
 * property count and the id/offset pairs, handing every offset to readProperty. Every read is
 * checked with inRange first, so values that point outside the buffer are skipped rather than
 * read.
 */
package com.lanrobex.office.powerpoint.format.binary.ole;

import com.lanrobex.office.powerpoint.model.base.ReferencedElement;
import com.lanrobex.office.powerpoint.stream.ReadException;
import com.lanrobex.office.powerpoint.stream.ReadableSource;
import com.lanrobex.office.powerpoint.util.convert.ByteCodec;
import com.lanrobex.office.powerpoint.util.convert.StringUtils;

import java.io.File;

public class SummaryInfoReader {

	private CompoundFile compoundFile;
	private ReferencedElement summaryEntry;
    private ReadableSource stream;

	public SummaryInfoReader(CompoundFile compoundFile) {
		this.compoundFile = compoundFile;
		try {
			summaryEntry = compoundFile
					.getEntry(DirectoryEntry.SUMMARY_INFORMATION_NAME);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (summaryEntry != null) {
			stream = summaryEntry.getTarget();
		}
	}

	public void parse() throws ReadException {
		if (stream == null) {
			return;
		}
		stream.open();
		byte[] b = new byte[summaryEntry.getSize()];
		stream.read(b);
		if (!inRange(b, 24, 4)) {
			stream.close();
			return;
		}
		int sectionCount = ByteCodec.readInt(b[24], b[25], b[26], b[27]);
		// Caps the count at the number of entries the buffer can hold, e.g. a 68-byte stream
		// allows (68 - 28) / 20 = 2.
		int maxSections = (b.length - 28) / 20;
		if (sectionCount < 0) {
			sectionCount = 0;
		} else if (sectionCount > maxSections) {
			sectionCount = maxSections;
		}
		int[] sectionOffset = new int[sectionCount];
		int p = 28;
		for (int i = 0; i < sectionCount; ++i) {
			// The first 16 bytes of each entry are skipped; only the offset held in its last 4
			// bytes is used.
			int sectionOff = ByteCodec.readInt(b[p + 16], b[p + 17],
					b[p + 18], b[p + 19]);
			sectionOffset[i] = sectionOff;
			p += 20;
		}

		for (int i = 0; i < sectionOffset.length; ++i) {
			int offset = sectionOffset[i];
			if (!inRange(b, offset, 8)) {
				continue;
			}
			int secLen = ByteCodec.readInt(b[offset], b[offset + 1],
					b[offset + 2], b[offset + 3]);
			int propCount = ByteCodec.readInt(b[offset + 4], b[offset + 5],
					b[offset + 6], b[offset + 7]);
			int q = offset + 8;
			// Property pairs are 8 bytes each; the loop stops early when the next pair would pass
			// the end of the buffer.
			for (int j = 0; j < propCount && inRange(b, q, 8); ++j) {
				int propId = ByteCodec.readInt(b[q], b[q + 1], b[q + 2], b[q + 3]);
				int propOff = ByteCodec.readInt(b[q + 4], b[q + 5],
						b[q + 6], b[q + 7]);
				q += 8;
				readProperty(b, propId, propOff);
			}
		}
		stream.close();
	}

	// reads a property value according to its variant type; the values are not kept
	private void readProperty(byte[] b, int pid, int off) {
		if (!inRange(b, off, 4)) {
			return;
		}
        // The first 4 bytes at the offset select the kind: 0x0002 is followed by a 2-byte value,
        // 0x0003 and 0x0013 by 4 bytes, and 0x001E by a 4-byte length and that many string bytes.
        switch (ByteCodec.readInt(b[off], b[off + 1], b[off + 2], b[off + 3])) {
			case 0x0002:
				if (!inRange(b, off + 4, 2)) {
					break;
				}
				int s = ByteCodec.readUnsignedShort(b[off + 4], b[off + 5]);
				break;
			case 0x0003:
				if (!inRange(b, off + 4, 4)) {
					break;
				}
				int s1 = ByteCodec.readInt(b[off + 4], b[off + 5],b[off + 6], b[off + 7]);
				break;
			case 0x001E:
				if (!inRange(b, off + 4, 4)) {
					break;
				}
				int strLen = ByteCodec.readInt(b[off + 4], b[off + 5],b[off + 6], b[off + 7]);
				if (!inRange(b, off + 8, strLen)) {
					break;
				}
				String string = StringUtils
						.decodeDefault(b, (off + 8), strLen);
				break;
			case 0x0013:
				if (!inRange(b, off + 4, 4)) {
					break;
				}
				int s2 = ByteCodec.readInt(b[off + 4], b[off + 5],b[off + 6], b[off + 7]);
				break;
			default:
				break;
		}
	}

	private static boolean inRange(byte[] b, int off, int len) {
		// Written as off <= b.length - len so a large off or len cannot overflow an int sum; e.g.
		// a buffer of length 100 allows off 96 with len 4 but not with len 8.
		return off >= 0 && len >= 0 && off <= b.length - len;
	}

	public static void main(String[] args) throws ReadException {
		CompoundFile compoundFile = new CompoundFile(new File("c:/x.xls"));
		compoundFile.load();
		SummaryInfoReader reader = new SummaryInfoReader(compoundFile);
		reader.parse();
	}
}

/*
 * Parses a record that names the current user and a document path, and exposes each field through
 * getters and setters. The constructor reads fields in a fixed order from eight bytes after
 * `start`. Each read happens only while the offset from `start` is still below `len`, so a short
 * record leaves the later fields at zero or null. Only the two magic constants are accepted. A
 * single length field sizes both the user name and the path, so the setters for either one rewrite
 * it.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import com.lanrobex.office.powerpoint.format.ppt.util.UnicodeText;

/**
 * CurrentUserAtom entity
 * 
 * 
 */
public class CurrentUserRecord extends Atom
{
	public static final int FLAG_ZERO = 0;
	
	public static final int RECORD_TYPE = 4086;
	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}
	
	/**
	 * Either value is accepted by the constructor; any other magic makes it throw.
	 */
	public static final int MAGIC_NUMBER_A = 0xE391C05F;
    
    public static final int MAGIC_NUMBER_B = 0xF3D1C4DF;

	private int currentVersion;
	private int magic;
	private int headerOffset;
	/**
	 * Sizes both the user name bytes and, doubled, the path bytes.
	 */
	private short userNameLength;
	private short headerToken;
	private byte majorVersion;
	private byte minorVersion;
	private short releaseVersion;

	private byte[] userNameBytes;

	private int lastEditOffset;

	private byte[] docPathBytes;

	/**
	 * Create an empty CurrentUserAtom
	 */
	public CurrentUserRecord() {
	}

	/**
	 * Create the CurrentUserAtom from the given bytes
	 * 
	 * @param source
	 *            The bytes to collect from
	 * @param start
	 *            The start offset into the byte array
	 * @param len
	 *            The number of bytes to read
	 */
	public CurrentUserRecord(byte[] source, int start, int len) {
		// Grab the header
		readHeader(source, start);

		/*
		 * Each field is only read while its position still lies within len
		 */
		int pos = start + 8;

		// `len` counts from `start` including the header, so `pos - start` is the bytes consumed
		// so far; the first field needs len > 8.
		if (len > pos - start) {
			currentVersion = LittleEndian.getInt(source, pos);
			pos += 4;
		}
		if (len > pos - start) {
			magic = LittleEndian.getInt(source, pos);
			pos += 4;
		}

		// Check the magic starts with magic as expected
		switch (magic) {
		case MAGIC_NUMBER_A:
		case MAGIC_NUMBER_B:
			if (len > pos - start) {
				headerOffset = LittleEndian.getInt(source, pos);
				pos += 4;
			}
			if (len > pos - start) {
				userNameLength = LittleEndian.getShort(source, pos);
				pos += 2;
			}
			if (len > pos - start) {
				headerToken = LittleEndian.getShort(source, pos);
				pos += 2;
			}
			if (len > pos - start) {
				majorVersion = source[pos];
				pos++;
			}
			if (len > pos - start) {
				minorVersion = source[pos];
				pos++;
			}
			if (len > pos - start) {
				releaseVersion = LittleEndian.getShort(source, pos);
				pos += 2;
			}
			if (len > pos - start) {
				// With a name length n, the name occupies offsets 28 to 27+n from `start`,
				// lastEditOffset sits at 28+n and the path begins at 32+n.
				userNameBytes = new byte[userNameLength];
				System.arraycopy(source, pos, userNameBytes, 0,
						userNameBytes.length);
				pos += userNameBytes.length;
			}
			if (len > pos - start) {
				lastEditOffset = LittleEndian.getInt(source, pos);
				pos += 4;
			}
			if (len > pos - start) {
				// The path is read as two bytes per character using the same length as the name,
				// e.g. n = 5 gives 10 bytes.
				docPathBytes = new byte[userNameLength * 2];
				System.arraycopy(source, pos, docPathBytes, 0,
						docPathBytes.length);
			}
			break;

		default:
			// The message prints the magic as a signed decimal int.
			throw new IllegalStateException(String.format(
					"File doesn't seem to be a PPT file. Magic Bytes = %d",
					Integer.valueOf(magic)));
		}
	}

	public int getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(int currentVersion) {
		this.currentVersion = currentVersion;
	}

	public int getMagic() {
		return magic;
	}

	public void setMagic(int magic) {
		this.magic = magic;
	}

	public int getHeaderOffset() {
		return headerOffset;
	}

	public void setHeaderOffset(int headerOffset) {
		this.headerOffset = headerOffset;
	}

	public short getUserNameLength() {
		return userNameLength;
	}

	public void setUserNameLength(short userNameLength) {
		this.userNameLength = userNameLength;
	}

	public short getHeaderToken() {
		return headerToken;
	}

	public void setHeaderToken(short headerToken) {
		this.headerToken = headerToken;
	}

	public byte getMajorVersion() {
		return majorVersion;
	}

	public void setMajorVersion(byte majorVersion) {
		this.majorVersion = majorVersion;
	}

	public byte getMinorVersion() {
		return minorVersion;
	}

	public void setMinorVersion(byte minorVersion) {
		this.minorVersion = minorVersion;
	}

	public short getReleaseVersion() {
		return releaseVersion;
	}

	public void setReleaseVersion(short releaseVersion) {
		this.releaseVersion = releaseVersion;
	}

	public String getUserName() {
		// Decodes with the platform default charset, and throws if no name bytes were read.
		return new String(userNameBytes);
	}

	public void setUserName(String userName) {
		userNameBytes = new byte[userName.length()];
		userNameBytes = userName.getBytes();

		// The cast to short wraps names longer than 32767 bytes.
		setUserNameLength((short) userNameBytes.length);
	}

	public byte[] getUserNameBytes() {
		return userNameBytes;
	}

	public void setUserNameBytes(byte[] userNameBytes) {
		this.userNameBytes = userNameBytes;
		setUserNameLength((short) this.userNameBytes.length);
	}

	public int getLastEditOffset() {
		return lastEditOffset;
	}

	public void setLastEditOffset(int lastEditOffset) {
		this.lastEditOffset = lastEditOffset;
	}

	public String getDocumentPath() {
		// Returns the path as text from its two-byte-per-character bytes via UnicodeText.
		return UnicodeText.getText(docPathBytes);
	}

	public void setDocumentPath(String documentPath) {
		docPathBytes = new byte[documentPath.length() * 2];
		UnicodeText.putText(documentPath, docPathBytes, 0);

		// Overwrites the shared length with the path's character count, e.g. "abc" gives 6 bytes
		// and length 3.
		setUserNameLength((short) (docPathBytes.length / 2));
	}

	public byte[] getDocumentPathBytes() {
		return docPathBytes;
	}

	public void setDocumentPathBytes(byte[] docPathBytes) {
		this.docPathBytes = docPathBytes;
		// Odd byte counts round down: 7 bytes set length 3.
		setUserNameLength((short) (this.docPathBytes.length / 2));
	}
}

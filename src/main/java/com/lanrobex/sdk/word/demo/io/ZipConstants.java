/*
 * Fixed byte offsets, record signatures and fixed record sizes of the ZIP format, kept as
 * package-level interface constants. The groups are the central directory entry offsets, the local
 * file header offsets and the end-of-central-directory offsets.
 */
package com.lanrobex.sdk.word.demo.io;

/**
 * Interface for the header values used in a zip file.
 */
interface ZipConstants {

	/**
	 * Offsets 8 through 42 count from the start of a central directory entry. The four-byte field
	 * at 42 ends at 46, which is CENTRAL_HEADER_SIZE.
	 */
	final static int SIZE_FIELD_OFFSET = 20;

	final static int UNCOMPRESSED_SIZE_OFFSET = 24;

	final static int NAME_LENGTH_OFFSET = 28;

	final static int EXTRA_LENGTH_OFFSET = 30;

	final static int COMMENT_LENGTH_OFFSET = 32;

	final static int DISK_NUMBER_OFFSET = 34;

	final static int INTERNAL_ATTR_OFFSET = 36;

	final static int EXTERNAL_ATTR_OFFSET = 38;

	final static int LOCAL_HEADER_OFFSET = 42;

	final static int FLAGS_OFFSET = 8;

	final static int METHOD_OFFSET = 10;

	final static int TIME_OFFSET = 12;

	final static int CRC_OFFSET = 16;

	final static int COMPRESSED_SIZE_OFFSET = 20;

	/**
	 * Each signature is the four-byte value that opens its record: local header, data descriptor
	 * (EXT), central directory entry and end record.
	 */
	final static long LOCAL_SIGNATURE = 0x04034b50;

	final static long EXT_SIGNATURE = 0x08074b50;

	final static long CENTRAL_SIGNATURE = 0x02014b50;

	final static long END_SIGNATURE = 0x06054b50;

	/**
	 * These are the fixed parts before any variable-length name, extra or comment data. The data
	 * descriptor is the signature, CRC and two sizes at 4 bytes each: 16.
	 */
	final static int LOCAL_HEADER_SIZE = 30;

	final static int EXT_HEADER_SIZE = 16;

	final static int CENTRAL_HEADER_SIZE = 46;

	final static int END_HEADER_SIZE = 22;

	// Offsets counted from start of local header
	final static int LOCAL_VERSION_OFFSET = 4;

	/**
	 * Each local offset is 2 less than the matching central one (flags 6 against 8, CRC 14 against
	 * 16), because the local header lacks the central entry's leading version-made-by field.
	 */
	final static int LOCAL_FLAGS_OFFSET = 6;

	final static int LOCAL_METHOD_OFFSET = 8;

	final static int LOCAL_TIME_OFFSET = 10;

	final static int LOCAL_CRC_OFFSET = 14;

	final static int LOCAL_COMPRESSED_SIZE_OFFSET = 18;

	final static int LOCAL_SIZE_OFFSET = 22;

	final static int LOCAL_NAME_LENGTH_OFFSET = 26;

	final static int LOCAL_EXTRA_LENGTH_OFFSET = 28;

	/**
	 * Like the group below, these count from the start of the end-of-central-directory record,
	 * whose fixed part is 22 bytes.
	 */
	final static int END_DISK_NUMBER_OFFSET = 4;

	final static int END_ENTRIES_ON_DISK_OFFSET = 8;

	final static int END_CENTRAL_SIZE_OFFSET = 12;

	// Offsets counted from start of end of central directory
	final static int END_CENTRAL_DISK_OFFSET = 4;

	final static int END_ENTRIES_TOTAL_OFFSET = 6;

	final static int END_CENTRAL_OFFSET_FIELD = 8;

	final static int END_COMMENT_OFFSET = 10;

	final static int END_CENTRAL_START_OFFSET = 12;

	final static int END_CENTRAL_OFFSET = 16;

}

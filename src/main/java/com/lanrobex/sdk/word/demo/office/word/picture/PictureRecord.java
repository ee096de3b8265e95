/*
 * Walks the chain of records that follows a picture header to find where the image bytes lie.
 * Every record starts with an eight-byte RecordHeader. read passes over shape containers, taking a
 * blip index from a nested SP record, until it reaches a BSE record. It then parses that record's
 * fixed 36-byte header and a nested blip record, whose type minus RECORD_TYPE_BASE selects the
 * picture type and the layout to use. The resulting dataOffset, dataSize, pictureType and
 * compression are what Picture.readFields copies. The byte constructor instead fills the header
 * fields with defaults and a random UID.
 */
package com.lanrobex.sdk.word.demo.office.word.picture;

import com.lanrobex.sdk.word.demo.collect.ByteMatcher;
import com.lanrobex.sdk.word.demo.office.word.loader.LittleEndianInput;
import com.lanrobex.sdk.word.demo.office.word.loader.LittleEndianInput.Anchor;

import java.io.IOException;
import java.util.Random;

/**
   Reads the blip records of a Word picture.

   It can find the picture data lying in them.
*/
public class PictureRecord
{
	public static final int RECORD_TYPE_CLIENT_TEXTBOX = 0xF00D;
	public static final int RECORD_TYPE_DELETED_PSPL = 0xF11D;
	public static final int RECORD_TYPE_DG = 0xF008;
	public static final int RECORD_TYPE_DG_CONTAINER = 0xF002;
	public static final int RECORD_TYPE_DGG = 0xF006;
	public static final int RECORD_TYPE_DGG_CONTAINER = 0xF000;
	public static final int RECORD_TYPE_OPT = 0xF00B;
	public static final int RECORD_TYPE_OLE_OBJECT = 0xF11F;
	public static final int RECORD_TYPE_SP = 0xF00A;
	public static final int RECORD_TYPE_SP_CONTAINER = 0xF004;
	public static final int RECORD_TYPE_SPGR = 0xF009;
	public static final int RECORD_TYPE_SPGR_CONTAINER = 0xF003;
	public static final int RECORD_TYPE_SPLIT_MENU_COLORS = 0xF11E;
	public static final int RECORD_TYPE_TEXTBOX = 0xF00C;

	public static final int MAX_SIZE_2048 = 2048;
	public static final int MAX_SIZE_1960 = 1960;
	public static final int MAX_SIZE_980 = 980;
	public static final int DEFAULT_SIZE_1130 = 1130;
	public static final int DEFAULT_ALTERNATE_SIZE_1130 = 1130;
	public static final int DEFAULT_SIZE_1346 = 1346;
	public static final int DEFAULT_SIZE_1760 = 1760;
	public static final int NONE = 0;

	public static final int DEFAULT_HEIGHT = 534;

	public static final int TYPE_DIB = 7;
	public static final int TYPE_EMF = 2;

	public static final int FLAG_NONE = 0;

	/**
	 * Used as a byte count, not bits: the blip header length when hasRectangle is true, against 16
	 * when it is false.
	 */
	public static final int HEADER_SIZE_BITS = 32;
	public static final int TYPE_JPG = 5;
	public static final int BYTE_MASK = 0xFF;
	public static final int TYPE_PICT = 4;
	public static final int TYPE_PNG = 6;

	public static final int FLAG_ONE = 1;

	public static final int TYPE_WMF = 3;

	public static final int RECORD_TYPE_ANCHOR = 0xF00E;
	public static final int RECORD_TYPE_BSE = 0xF007;
	public static final int RECORD_TYPE_BASE = 0xF018;
	public static final int RECORD_TYPE_BSTORE_CONTAINER = 0xF001;
	public static final int RECORD_TYPE_CHILD_ANCHOR = 0xF00F;
	public static final int RECORD_TYPE_CLIENT_ANCHOR = 0xF010;
	public static final int RECORD_TYPE_CLIENT_DATA = 0xF011;
	/**
	 * Sixty bytes compared with the bytes found 18 past the start of a PICT blip's data. On a
	 * match, the next two ints give a resource offset and size.
	 */
	public static final byte[] PICTURE_SIGNATURE = new byte[]
	{
		(byte) 0x14, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x26, (byte) 0x06, (byte) 0x0F, (byte) 0x00,
		(byte) 0x1E, (byte) 0x00, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0x04, (byte) 0x00,
		(byte) 0x14, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x57, (byte) 0x6F, (byte) 0x72, (byte) 0x64,
		(byte) 0x0E, (byte) 0x00, (byte) 0x4D, (byte) 0x69, (byte) 0x63, (byte) 0x72, (byte) 0x6F, (byte) 0x73,
		(byte) 0x6F, (byte) 0x66, (byte) 0x74, (byte) 0x20, (byte) 0x57, (byte) 0x6F, (byte) 0x72, (byte) 0x64,
		(byte) 0x0E, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x26, (byte) 0x06, (byte) 0x0F, (byte) 0x00,
		(byte) 0x12, (byte) 0x00, (byte) 0x57, (byte) 0x6F, (byte) 0x72, (byte) 0x64, (byte) 0xFF, (byte) 0xFF,
		(byte) 0x08, (byte) 0x00, (byte) 0x00, (byte) 0x00,
	};

	/**
	 * Sixteen bytes, filled either by readHeader from the stream or by generateUid.
	 */
	byte[] uid = new byte[16];

	/**
	 * Byte count of the image data located by readDataLocation or readMetafileHeader; left at 0
	 * for other blip types.
	 */
	public int dataSize;

	/**
	 * Absolute offset of the image data in the source stream, not relative to the record.
	 */
	public int dataOffset;
	/**
	 * Starts at 0 in a new record; once a container yields -1, read skips searching later
	 * containers.
	 */
	public int blipIndex;
	public short pictureType;
	byte headerMajor;
	byte headerMinor;
	short markerShort;
	int uncompressedSize;
	int referenceCount;
	int delayOffset;
	byte usage;
	byte skipCount;
	byte headerSize;
	byte reserved;
	/**
	 * Read from the metafile header, or set to 0xFE by the byte constructor; 0 is what
	 * isSupportedMetafile requires.
	 */
	public byte compression;

	/**
	 * Only codes 2 to 7 are recognised; there are no codes for GIF, BMP or TIFF, so those and
	 * anything else give eUnknown.
	 */
	public static Picture.PictureType typeFromCode(final int code)
	{
		Picture.PictureType result;

		switch (code)
		{
			case TYPE_WMF:
				result = Picture.PictureType.eWmf;
				break;
			case TYPE_EMF:
				result = Picture.PictureType.eEmf;
				break;
			case TYPE_DIB:
				result = Picture.PictureType.eDib;
				break;
			case TYPE_PNG:
				result = Picture.PictureType.ePng;
				break;
			case TYPE_JPG:
				result = Picture.PictureType.eJpg;
				break;
			case TYPE_PICT:
				result = Picture.PictureType.ePict;
				break;
			default:
				result = Picture.PictureType.eUnknown;
				break;
		}

		return result;
	}

	/**
	 * Each pass reads an eight-byte header at offset + sizeRead. An SP container must fit in what
	 * remains, else the result is null; otherwise its body is searched and skipped. For example,
	 * with size 200 a container of 100 moves sizeRead from 8 to 108. A BSE record ends the walk
	 * with this record filled, any other type gives null, and running out of size without a BSE
	 * also gives null.
	 */
	public static PictureRecord read(LittleEndianInput dataStream, int offset, int size) throws IOException
	{
		PictureRecord picture = new PictureRecord();
		RecordHeader header = new RecordHeader();
		int sizeRead = 0;
		boolean isRecordRead = false;
		while (!isRecordRead && (sizeRead < size))
		{
			int bytesRead = header.read(dataStream, offset + sizeRead);
			sizeRead += bytesRead;

			switch (header.recordType)
			{
				case RECORD_TYPE_SP_CONTAINER:
				{
					if (header.recordSize < 0 || header.recordSize > size - sizeRead)
					{
						picture = null;
						isRecordRead = true;
						break;
					}
					if (picture.blipIndex != -1)
					{
						picture.blipIndex = readBlipIndex(dataStream, offset + sizeRead, header.recordSize);
					}
					sizeRead += header.recordSize;
					break;
				}
				case RECORD_TYPE_BSE:
				{
					picture.readBody(dataStream, offset + sizeRead, header.recordSize);
					isRecordRead = true;
					break;
				}
				default:
				{
					picture = null;
					isRecordRead = true;

					break;
				}
			}
		}

		// no picture record was found within the given size
		return isRecordRead ? picture : null;
	}

	/**
	 * Scans child records inside a container body and returns the first int after the first SP
	 * record's header. Other records are skipped by their sizes, and a size that overruns the
	 * container ends the scan. Returns -1 when no SP record is found.
	 */
	protected static int readBlipIndex(LittleEndianInput dataStream, int offset, int size) throws IOException
	{
		RecordHeader header = new RecordHeader();
		int sizeRead = 0;
		int retval = -1;
		while (sizeRead < size)
		{
			sizeRead += header.read(dataStream, offset + sizeRead);
			switch (header.recordType)
			{
				case RECORD_TYPE_SP:
				{
					// RecordHeader.read has just consumed eight bytes, so the stream already sits
					// at the SP body.
					retval = dataStream.readInt();
					sizeRead = size;
					break;
				}
				default:
				{
					retval = -1;
					if (header.recordSize < 0 || header.recordSize > size - sizeRead)
					{
						sizeRead = size;
					}
					else
					{
						sizeRead += header.recordSize;
					}
					break;
				}
			}
		}

		return retval;
	}

	public PictureRecord()
	{
	}

	/**
	 * PICT gets header bytes 3 and 4, while every other type stores its own type byte in both.
	 */
	public PictureRecord(final byte typeIndex)
	{
		pictureType = typeIndex;

		switch (pictureType)
		{
			case TYPE_PICT:
				headerMajor = 3;
				headerMinor = 4;
				break;
			default:
				headerMajor = typeIndex;
				headerMinor = typeIndex;
				break;
		}

		generateUid(uid);
		markerShort = (short) 0xFF;
		uncompressedSize = NONE;
		referenceCount = FLAG_ONE;
		delayOffset = 68;
		usage = FLAG_NONE;
		skipCount = FLAG_NONE;
		headerSize = 38;
		reserved = FLAG_NONE;
		compression = (byte) 0xFE;
	}

	/**
	 * Fills 16 random bytes, then forces the version nibble of byte 6 to 4 and the top two bits of
	 * byte 8 to 10, the bit layout of a version-4 UUID.
	 */
	private void generateUid(final byte[] uid)
	{
		Random randomizer = new Random();

		for (int index = 0; index < 16; index++)
		{
			uid[index] = (byte) randomizer.nextInt(256);
		}

		uid[6] = (byte) ((uid[6] & 0x0F) | 0x040);
		uid[8] = (byte) ((uid[8] & 0x3F) | 0x80);
	}

	public Picture.PictureType getPictureType()
	{
		return typeFromCode(pictureType);
	}

	public int getDataSize()
	{
		return dataSize;
	}

	public int getDataOffset()
	{
		return dataOffset;
	}

	/**
	 * True only for WMF, EMF or PICT with a compression byte of 0.
	 */
	public boolean isSupportedMetafile()
	{
		return this.isMetafile() && (compression == 0);
	}

	public boolean isMetafile()
	{
		boolean result;

		switch (pictureType)
		{
			case PictureRecord.TYPE_WMF:
				result = true;
				break;
			case PictureRecord.TYPE_EMF:
				result = true;
				break;
			case PictureRecord.TYPE_PICT:
				result = true;
				break;
			default:
				result = false;
		}

		return result;
	}

	/**
	 * Reads the 36-byte header, skips twice skipCount bytes, then reads the nested blip header.
	 * Its type minus RECORD_TYPE_BASE gives the picture type: 0xF01D gives 5, JPG, and 0xF01A
	 * gives 2, EMF. Unlisted types leave dataOffset and dataSize unchanged.
	 */
	protected int readBody(LittleEndianInput dataStream, int offset, int size) throws IOException
	{
		RecordHeader header = new RecordHeader();
		int sizeRead = readHeader(dataStream, offset);

		sizeRead += skipCount * 2;

		sizeRead += header.read(dataStream, offset + sizeRead);
		pictureType = (short) (header.recordType - RECORD_TYPE_BASE);

		switch (pictureType)
		{
			case PictureRecord.TYPE_WMF:
			case PictureRecord.TYPE_EMF:
			case PictureRecord.TYPE_PICT:
				sizeRead += readMetafileHeader(header, dataStream, offset + sizeRead, header.recordSize);
				break;
			case PictureRecord.TYPE_JPG:
			case PictureRecord.TYPE_PNG:
			case PictureRecord.TYPE_DIB:
				sizeRead += readDataLocation(header, dataStream, offset + sizeRead, header.recordSize);
				break;
			default:
				break;
		}

		return sizeRead;
	}

	/**
	 * The prefix is 32 or 16 bytes, depending on whether the instance shifted right by four
	 * differs from the per-type constant, plus one more byte. With no rectangle that is 17, so a
	 * record size of 1017 leaves dataSize 1000 starting at offset + 17.
	 */
	protected int readDataLocation(RecordHeader header, LittleEndianInput dataStream, int offset, int size)
	{
		int headerOffset = NONE;
		boolean hasRectangle = false;
		switch (header.recordType - RECORD_TYPE_BASE)
		{
			case PictureRecord.TYPE_JPG:
				hasRectangle = ((header.recordInstance >> 4) ^ 0x46A) != 0;
				break;
			case PictureRecord.TYPE_PNG:
				hasRectangle = ((header.recordInstance >> 4) ^ 0x6E0) != 0;
				break;
			case PictureRecord.TYPE_DIB:
				hasRectangle = ((header.recordInstance >> 4) ^ 0x7A8) != 0;
				break;
			default:
				break;
		}
		headerOffset = hasRectangle ? HEADER_SIZE_BITS : 16;
		headerOffset++;
		dataOffset = offset + headerOffset;
		dataSize = header.recordSize - headerOffset;
		return headerOffset + dataSize;
	}

	/**
	 * Field sizes add up to 1 + 1 + 16 + 2 + 4 + 4 + 4 + 1 + 1 + 1 + 1 = 36, which is why the
	 * method returns 36.
	 */
	protected int readHeader(LittleEndianInput dataStream, int offset) throws IOException
	{
		dataStream.seek(Anchor.begin, offset);
		headerMajor = dataStream.readByte();
		headerMinor = dataStream.readByte();
		dataStream.readFully(uid);
		markerShort = dataStream.readShort();
		uncompressedSize = dataStream.readInt();
		referenceCount = dataStream.readInt();
		delayOffset = dataStream.readInt();
		usage = dataStream.readByte();
		skipCount = dataStream.readByte();
		headerSize = dataStream.readByte();
		reserved = dataStream.readByte();
		return 36;
	}

	/**
	 * After the 16- or 32-byte prefix come eight ints and the compression byte. The extra 34
	 * covers those 32 bytes, the compression byte and one more byte. With no rectangle, data
	 * starts 50 bytes in and dataSize is recordSize - 50.
	 */
	protected int readMetafileHeader(RecordHeader header, LittleEndianInput dataStream, int offset, int size) throws IOException
	{
		int headerOffset = NONE;
		boolean hasRectangle = false;
		switch (header.recordType - RECORD_TYPE_BASE)
		{
			case PictureRecord.TYPE_WMF:
				hasRectangle = ((header.recordInstance >> 4) ^ 0x216) != 0;
				break;
			case PictureRecord.TYPE_EMF:
				hasRectangle = ((header.recordInstance >> 4) ^ 0x3D4) != 0;
				break;
			case PictureRecord.TYPE_PICT:
				hasRectangle = ((header.recordInstance >> 4) ^ 0x542) != 0;
				break;
			default:
				break;
		}

		headerOffset = hasRectangle ? HEADER_SIZE_BITS : 16;

		dataStream.seek(Anchor.begin, offset + headerOffset);

		// skip the eight int fields before the compression byte
		dataStream.readInt();
		dataStream.readInt();
		dataStream.readInt();
		dataStream.readInt();
		dataStream.readInt();
		dataStream.readInt();
		dataStream.readInt();
		dataStream.readInt();

		compression = dataStream.readByte();

		headerOffset += 34;

		dataOffset = offset + headerOffset;
		dataStream.seek(Anchor.begin, dataOffset);

		dataSize = header.recordSize - headerOffset;

		int sizeRead = headerOffset + dataSize;

		if (pictureType == PictureRecord.TYPE_PICT)
		{
			// Skips 18 bytes past the data start and compares the next bytes with
			// PICTURE_SIGNATURE. On a match the two following ints replace the range: an offset
			// relative to the data start, and a size. The returned sizeRead still covers the whole
			// record.
			dataStream.seek(Anchor.current, 18L);

			byte[] signature = new byte[PICTURE_SIGNATURE.length];
			dataStream.readFully(signature);

			if (ByteMatcher.matchesAt(signature, PICTURE_SIGNATURE, 0))
			{
				int resourcesOffset = dataStream.readInt();
				int resourcesSize = dataStream.readInt();
				dataOffset = resourcesOffset + dataOffset;
				dataSize = resourcesSize;
			}
		}

		return sizeRead;
	}

	/**
	 * Header layout is an unsigned-short instance, an unsigned-short type and an int size. read
	 * seeks to an absolute offset, leaves the stream just past the header and always reports 8
	 * bytes consumed.
	 */
	static class RecordHeader
	{
		int recordSize;
		int recordInstance;
		int recordType;

		public int read(LittleEndianInput dataStream, int offset) throws IOException
		{
			dataStream.seek(Anchor.begin, offset);
			recordInstance = dataStream.readUnsignedShort();
			recordType = dataStream.readUnsignedShort();
			recordSize = dataStream.readInt();
			return 8;
		}
	}

}

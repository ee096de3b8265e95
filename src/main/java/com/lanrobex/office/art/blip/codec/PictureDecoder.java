package com.lanrobex.office.art.blip.codec;

import com.lanrobex.office.drawing.bitmap.BitmapConverter;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Takes the picture out of the data of a BLIP record of a binary drawing: skips the one or two
 * 16-byte identifiers and the header, and inflates a compressed metafile. The type is the record
 * type less 0xF018 (2 EMF, 3 WMF, 4 PICT, 5 JPEG, 6 PNG, 7 DIB, 0x11 TIFF, 0x12 CMYK JPEG).
 */
public class PictureDecoder {

	public static final int EMF = 2;
	public static final int WMF = 3;
	public static final int PICT = 4;
	public static final int JPEG = 5;
	public static final int PNG = 6;
	public static final int DIB = 7;
	public static final int TIFF = 0x11;
	public static final int CMYK_JPEG = 0x12;

	private static final int UID_SIZE = 16;
	private static final int METAFILE_HEADER_SIZE = 34;
	private static final int COMPRESSION_DEFLATE = 0;

	private final int type;
	private byte[] pictureBytes;

	private PictureDecoder(int type) {
		this.type = type;
	}

	public static PictureDecoder forType(int type) {
		return new PictureDecoder(type);
	}

	/**
	 * @return the file extension, with its dot, of a picture of that type
	 */
	public static String getExtension(int type) {
		switch (type) {
		case EMF:
			return ".emf";
		case WMF:
			return ".wmf";
		case PICT:
			return ".pict";
		case JPEG:
		case CMYK_JPEG:
			return ".jpeg";
		case PNG:
			return ".png";
		case DIB:
			return ".bmp";
		case TIFF:
			return ".tiff";
		default:
			return ".dat";
		}
	}

	public void read(byte[] data) {
		pictureBytes = null;
		switch (type) {
		case EMF:
		case WMF:
		case PICT:
			readMetafile(data);
			break;
		case JPEG:
		case CMYK_JPEG:
		case PNG:
		case DIB:
		case TIFF:
			readBitmap(data);
			break;
		default:
			break;
		}
	}

	/**
	 * @return the picture as a file of its type holds it, or null when the data could not be read
	 */
	public byte[] getPictureBytes() {
		return pictureBytes;
	}

	private void readMetafile(byte[] data) {
		// the header follows one identifier, or two when the record holds a second one
		for (int uids = 1; uids <= 2; uids++) {
			int header = uids * UID_SIZE;
			if (data.length < header + METAFILE_HEADER_SIZE) {
				return;
			}
			int size = LittleEndian.getInt(data, header);
			int saved = LittleEndian.getInt(data, header + 28);
			int compression = data[header + 32] & 0xFF;
			int start = header + METAFILE_HEADER_SIZE;
			if (saved < 0 || saved > data.length - start) {
				continue;
			}
			if (compression == COMPRESSION_DEFLATE) {
				byte[] inflated = inflate(data, start, saved, size);
				if (inflated != null) {
					pictureBytes = inflated;
					return;
				}
			} else if (saved == size) {
				pictureBytes = copy(data, start, saved);
				return;
			}
		}
	}

	private void readBitmap(byte[] data) {
		// one or two identifiers and a tag byte come before the picture
		for (int uids = 1; uids <= 2; uids++) {
			int start = uids * UID_SIZE + 1;
			if (data.length > start && startsPicture(data, start)) {
				byte[] picture = copy(data, start, data.length - start);
				pictureBytes = type == DIB ? BitmapConverter.toBmpFile(picture) : picture;
				return;
			}
		}
	}

	private boolean startsPicture(byte[] data, int offset) {
		int remaining = data.length - offset;
		switch (type) {
		case JPEG:
		case CMYK_JPEG:
			return remaining >= 2 && (data[offset] & 0xFF) == 0xFF && (data[offset + 1] & 0xFF) == 0xD8;
		case PNG:
			return remaining >= 4 && (data[offset] & 0xFF) == 0x89 && data[offset + 1] == 'P'
					&& data[offset + 2] == 'N' && data[offset + 3] == 'G';
		case DIB:
			if (remaining < 4) {
				return false;
			}
			int headerSize = LittleEndian.getInt(data, offset);
			return headerSize == 40 || headerSize == 12 || headerSize == 108 || headerSize == 124;
		case TIFF:
			return remaining >= 2 && ((data[offset] == 'I' && data[offset + 1] == 'I')
					|| (data[offset] == 'M' && data[offset + 1] == 'M'));
		default:
			return false;
		}
	}

	private static byte[] inflate(byte[] data, int offset, int length, int size) {
		Inflater inflater = new Inflater();
		try {
			inflater.setInput(data, offset, length);
			ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(size, 0));
			byte[] buffer = new byte[4096];
			while (!inflater.finished()) {
				int count = inflater.inflate(buffer);
				if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
					break;
				}
				out.write(buffer, 0, count);
			}
			return inflater.finished() ? out.toByteArray() : null;
		} catch (DataFormatException e) {
			return null;
		} finally {
			inflater.end();
		}
	}

	private static byte[] copy(byte[] data, int offset, int length) {
		byte[] result = new byte[length];
		System.arraycopy(data, offset, result, 0, length);
		return result;
	}
}

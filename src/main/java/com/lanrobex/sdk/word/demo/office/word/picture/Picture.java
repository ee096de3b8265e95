/*
 * Describes one picture record held in a little-endian source stream and serves its image bytes on
 * demand. readFields parses a fixed header: length, header size, mapping mode, extents, size in
 * twips, per-mille scale and crop values. It may then read a name, and hands the rest of the
 * record to PictureRecord, which finds where the real image bytes start, how long they are, their
 * type and whether they are deflated. Callers then read those bytes through PictureStream views
 * that seek the shared source under a lock on every read, wrapped in an inflater when compressed.
 * writePngTo and writeScaledPng decode those bytes into a Bitmap and write it out as PNG.
 */
package com.lanrobex.sdk.word.demo.office.word.picture;

import android.graphics.Bitmap;

import com.lanrobex.b.EmfWmfDecoder;
import com.lanrobex.b.b.DecodeOptions;
import com.lanrobex.sdk.word.demo.io.BitmapDecoder;
import com.lanrobex.sdk.word.demo.office.units.Units;
import com.lanrobex.sdk.word.demo.office.word.loader.LittleEndianInput;
import com.lanrobex.sdk.word.demo.office.word.loader.LittleEndianInput.Anchor;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.zip.InflaterInputStream;

public class Picture implements Serializable, Cloneable
{

	public enum PictureType
	{
		eJpg,
		ePng,
		eGif,
		eBmp,
		eTiff,
		eWmf,
		eEmf,
		eDib,
		ePict,
		eUnknown
	}

	private static final long serialVersionUID = 7496449134464687983L;

	private boolean compressed;
	private String name;

	private int headerSize;

	private short mappingMode;
	private short extentX;
	private short extentY;
	private short metafileHandle;

	private int widthTwips;
	private int heightTwips;

	private int scaleX;
	private int scaleY;

	private short cropLeft;
	private short cropTop;
	private short cropRight;
	private short cropBottom;
	private int dataOffset;
	private int dataLength;
	private PictureType pictureType = PictureType.eUnknown;
	private short reserved;
	private short spare;
	/**
	 * Shared by readFields and every PictureStream, all of which lock on it. Being transient, it
	 * is null after deserialization until setSource supplies a stream.
	 */
	private transient LittleEndianInput sourceStream;
	private int sourceId = -1;
	private int refId = -1;

	/**
	 * Stays -1 unless readFields gets a PictureRecord back, in which case it takes that record's
	 * blipIndex.
	 */
	private int blipId = -1;
	/** Zero-based offset in the stream where this record is located */
	private int streamOffset;

	/**
	 * Total record length including the header, so readFields starts with dataLength =
	 * recordLength - headerSize before narrowing it.
	 */
	private int recordLength;

	/**
	 * Parses the record at once, so offset must be the absolute start of the record in dataStream.
	 * Any read failure surfaces as IOException from here.
	 */
	public Picture(LittleEndianInput dataStream, int offset) throws IOException
	{
		this.sourceStream = dataStream;
		this.streamOffset = offset;
		readFields();
	}

	/**
	 * Builds metadata only, with no source stream, so data accessors have nothing to read from.
	 * Widths and heights come from the EMU goal sizes when non-zero, otherwise from pcW and pcH
	 * via fractionToTwips with 240. Scale 0x3e8 is 1000, which the size getters divide back out,
	 * so sizes stay unscaled. An unrecognised MIME type leaves the type as eUnknown.
	 */
	public Picture(String mimeType, int pcW, int pcH, int goalW, int goalH)
	{
		setMimeType(mimeType);

		headerSize = 68;

		mappingMode = 0x64;
		extentX = 0x00;
		extentY = 0x00;
		metafileHandle = 0x00;

		if (goalW != 0)
		{
			widthTwips = Units.emuToTwips(goalW);
		} else
		{
			widthTwips = Units.fractionToTwips(pcW, 240);
		}

		if (goalH != 0)
		{
			heightTwips = Units.emuToTwips(goalH);
		} else
		{
			heightTwips = Units.fractionToTwips(pcH, 240);
		}

		scaleX = 0x3e8;
		scaleY = 0x3e8;

		cropLeft = 0;
		cropTop = 0;
		cropRight = 0;
		cropBottom = 0;

	}

	public int getScaleX()
	{
		return scaleX;
	}

	public int getScaleY()
	{
		return scaleY;
	}

	/**
	 * Returns the same numbers PictureRecord uses as TYPE_ codes, so typeFromCode maps them back
	 * for JPG, PNG, WMF, EMF, DIB and PICT. GIF shares 0x06 with PNG and BMP shares 0x07 with DIB,
	 * so those come back as PNG and DIB. TIFF (0x11) and the default 0x01 come back as eUnknown.
	 */
	public byte getTypeCode()
	{
		byte result = 0x01;

		if (pictureType == PictureType.ePng)
		{
			result = 0x06;
		} else if (pictureType == PictureType.eJpg)
		{
			result = 0x05;
		} else if (pictureType == PictureType.eWmf)
		{
			result = 0x03;
		} else if (pictureType == PictureType.eEmf)
		{
			result = 0x02;
		} else if (pictureType == PictureType.eBmp)
		{
			result = 0x07;
		} else if (pictureType == PictureType.eDib)
		{
			result = 0x07;
		} else if (pictureType == PictureType.eGif)
		{
			result = 0x06;
		} else if (pictureType == PictureType.eTiff)
		{
			result = 0x11;
		} else if (pictureType == PictureType.ePict)
		{
			result = 0x04;
		}

		return result;
	}

	/**
	 * Opens a fresh view over the data range, inflating when compressed, and copies it in
	 * 4096-byte chunks until read signals end of stream. available() gates the copy, so an empty
	 * range skips the loop.
	 */
	private byte[] readData() throws IOException
	{
		InputStream stream;

		if (compressed)
		{
			stream = new InflaterInputStream(new PictureStream(dataOffset, dataLength));
		}
		else
		{
			stream = new PictureStream(dataOffset, dataLength);
		}

		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		byte[] data = new byte[1024 * 4];

		if (stream.available() > 0)
		{
			try
			{
				int len;
				while ((len = stream.read(data)) >= 0)
				{
					byteOut.write(data, 0, len);
				}
				byteOut.close();
				data = byteOut.toByteArray();
			}
			catch (Exception e)
			{
			}
			finally
			{
				stream.close();
				byteOut.close();
			}
		}
		return data;
	}

	public int getSourceId()
	{
		return sourceId;
	}

	/**
	 * Converts twips to the units Units.emuFromTwips returns, then applies the per-mille scale.
	 * Adding 500 before dividing by 1000 rounds to nearest, and long arithmetic keeps the product
	 * from overflowing: 6350 units at scale 500 give (500 + 3175000) / 1000 = 3175.
	 */
	public int getPixelHeight()
	{
		long result = 500 + (long) Units.emuFromTwips(heightTwips) * (long) scaleY;
		result /= 1000;
		return (int) result;
	}

	/**
	 * Stays in twips with int arithmetic and truncates, so 1440 twips at scale 500 gives 720.
	 */
	public int getExactHeight()
	{
		return heightTwips * scaleY / 1000;
	}

	public int getBlipId()
	{
		return blipId;
	}

	public Picture.PictureType getType()
	{
		return pictureType;
	}

	/**
	 * Each call returns a new stream positioned at dataOffset, so separate callers keep separate
	 * positions while sharing the locked source.
	 */
	public InputStream getStream()
	{
		if (!compressed)
		{
			return new PictureStream(dataOffset, dataLength);
		}
		else
		{
			return new InflaterInputStream(new PictureStream(dataOffset, dataLength));
		}
	}

	/**
	 * Returns null for eUnknown and accepts back exactly the strings setMimeType recognises.
	 */
	public String getMimeType()
	{
		String result;

		if (pictureType == PictureType.eJpg)
		{
			result = "image/jpeg";
		}
		else if (pictureType == PictureType.ePng)
		{
			result = "image/png";
		}
		else if (pictureType == PictureType.eWmf)
		{
			result = "image/x-wmf";
		}
		else if (pictureType == PictureType.eEmf)
		{
			result = "image/x-emf";
		}
		else if (pictureType == PictureType.eBmp)
		{
			result = "image/bmp";
		}
		else if (pictureType == PictureType.eDib)
		{
			result = "image/dib";
		}
		else if (pictureType == PictureType.eGif)
		{
			result = "image/gif";
		}
		else if (pictureType == PictureType.eTiff)
		{
			result = "image/tiff";
		}
		else if (pictureType == PictureType.ePict)
		{
			result = "image/pict";
		}
		else
		{
			result = null;
		}

		return result;
	}

	public String getName()
	{
		return name;
	}

	public int getDataLength()
	{
		return dataLength;
	}

	public int getRefId()
	{
		return refId;
	}

	public int getPixelWidth()
	{
		long result = 500 + (long) Units.emuFromTwips(widthTwips) * (long) scaleX;
		result /= 1000;
		return (int) result;
	}

	public int getExactWidth()
	{
		return widthTwips * scaleX / 1000;
	}

	/**
	 * The layout read here is an int length, an unsigned-short header size, four shorts, 14
	 * skipped bytes, width and height in twips, two unsigned per-mille scales and four crop
	 * shorts. Image data is taken to begin headerSize bytes after streamOffset.
	 */
	protected void readFields() throws IOException
	{
		// Holds the lock across every seek and read so no PictureStream can move the source
		// position midway through the header.
		synchronized (sourceStream)
		{
			sourceStream.seek(Anchor.begin, streamOffset);
			recordLength = sourceStream.readInt();
			headerSize = sourceStream.readUnsignedShort();
			mappingMode = sourceStream.readShort();
			extentX = sourceStream.readShort();
			extentY = sourceStream.readShort();
			metafileHandle = sourceStream.readShort();
			sourceStream.seek(Anchor.current, 14L);
			widthTwips = sourceStream.readShort();
			heightTwips = sourceStream.readShort();
			scaleX = sourceStream.readUnsignedShort();
			scaleY = sourceStream.readUnsignedShort();
			cropLeft = sourceStream.readShort();
			cropTop = sourceStream.readShort();
			cropRight = sourceStream.readShort();
			cropBottom = sourceStream.readShort();
			dataOffset = streamOffset + headerSize;
			dataLength = recordLength - headerSize;

			// For this mapping mode a name count is read at the fixed offset streamOffset + 68,
			// whatever headerSize says. The data range then shrinks by the count plus one byte. A
			// failed string decode leaves name null.
			if (mappingMode == 0x66)
			{
				//  advance to the end of the header, before the file name
				sourceStream.seek(Anchor.begin, streamOffset + 68);

				short nameLength = sourceStream.readCount();
				dataOffset += nameLength + 1;
				dataLength -= nameLength + 1;

				if (nameLength > 0)
				{
					try
					{
						name = sourceStream.readString(nameLength, "UTF-8");
					}
					catch (Exception ex)
					{
					}
				}
			}

			// When PictureRecord.read returns null, the header-derived range stays, the type stays
			// eUnknown and compressed stays false.
			if (dataLength > 0)
			{
				PictureRecord records = PictureRecord.read(sourceStream, dataOffset, dataLength);
				if (records != null)
				{
					dataOffset = records.getDataOffset();
					dataLength = records.getDataSize();
					pictureType = records.getPictureType();
					// True only for WMF, EMF or PICT blips whose compression byte is 0, which
					// makes getStream and readData wrap the range in an InflaterInputStream.
					compressed = records.isSupportedMetafile();
					blipId = records.blipIndex;
				}
			}
		}
	}

	public void setSource(LittleEndianInput sourceStream)
	{
		this.sourceStream = sourceStream;
	}

	/**
	 * Expects PictureRecord TYPE_ codes; any other value sets eUnknown.
	 */
	public void setType(int typeCode)
	{
		pictureType = PictureRecord.typeFromCode(typeCode);
	}

	/**
	 * Matches case-insensitively against the exact strings getMimeType returns. An unrecognised
	 * string leaves the current type unchanged, and a null argument throws NullPointerException.
	 */
	public void setMimeType(String typeString)
	{
		String ts = typeString.toLowerCase();

		if (ts.compareTo("image/jpeg") == 0)
		{
			pictureType = PictureType.eJpg;
		}
		else if (ts.compareTo("image/png") == 0)
		{
			pictureType = PictureType.ePng;
		}
		else if (ts.compareTo("image/x-wmf") == 0)
		{
			pictureType = PictureType.eWmf;
		}
		else if (ts.compareTo("image/x-emf") == 0)
		{
			pictureType = PictureType.eEmf;
		}
		else if (ts.compareTo("image/bmp") == 0)
		{
			pictureType = PictureType.eBmp;
		}
		else if (ts.compareTo("image/dib") == 0)
		{
			pictureType = PictureType.eDib;
		}
		else if (ts.compareTo("image/gif") == 0)
		{
			pictureType = PictureType.eGif;
		}
		else if (ts.compareTo("image/tiff") == 0)
		{
			pictureType = PictureType.eTiff;
		}
		else if (ts.compareTo("image/pict") == 0)
		{
			pictureType = PictureType.ePict;
		}
	}

	public String getExtension()
	{
		String result;

		if (pictureType == PictureType.eJpg)
		{
			result = "jpg";
		}
		else if (pictureType == PictureType.ePng)
		{
			result = "png";
		}
		else if (pictureType == PictureType.eWmf)
		{
			result = "wmf";
		}
		else if (pictureType == PictureType.eEmf)
		{
			result = "emf";
		}
		else if (pictureType == PictureType.eBmp)
		{
			result = "bmp";
		}
		else if (pictureType == PictureType.eDib)
		{
			result = "dib";
		}
		else if (pictureType == PictureType.eGif)
		{
			result = "gif";
		}
		else if (pictureType == PictureType.eTiff)
		{
			result = "tiff";
		}
		else if (pictureType == PictureType.ePict)
		{
			result = "pict";
		}
		else
		{
			result = "bin";
		}

		return result;
	}

	/**
	 * getExtension never returns an empty string, so a dot is always added: a JPG record at offset
	 * 4096 is named "1000.jpg".
	 */
	public String getFileName()
	{
		String extension = getExtension();
		return Integer.toHexString(streamOffset) + (extension.length() > 0 ? "." + extension : "");
	}

	public void writeFileStub(FileOutputStream stream)
	{
	}

	/**
	 * Read-only view over the byte range [startOffset, endOffset) of the outer sourceStream. Every
	 * read seeks to this view's own position first, so several views and readFields can interleave
	 * on one source.
	 */
	class PictureStream extends InputStream
	{
		long startOffset;
		long endOffset;
		long position;

		public PictureStream(int startOffset, int length)
		{
			this.startOffset = startOffset;
			this.endOffset = startOffset + length;
			this.position = startOffset;
		}

		@Override
		public int available()
		{
			return (int) (endOffset - position);
		}

		@Override
		public int read() throws IOException
		{
			synchronized (sourceStream)
			{
				if (position >= endOffset)
				{
					return -1;
				}
				// Seeks again on each call because another view may have moved the shared source
				// since the last read.
				sourceStream.seek(Anchor.begin, position);
				int result = sourceStream.readByte() & 0xFF;
				position++;
				return result;
			}
		}

		@Override
		public int read(byte[] dest) throws IOException
		{
			return read(dest, 0, dest.length);
		}

		@Override
		public int read(byte[] dest, int off, int len) throws IOException
		{
			synchronized (sourceStream)
			{
				if (position >= endOffset)
				{
					return -1;
				}
				else
				{
					// Clamps the request to what remains, so asking for 4096 bytes with 100 left
					// reads at most 100.
					int cnt = (int) Math.min(len, endOffset - position);
					sourceStream.seek(Anchor.begin, position);
					int result = sourceStream.read(dest, off, cnt);
					position += result;
					return result;
				}
			}
		}

		@Override
		public void reset()
		{
			// Rewinds to the range start; mark is not tracked, so this always returns to the
			// beginning.
			synchronized (this)
			{
				position = startOffset;
			}
		}

		@Override
		public long skip(long count)
		{
			// Moves the position by count and keeps it within 0..endOffset.
			position += count;
			if (position < 0)
			{
				position = 0;
			}
			if (position > endOffset)
			{
				position = endOffset;
			}
			return position;
		}
	}

	/**
	 * Decodes the full data range into a Bitmap, writes it as PNG and recycles the Bitmap to
	 * release its pixel memory. The output stream is left open for the caller.
	 */
	public void writePngTo(FileOutputStream stream) throws IOException
	{
		Bitmap bitmap = BitmapDecoder.decodeBitmap(readData());
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		bitmap.recycle();
	}

	/**
	 * Passes the data stream, inflated if compressed, to EmfWmfDecoder together with refId and
	 * sourceId. The scaled Bitmap is written as PNG and recycled, and the caller's stream is not
	 * closed.
	 */
	public void writeScaledPng(OutputStream stream, DecodeOptions options) throws Exception
	{
		Bitmap bitmap = new EmfWmfDecoder(getStream()).decodeScaled(
				getRefId(), getSourceId(), options);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		bitmap.recycle();
	}
}

/*
 * Holds a record body whose bytes may be a deflated blob behind a four-byte little-endian inflated
 * size, or plain bytes. The constructor copies the body after the eight-byte header and takes the
 * compressed state from a nonzero header instance. All readers branch on that `compressed` field.
 * When it is set, the first four bytes of `data` are the size and the rest is the deflate stream.
 * setBlob builds that layout from plain bytes and updates the record length.
 */
package com.lanrobex.office.powerpoint.blob;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Counted;
import com.lanrobex.office.powerpoint.format.ppt.record.base.Indexed;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * A record holding a blob that may be deflated. A deflated blob is prefixed
 * by its inflated size.
 */
public class CompressedBlob extends com.lanrobex.office.powerpoint.format.ppt.record.base.Atom implements Counted, Indexed
{
    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;
    
    public static final int ZERO_VALUE = 0;
    
    public static final int ONE_VALUE= 1;
    
    public static final int ZERO_LEVEL= 0;
    
    public static final int ONE_LEVEL = 1;
    
	public static final int RECORD_TYPE = 4113;
	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}
	
	/**
	 * Kept apart from the header instance that readHeader fills, which is the value
	 * hasCompressionFlag reads.
	 */
	protected int recordInstance;
	private int recordVersion;
	private byte[] data;
	/**
	 * Decides how every reader treats `data`; when true, `data` must hold at least the four size
	 * bytes.
	 */
	private boolean compressed;
	/** The persist id of this record. */
	private int index;
	private int count;

	/**
	 * Create a CompressedBlob
	 * 
	 * @param source
	 *            The bytes to collect data from
	 * @param start
	 *            The start offset into the byte array
	 * @param len
	 *            The number of bytes to read
	 */
	public CompressedBlob(byte[] source, int start, int len) {
		// Grab the header
		readHeader(source, start);

		// Grab the data, no more than the source holds after the header
		int dataLength = Math.min(getRecordLength(), source.length - (start + 8));
		// The copy is clamped to what the source holds: with source length 100, start 80 and
		// record length 30, only 100 - 88 = 12 bytes are copied.
		data = new byte[Math.max(0, dataLength)];
		System.arraycopy(source, start + 8, data, 0, data.length);

		// Is the data compressed?
		compressed = hasCompressionFlag();
	}

	/**
	 * Is the Blob compressed or not?
	 */
	public boolean hasCompressionFlag() {
		// Reads the header instance, not the `compressed` field, so after setBlob or setCompressed
		// the two can differ.
		return (getHeaderInstance() != 0);
	}

	/**
	 * Returns the size of the inflated blob
	 */
	public int getInflatedSize() {
		if (compressed) {
			// The size prefix is little-endian: bytes 00 10 00 00 give 4096.
			return LittleEndian.getInt(data, 0);
		}
		// Unstored bytes are not inflated, so their size is simply the array length.
		return data.length;
	}

	/**
	 * Returns the size of the blob after decompression, or -1 if not compressed.
	 */
	public int getDeclaredSize() {
		return compressed ? LittleEndian.getInt(data, 0) : -1;
	}

	/**
	 * Returns the deflated payload. If the payload wasn't deflated before,
	 * returns it directly. Same as getRawData() if this record doesn't contain a
	 * compressed blob
	 */
	public byte[] getPayload() {
		if (compressed) {
			// Strips the four-byte size, leaving only the deflate stream; a 20-byte `data` gives
			// 16 bytes.
			byte[] ret = new byte[data.length - 4];
			System.arraycopy(data, 4, ret, 0, ret.length);
			return ret;
		}
		// No point, return the non compressed contents
		return data;
	}

	/**
	 * Get an InputStream over the contents, inflating them if compressed.
	 */
	public InputStream getInputStream() {
		InputStream ret;
		if (compressed) {
			// Starts reading at offset 4 so the inflater never sees the size prefix; the stream
			// stops at the end of the array.
			ByteArrayInputStream bais = new ByteArrayInputStream(data, 4, data.length);
			ret = new InflaterInputStream(bais);
		} else {
			ret = new ByteArrayInputStream(data, 0, data.length);
		}
		return ret;
	}

	/**
	 * Set the (uncompressed) blob for this record. This will be deflated in
	 * memory.
	 */
	public void setBlob(byte[] blob) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// Write out header, with length
		byte[] header = new byte[4];
		// The prefix records the plain length before deflating, e.g. a 10-byte blob writes 0A 00
		// 00 00.
		LittleEndian.putInt(header, blob.length);
		baos.write(header);

		// Do the deflating
		DeflaterOutputStream def = new DeflaterOutputStream(baos);
		def.write(blob, 0, blob.length);
		// finish() writes the last deflate block into `baos`; without it toByteArray would return
		// a truncated stream.
		def.finish();

		// Get back the data
		data = baos.toByteArray();
		// Only the field is set; the header instance, and therefore hasCompressionFlag, is left
		// unchanged.
		compressed = true;

		// Update the size
		setRecordLength(data.length);
	}

	/**
	 * The contents, inflated if they are stored deflated.
	 */
	public byte[] getData() throws IOException {
		InputStream in = getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		// Copies in 4096-byte chunks until read reports end of stream, so the result is the full
		// inflated or plain content.
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	/**
	 * Get at the raw contents, which may possibly be deflated
	 */
	public byte[] getRawData() {
		return data;
	}

	/**
	 * Set the raw contents
	 */
	public void setRawData(byte[] data) {
		// Only swaps the bytes; `compressed` and the record length keep their old values.
		this.data = data;
	}

	@Override
	public int getRecordVersion() {
		return recordVersion;
	}

	@Override
	public void setRecordVersion(int version) {
		this.recordVersion = version;
	}

	@Override
	public int getRecordInstance() {
		return recordInstance;
	}

	@Override
	public void setRecordInstance(int instance) {
		this.recordInstance = instance;
	}

	@Override
	public void setIndexTable(Hashtable<Integer, Integer> lookup) {
		// Nothing to remap
	}
	
	public boolean isCompressed()
	{
		return this.compressed;
	}
	
	public void setCompressed(boolean compressed)
	{
		// Changes how existing bytes are read without converting them.
		this.compressed = compressed;
	}

	@Override
	public int getIndex() {
		return index;
	}

	@Override
	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public void setCount(int count) {
		this.count = count;
	}
}

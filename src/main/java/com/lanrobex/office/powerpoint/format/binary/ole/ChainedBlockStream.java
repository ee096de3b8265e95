/*
 * Presents a chain of fixed-size blocks scattered through a backing source as one contiguous
 * readable stream. The chain lists block numbers in stream order, and each logical position maps
 * to a chain index plus an offset inside that block. The physical address is headerOffset plus the
 * block number times the block size. Reads are split at block boundaries, and each piece is served
 * by a seek and then readRange on the backing source. Only the local position is kept here, so the
 * backing source's position is moved on every read.
 */
package com.lanrobex.office.powerpoint.format.binary.ole;

import com.lanrobex.office.powerpoint.stream.ReadException;
import com.lanrobex.office.powerpoint.stream.ReadableSource;

class ChainedBlockStream implements ReadableSource {

	private ReadableSource backing;
	private int[] sectorChain;
	private int size;

	private int blockSize;
	private int blockShift;
	private int headerOffset;

	private int position;

	public ChainedBlockStream(ReadableSource backing, int[] sectorChain,
							  int blockShift) {
		// The public constructor places block 0 right after a 512-byte header.
		this(backing, sectorChain, blockShift, 512);
	}

	ChainedBlockStream(ReadableSource backing, int[] sectorChain,
			int blockShift, int headerOffset) {
		this.sectorChain = sectorChain;
		this.backing = backing;
		this.blockShift = blockShift;
		this.blockSize = 1 << this.blockShift;
		// Length covers the whole chain in blocks, so the last block counts as full; e.g. 4 blocks
		// with shift 9 give 2048 bytes.
		this.size = sectorChain.length << this.blockShift;
		this.position = 0;
		this.headerOffset = headerOffset;
	}

	@Override
	public void close() throws ReadException {
	}

	@Override
	public long length() throws ReadException {
		return size;
	}

	@Override
	public void open() throws ReadException {
	}

	@Override
	public int position() throws ReadException {
		return position;
	}

	@Override
	public int read(byte[] buf) throws ReadException {
		int status = 0;
		// translate the stream position into a chain index and an offset in that block
		int index = position >> blockShift;
		int offset = position % blockSize;
		int length = buf.length;
		int chunks = sectorChain.length;
		if (index >= chunks) {
			status = -1;
		} else {
			int count = 0;
			while ((length > 0) && (index < chunks)) {
				// e.g. with shift 9, position 1300 gives index 2 and offset 276; if sectorChain[2]
				// is 7, the first piece starts at 512 + 3584 + 276 = 4372 and holds 236 bytes.
				int blockPosition = (headerOffset
						+ (sectorChain[index] << blockShift) + offset);
				int available = blockSize - offset;
				int toRead = (available > length) ? length : available;
				backing.seek(blockPosition);
				backing.readRange(buf, count, toRead);
				count += toRead;
				length -= toRead;
				++index;
				offset = 0;
			}
			// Position advances by the full buffer length; read returns 0 on success and -1 only
			// when the start lies past the chain.
			position += buf.length;
		}
		return status;
	}

	@Override
	public int readChunk(byte[] buf, boolean mayUnderReturn)
			throws ReadException {
		int status = 0;
		int index = position >> blockShift;
		int offset = position % blockSize;
		int length = buf.length;
		int total = 0, chunks = sectorChain.length;
		if (index >= chunks) {
			status = -1;
		} else {
			int count = 0;
			while ((length > 0) && (index < chunks)) {
				int blockPosition = (headerOffset
						+ (sectorChain[index] << blockShift) + offset);
				int available = blockSize - offset;
				int toRead = (available > length) ? length : available;
				backing.seek(blockPosition);
				backing.readRange(buf, count, toRead);
				count += toRead;
				total += toRead;
				length -= toRead;
				++index;
				offset = 0;
			}

			// Unlike read, this returns the number of bytes copied and moves the position by that
			// count, which is less than buf.length when the chain ends first.
			status = total;
			position += total;
		}
		return status;
	}

	@Override
	public int readRange(byte[] buf, int offset, int length)
			throws ReadException {
		// Reads through a temporary buffer of length bytes, then copies it into buf at offset.
		byte[] b = new byte[length];
		read(b);
		System.arraycopy(b, 0, buf, offset, length);
		return 0;
	}

	@Override
	public void seek(int position) throws ReadException {
		this.position = position;
	}

	@Override
	public byte readByte() throws ReadException {
		int index = position >> blockShift;
		int offset = position % blockSize;

		int headerOffset = this.headerOffset;

		// Each call seeks the backing source, so every single-byte read costs one seek.
		int pos = (sectorChain[index] << blockShift) + headerOffset + offset;
		backing.seek(pos);
		position++;
		return backing.readByte();
	}

}

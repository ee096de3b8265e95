package com.lanrobex.sdk.view.poi.d.e;

import com.lanrobex.sdk.view.poi.d.CompoundFileException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an OLE2 compound file (version 3 or 4) held in a stream: its allocation tables, its
 * directory and the data of every stream, into a tree of {@link CompoundStorage} storages.
 */
public class CompoundFileReader {

	private static final long SIGNATURE = 0xE11AB1A1E011CFD0L;
	private static final int END_OF_CHAIN = -2;
	private static final int FREE_SECTOR = -1;
	private static final int NO_STREAM = -1;
	private static final int HEADER_DIFAT_COUNT = 109;
	private static final int ENTRY_SIZE = 128;
	private static final int TYPE_STREAM = 2;
	private static final int TYPE_STORAGE = 1;

	private byte[] data;
	private int sectorSize;
	private int sectorCount;
	private int[] fat;
	private int[] miniFat;
	private byte[] miniStream;
	private int miniSectorSize;
	private int miniStreamCutoff;
	private byte[] directory;
	private CompoundStorage root;

	/**
	 * Reads the whole stream; the caller closes it.
	 *
	 * @throws CompoundFileException when the data is not a well-formed compound file
	 */
	public CompoundFileReader(InputStream stream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int count;
		while ((count = stream.read(buffer)) > 0) {
			out.write(buffer, 0, count);
		}
		data = out.toByteArray();
		readHeader();
	}

	/**
	 * @return the root storage
	 */
	public CompoundStorage getRoot() {
		return root;
	}

	private void readHeader() throws CompoundFileException {
		if (data.length < 512 || getLong(0) != SIGNATURE) {
			throw new CompoundFileException("not an OLE2 compound file");
		}
		int major = getShort(0x1A);
		int sectorShift = getShort(0x1E);
		if ((major != 3 || sectorShift != 9) && (major != 4 || sectorShift != 12)) {
			throw new CompoundFileException("unsupported version " + major + " with sector shift " + sectorShift);
		}
		sectorSize = 1 << sectorShift;
		miniSectorSize = 1 << getShort(0x20);
		// whole sectors after the header
		sectorCount = (data.length - sectorSize) / sectorSize;
		int fatSectors = getInt(0x2C);
		int firstDirSector = getInt(0x30);
		miniStreamCutoff = getInt(0x38);
		int firstMiniFatSector = getInt(0x3C);
		int firstDifatSector = getInt(0x44);
		int difatSectors = getInt(0x48);
		if (fatSectors < 0 || fatSectors > sectorCount || difatSectors < 0 || difatSectors > sectorCount) {
			throw new CompoundFileException("bad allocation table count");
		}

		// the sectors of the FAT: 109 in the header, the rest in the DIFAT chain
		int[] fatSectorIds = new int[fatSectors];
		int found = 0;
		for (int i = 0; i < HEADER_DIFAT_COUNT && found < fatSectors; i++) {
			fatSectorIds[found++] = getInt(0x4C + i * 4);
		}
		int difat = firstDifatSector;
		int perDifat = sectorSize / 4 - 1;
		for (int n = 0; found < fatSectors; n++) {
			if (n >= difatSectors) {
				throw new CompoundFileException("DIFAT ends before the FAT");
			}
			int offset = sectorOffset(difat);
			for (int i = 0; i < perDifat && found < fatSectors; i++) {
				fatSectorIds[found++] = getInt(offset + i * 4);
			}
			difat = getInt(offset + perDifat * 4);
		}
		int perSector = sectorSize / 4;
		fat = new int[fatSectors * perSector];
		for (int i = 0; i < fatSectors; i++) {
			int offset = sectorOffset(fatSectorIds[i]);
			for (int j = 0; j < perSector; j++) {
				fat[i * perSector + j] = getInt(offset + j * 4);
			}
		}

		directory = readChain(firstDirSector, -1);
		if (directory.length < ENTRY_SIZE) {
			throw new CompoundFileException("no directory");
		}
		// the root entry holds the mini stream
		miniStream = readChain(getInt(directory, 116), (int) getEntrySize(0));
		byte[] miniFatBytes = firstMiniFatSector < 0 ? new byte[0] : readChain(firstMiniFatSector, -1);
		miniFat = new int[miniFatBytes.length / 4];
		for (int i = 0; i < miniFat.length; i++) {
			miniFat[i] = getInt(miniFatBytes, i * 4);
		}

		root = new CompoundStorage(getEntryName(0));
		boolean[] visited = new boolean[directory.length / ENTRY_SIZE];
		visited[0] = true;
		addChildren(root, getInt(directory, 76), visited);
	}

	/**
	 * Walks the red-black tree of one storage's children (left sibling, entry, right sibling).
	 */
	private void addChildren(CompoundStorage storage, int id, boolean[] visited) throws CompoundFileException {
		if (id == NO_STREAM) {
			return;
		}
		if (id < 0 || id >= visited.length || visited[id]) {
			throw new CompoundFileException("bad directory entry " + id);
		}
		visited[id] = true;
		int offset = id * ENTRY_SIZE;
		addChildren(storage, getInt(directory, offset + 68), visited);
		int type = directory[offset + 66];
		String name = getEntryName(id);
		if (type == TYPE_STORAGE) {
			CompoundStorage child = new CompoundStorage(name);
			storage.add(name, child);
			addChildren(child, getInt(directory, offset + 76), visited);
		} else if (type == TYPE_STREAM) {
			storage.add(name, readStream(getInt(directory, offset + 116), getEntrySize(id)));
		}
		addChildren(storage, getInt(directory, offset + 72), visited);
	}

	private byte[] readStream(int start, long size) throws CompoundFileException {
		if (size < 0 || size > data.length) {
			throw new CompoundFileException("bad stream size " + size);
		}
		if (size < miniStreamCutoff) {
			byte[] result = new byte[(int) size];
			int sector = start;
			for (int done = 0, steps = 0; done < size; done += miniSectorSize, steps++) {
				int offset = sector * miniSectorSize;
				if (sector < 0 || sector >= miniFat.length || offset + miniSectorSize > miniStream.length
						|| steps > miniFat.length) {
					throw new CompoundFileException("bad mini stream chain");
				}
				System.arraycopy(miniStream, offset, result, done, Math.min(miniSectorSize, (int) size - done));
				sector = miniFat[sector];
			}
			return result;
		}
		return readChain(start, (int) size);
	}

	/**
	 * Reads a chain of sectors through the FAT; a negative size reads the chain to its end.
	 */
	private byte[] readChain(int start, int size) throws CompoundFileException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int sector = start;
		int steps = 0;
		while (sector != END_OF_CHAIN && (size < 0 || out.size() < size)) {
			if (sector == FREE_SECTOR || sector < 0 || sector >= fat.length || ++steps > sectorCount) {
				throw new CompoundFileException("bad sector chain at " + sector);
			}
			out.write(data, sectorOffset(sector), sectorSize);
			sector = fat[sector];
		}
		if (size >= 0 && out.size() < size) {
			throw new CompoundFileException("sector chain shorter than its stream");
		}
		byte[] bytes = out.toByteArray();
		if (size >= 0 && bytes.length > size) {
			byte[] exact = new byte[size];
			System.arraycopy(bytes, 0, exact, 0, size);
			return exact;
		}
		return bytes;
	}

	private int sectorOffset(int sector) throws CompoundFileException {
		if (sector < 0 || sector >= sectorCount) {
			throw new CompoundFileException("sector " + sector + " outside the file");
		}
		return (sector + 1) * sectorSize;
	}

	private String getEntryName(int id) {
		int offset = id * ENTRY_SIZE;
		int length = (directory[offset + 64] & 0xFF) | ((directory[offset + 65] & 0xFF) << 8);
		int chars = Math.max(0, Math.min(length, 64) / 2 - 1);
		StringBuilder name = new StringBuilder(chars);
		for (int i = 0; i < chars; i++) {
			name.append((char) ((directory[offset + i * 2] & 0xFF) | ((directory[offset + i * 2 + 1] & 0xFF) << 8)));
		}
		return name.toString();
	}

	private long getEntrySize(int id) {
		int offset = id * ENTRY_SIZE + 120;
		long size = getInt(directory, offset) & 0xFFFFFFFFL;
		// version 3 files may leave garbage in the high half
		if (sectorSize == 4096) {
			size |= ((long) getInt(directory, offset + 4)) << 32;
		}
		return size;
	}

	private int getShort(int offset) {
		return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8);
	}

	private int getInt(int offset) {
		return getInt(data, offset);
	}

	private long getLong(int offset) {
		return (getInt(offset) & 0xFFFFFFFFL) | ((long) getInt(offset + 4) << 32);
	}

	private static int getInt(byte[] bytes, int offset) {
		return (bytes[offset] & 0xFF) | ((bytes[offset + 1] & 0xFF) << 8) | ((bytes[offset + 2] & 0xFF) << 16)
				| ((bytes[offset + 3] & 0xFF) << 24);
	}
}

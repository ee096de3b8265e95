/*
 * Stores text in a random-access file as two-byte big-endian chars, with char i at byte offset
 * 2*i. Appends are encoded through a shared byte buffer and written at the end of the text. Reads
 * go through one cached page of 4096 chars per thread, keyed by thread id and loaded on demand. A
 * file must be supplied through the constructor or setFile before any other call, because the byte
 * buffer and page map are only created for a non-null file. Those fields are transient, so setFile
 * is how they are rebuilt after deserialization.
 */
package com.lanrobex.sdk.word.demo.office.word.collection;

import com.lanrobex.sdk.word.demo.office.word.layout.TextBuffer;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;

/**
 * A <code>TextBuffer</code> that reads and writes to a file.
 */
public class FileTextBuffer implements TextBuffer {
	/**
	 * Page size in chars, so one page takes 8192 bytes in the file.
	 */
	private static final int pageSize = 4096;
	/**
	 * Size in bytes, which is exactly one page of two-byte chars, so loadPage can read a whole
	 * page into it at once.
	 */
	private static final int bufferSize = pageSize * 2;
	private static final long serialVersionUID = -1080976653068306723L;
	/**
	 * Count of chars written, which is also the char position where the next append starts.
	 */
	int length;
	transient RandomAccessFile file;
	transient byte [] buffer;
	/**
	 * One page per thread, so threads reading different regions keep their own cached page.
	 */
	transient HashMap<Long, Page> pages;

	private class Page {
		char[] chars;
		int pageNo;
		int count;
		
		public Page() {
			chars = new char[pageSize];
			pageNo = -1;
			count = 0;
		}
	}
	
	public FileTextBuffer(RandomAccessFile file) {
		initFile(file);
	}

	public void append(CharSequence s) {
		append(s, 0);
	}

	public synchronized void append(CharSequence s, int from) {
		try {
			// Converts the char count to a byte offset: a length of 10 seeks to byte 20.
			file.seek(length << 1);
			int bufferPos = 0;
			for (int i = from; i < s.length(); ++i) {
				char c = s.charAt(i);
				// High byte first; loadPage decodes in the same order.
				buffer[bufferPos++] = (byte) (c >> 8);
				buffer[bufferPos++] = (byte) c;
				// Flushes every 4096 chars so the buffer never overflows.
				if (bufferPos == bufferSize) {
					file.write(buffer);
					bufferPos = 0;
				}
			}
			if (bufferPos > 0)
				file.write(buffer, 0, bufferPos);
			// Any cached page holding the current last page also receives the new chars, up to the
			// page end, so readers see them without reloading.
			int pageNo = length / pageSize;
			for (Page page : pages.values())
				if (page.pageNo == pageNo) {
					int nPos = page.count;
					for (int i = from; i < s.length() && nPos < pageSize; ++i)
						page.chars[nPos++] = s.charAt(i);
					page.count = nPos;
				}
			// Chars before from are not stored, so only s.length() - from is added.
			length += s.length() - from;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public char charAt(int i) {
		// Reading at or past the end yields 0 rather than throwing.
		if (i >= length)
			return 0;
		int pageNo = i / pageSize;
		Page page = currentPage();
		if (page.pageNo != pageNo)
			loadPage(page, pageNo);
		int offset = i - (page.pageNo * pageSize);
		// An offset beyond the loaded chars also yields 0.
		return offset >= page.count || offset < 0 ? 0 : page.chars[offset];
	}

	/**
	 * Forces written data down to the storage device; does nothing when no file is set.
	 */
	public void sync2() throws IOException {
		if (file != null) {
			FileDescriptor fd = file.getFD(); 
			fd.sync();
		}
	}

	/**
	 * A new page starts with pageNo -1, so the first read always loads from the file.
	 */
	protected synchronized Page currentPage() {
		long threadId = Thread.currentThread().getId();
		Page page = pages.get(threadId);
		if (page == null) {
			page = new Page();
			pages.put(threadId, page);
		}
		return page;
	}

	public void getChars(int start, int end, char[] cbuf, int off) {
		// An invalid range returns silently and leaves cbuf untouched.
		if (start < 0 || start > end || end > length || off < 0
				|| off > cbuf.length || cbuf.length - off < end - start)
			return;
		while (start < end) {
			int pageNo = start / pageSize;
			Page page = currentPage();
			if (page.pageNo != pageNo)
				loadPage(page, pageNo);
			int pos = start - (page.pageNo * pageSize);
			// Copies up to the end of the current page: start 4000 and end 5000 copy 96 chars from
			// page 0, then 904 from page 1.
			int count = Math.min(pageSize - pos, end - start);
			System.arraycopy(page.chars, pos, cbuf, off, count);
			start += count;
			off += count;
		}
	}

	/**
	 * If the range is invalid, getChars copies nothing and the result is len zero chars.
	 */
	public String substring(int start, int len) {
		char [] chars = new char[len];
		getChars(start, start + len, chars, 0);
		return new String(chars);
	}

	public int length() {
		return length;
	}

	private void initFile(RandomAccessFile file) {
		if (file != null) {
			this.file = file;
			buffer = new byte[bufferSize];
			pages = new HashMap<Long, Page>();
		}
	}

	private synchronized void loadPage(Page page, int page_number) {
		try {
			int start = page_number * pageSize;
			file.seek(start << 1);
			// The last page may be partial: with length 5000, page 1 holds 904 chars.
			int count = Math.min(pageSize, length - start);
			file.read(buffer, 0, count << 1);
			page.count = 0;
			while (page.count < count) {
				// The & 0xff masks undo sign extension of each byte before the two bytes are
				// combined.
				page.chars[page.count] = (char) (((buffer[page.count << 1] & 0xff) << 8) + (buffer[(page.count << 1) + 1] & 0xff));
				page.count++;
			}
		} catch (IOException e) {
			throw new RuntimeException(e); 
		}
		page.pageNo = page_number;
	}
	
	/**
	 * Sets the file associated with this text.
	 */
	public void setFile(RandomAccessFile file) {
		initFile(file);
	}
}

package com.lanrobex.office.powerpoint.h.a.document;

import com.lanrobex.office.powerpoint.format.binary.ole.CompoundFile;
import com.lanrobex.office.powerpoint.model.base.ReferencedElement;
import com.lanrobex.office.powerpoint.stream.ReadableSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 该类将一些流的名字常量化处理到同一个类中。无需实例化对象。
 * 
 */
public final class DocumentStreams {
	private DocumentStreams() {

	}

	public static final String SUMMARY_INFORMATION_STREAM = "\u0005SummaryInformation";
	public static final String DOCUMENT_SUMMARY_INFORMATION_STREAM = "\u0005DocumentSummaryInformation";
	public static final String POWERPOINT_DOCUMENT_STREAM = "PowerPoint Document";
	public static final String CURRENT_USER_STREAM = "Current User";
	public static final String PICTURES_STREAM = "Pictures";

	/**
	 * 尝试读取指定的流，如果读取失败，会返回一个长度为0的byte数组。
	 */
	public static byte[] readStreamOrEmpty(CompoundFile compoundFile,
			String entry) throws IOException {
		byte[] temp = null;
		try {
			ReferencedElement rs = compoundFile.getEntry(entry);
			ReadableSource source = rs.getTarget();
			temp = new byte[rs.getSize()];
			source.read(temp);
		} catch (Exception e) {
			temp = new byte[0];
		}
		return temp;
	}

	/**
	 * 分段读取流中所有的数据，然后将这些数据组成并返回一个数组。 如果读取失败，则返回长度为0的空数组。
	 */
	public static byte[] readStreamFully(CompoundFile cf, String entry)
			throws IOException {
		byte[] temp = new byte[1024];
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			ReferencedElement rs = cf.getEntry(entry);
			ReadableSource source = rs.getTarget();
			int n;
			while ((n = source.readChunk(temp, true)) > 0)
				bos.write(temp, 0, n);
		} catch (Exception e) {
			return new byte[0];
		}
		return bos.toByteArray();
	}
}

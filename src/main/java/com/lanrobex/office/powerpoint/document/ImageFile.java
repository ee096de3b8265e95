/*
 * File-backed image source whose name is the file's name. Its format is picked once in the
 * constructor from the given extension, not from the file name. openStream opens a new
 * FileInputStream on each call, and the caller must close it. Equality extends NamedPart's name
 * check with the format and the file.
 */
package com.lanrobex.office.powerpoint.document;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing2.ImageFormat;
import com.lanrobex.office.powerpoint.drawing2.ImageSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageFile extends NamedPart implements ImageSource {

	private static final long serialVersionUID = -1297126447423281509L;
	private File file;
	private ImageFormat format;

	public ImageFile(PPTContext context, File file, String extension) {
		super(context, file.getName());

		this.file = file;

		// Trimming and lowercasing let inputs such as " .PNG" match; a null extension throws
		// NullPointerException here.
		String ext = extension.trim().toLowerCase();

		// Only one leading dot is removed, so "..png" stays ".png" and ends up UNKNOW. An
		// extension that is empty after trimming makes charAt(0) throw
		// StringIndexOutOfBoundsException.
		if (ext.charAt(0) == '.')
			ext = ext.substring(1);

		// Example: ".JPEG" becomes "jpeg" and maps to JPG; any extension not listed falls through
		// to UNKNOW.
		if ("jpg".equals(ext) || "jpeg".equals(ext)) {
			this.format = ImageFormat.JPG;
		} else if ("png".equals(ext)) {
			this.format = ImageFormat.PNG;
		} else if ("emf".equals(ext)) {
			this.format = ImageFormat.EMF;
		} else if ("wmf".equals(ext)) {
			this.format = ImageFormat.WMF;
		} else if ("bmp".equals(ext)) {
			this.format = ImageFormat.BMP;
		} else if ("dib".equals(ext)) {
			this.format = ImageFormat.DIB;
		} else if ("gif".equals(ext)) {
			this.format = ImageFormat.GIF;
		} else if ("tiff".equals(ext) || "tif".equals(ext)) {
			this.format = ImageFormat.TIFF;
		} else if ("pict".equals(ext)) {
			this.format = ImageFormat.PICT;
		} else {
			this.format = ImageFormat.UNKNOW;
		}
	}

	@Override
	public ImageFormat getFormat() {
		return this.format;
	}

	@Override
	public InputStream openStream() throws IOException {
		return new FileInputStream(this.file);
	}

	public File getFile() {
		return this.file;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((format == null) ? 0 : format.hashCode());
		result = prime * result + ((file == null) ? 0 : file.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		ImageFile other = (ImageFile) obj;
		if (format != other.format)
			return false;
		if (file == null) {
			if (other.file != null)
				return false;
		} else if (!file.equals(other.file))
			return false;
		return true;
	}

}

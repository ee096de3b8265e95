package com.lanrobex.sdk.word.demo.office.word.loader;

import com.lanrobex.sdk.word.demo.office.word.layout.ImageSource;
import com.lanrobex.sdk.word.demo.office.word.picture.Picture;
import com.lanrobex.sdk.word.demo.office.word.property.SizeValue;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A picture of the document, read from the Data stream at the offset its run gives; a picture
 * made without one stands for an embedded object that is not shown.
 */
public class PictureData implements ImageSource {

	private static final long serialVersionUID = 1L;

	private Picture picture;

	public PictureData() {
	}

	public PictureData(StreamReader dataStream, int offset) throws IOException {
		picture = new Picture(dataStream, offset);
	}

	/** Gives the picture its Data stream again after the document was opened anew. */
	public void load(StreamReader dataStream) {
		if (picture != null)
			picture.setSource(dataStream);
	}

	public int getId() {
		return picture != null ? picture.getBlipId() : -1;
	}

	/** Size in twips, null without a picture. */
	public SizeValue getSize() {
		return picture != null ? new SizeValue(picture.getExactWidth(), picture.getExactHeight())
				: null;
	}

	@Override
	public String getName() {
		return picture != null ? picture.getFileName() : null;
	}

	@Override
	public String getMimeType() {
		return picture != null ? picture.getMimeType() : null;
	}

	@Override
	public InputStream openStream() throws IOException {
		if (picture == null)
			throw new FileNotFoundException();
		return picture.getStream();
	}
}

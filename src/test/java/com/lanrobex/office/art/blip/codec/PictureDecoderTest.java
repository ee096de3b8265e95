package com.lanrobex.office.art.blip.codec;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.Deflater;

/**
 * The picture of a BLIP record comes out whole: a compressed metafile is inflated, and the
 * identifiers in front of a bitmap are skipped whether there are one or two.
 */
public class PictureDecoderTest {

	private static byte[] wmf() {
		byte[] wmf = new byte[300];
		for (int i = 0; i < wmf.length; i++) {
			wmf[i] = (byte) (i % 7);
		}
		return wmf;
	}

	@Test
	public void compressedMetafileIsInflated() {
		byte[] picture = wmf();
		Deflater deflater = new Deflater();
		deflater.setInput(picture);
		deflater.finish();
		byte[] buffer = new byte[1000];
		int packed = deflater.deflate(buffer);
		deflater.end();

		ByteBuffer blip = ByteBuffer.allocate(16 + 34 + packed).order(ByteOrder.LITTLE_ENDIAN);
		blip.put(new byte[16]);
		blip.putInt(picture.length).putInt(0).putInt(0).putInt(100).putInt(100).putInt(2540).putInt(2540);
		blip.putInt(packed).put((byte) 0).put((byte) 0xFE);
		blip.put(buffer, 0, packed);

		PictureDecoder decoder = PictureDecoder.forType(PictureDecoder.WMF);
		decoder.read(blip.array());
		assertArrayEquals(picture, decoder.getPictureBytes());
	}

	@Test
	public void pngAfterTwoIdentifiersIsFound() {
		byte[] png = { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3 };
		ByteArrayOutputStream blip = new ByteArrayOutputStream();
		blip.write(new byte[32], 0, 32);
		blip.write(0xFF);
		blip.write(png, 0, png.length);

		PictureDecoder decoder = PictureDecoder.forType(PictureDecoder.PNG);
		decoder.read(blip.toByteArray());
		assertArrayEquals(png, decoder.getPictureBytes());
	}
}

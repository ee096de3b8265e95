package com.lanrobex.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;

/**
 * A small EMF and a small WMF, each a filled rectangle, decode to a bitmap with the rectangle in
 * the brush colour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmfWmfDecoderTest {

	private static final int NULL_PEN = 0x80000008;

	static byte[] emfRectangle(int red, int green, int blue) {
		MetafileBytes emf = new MetafileBytes();
		emf.emfHeader(6, 2);
		// EMR_CREATEBRUSHINDIRECT: object 1, a solid brush
		emf.i32(39, 24, 1, 0).rgb(red, green, blue).i32(0);
		emf.emr(37, 1);
		emf.emr(37, NULL_PEN);
		// EMR_RECTANGLE
		emf.emr(43, 20, 20, 80, 80);
		emf.emr(14, 0, 16, 20);
		return emf.toByteArray();
	}

	static byte[] wmfRectangle(int red, int green, int blue) {
		MetafileBytes wmf = new MetafileBytes();
		// placeable header: key, handle, bounds 0,0-100,100, 1440 units an inch, reserved, checksum
		wmf.i32(0x9AC6CDD7).i16(0, 0, 0, 100, 100, 1440).i32(0).i16(0);
		// META_HEADER: type, header size in words, version, file size, objects, largest record, members
		wmf.i16(1, 9, 0x0300).i32(0).i16(2).i32(8).i16(0);
		wmf.wmr(0x020B, 0, 0);
		wmf.wmr(0x020C, 100, 100);
		// META_CREATEBRUSHINDIRECT: solid style, colour, hatch
		wmf.i32(7).i16(0x02FC, 0).rgb(red, green, blue).i16(0);
		wmf.wmr(0x012D, 0);
		// META_CREATEPENINDIRECT: the null pen
		wmf.i32(8).i16(0x02FA, 5, 0, 0).rgb(0, 0, 0);
		wmf.wmr(0x012D, 1);
		// META_RECTANGLE: bottom, right, top, left
		wmf.wmr(0x041B, 80, 80, 20, 20);
		wmf.wmr(0x0000);
		return wmf.toByteArray();
	}

	private static Bitmap decode(byte[] file) {
		EmfWmfDecoder decoder = new EmfWmfDecoder(new ByteArrayInputStream(file));
		assertEquals(new Rect(0, 0, 100, 100), decoder.getBounds());
		Bitmap bitmap = decoder.decodeScaled(100, 100, new BitmapFactoryOptions(new BitmapFactory.Options(), 1f));
		assertNotNull(bitmap);
		return bitmap;
	}

	@Test
	public void emfRectangleIsFilledWithTheBrushColour() {
		Bitmap bitmap = decode(emfRectangle(0xFF, 0, 0));
		assertEquals(Color.RED, bitmap.getPixel(50, 50));
		assertEquals(Color.RED, bitmap.getPixel(25, 75));
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(10, 10));
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(90, 50));
	}

	@Test
	public void wmfRectangleIsFilledWithTheBrushColour() {
		Bitmap bitmap = decode(wmfRectangle(0, 0xFF, 0));
		assertEquals(Color.GREEN, bitmap.getPixel(50, 50));
		assertEquals(Color.GREEN, bitmap.getPixel(75, 25));
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(10, 10));
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 90));
	}

	@Test
	public void emfWithNothingAfterItsHeaderDecodesBlank() {
		MetafileBytes emf = new MetafileBytes();
		emf.emfHeader(1, 0);
		Bitmap bitmap = decode(emf.toByteArray());
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 50));
	}

	@Test
	public void otherDataIsRefused() {
		try {
			new EmfWmfDecoder(new ByteArrayInputStream(new byte[] { 'G', 'I', 'F', '8', '9', 'a' }));
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}

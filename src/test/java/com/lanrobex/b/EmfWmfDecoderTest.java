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

	static byte[] emfRectangle(int red, int green, int blue) {
		MetafileBytes emf = MetafileBytes.emfFilled(6, red, green, blue);
		// EMR_RECTANGLE
		emf.emr(43, 20, 20, 80, 80);
		emf.emr(14, 0, 16, 20);
		return emf.toByteArray();
	}

	static byte[] wmfRectangle(int red, int green, int blue) {
		// META_RECTANGLE: bottom, right, top, left
		return MetafileBytes.wmfFilled(red, green, blue, 0x041B, 80, 80, 20, 20);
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
	public void wmfPatInvertFillsWithTheInvertedBrushColour() {
		// META_PATBLT with PATINVERT: rop, height, width, top, left
		Bitmap bitmap = decode(MetafileBytes.wmfFilled(0xFF, 0, 0, 0x061D, 0x0049, 0x005A, 60, 60, 20, 20));
		assertEquals(Color.CYAN, bitmap.getPixel(50, 50));
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(10, 10));
	}

	@Test
	public void emfArcsRunBetweenTheirRadials() {
		MetafileBytes emf = MetafileBytes.emfFilled(9, 0xFF, 0, 0);
		emf.i32(38, 28, 2, 0, 10, 0).rgb(0, 0, 0xFF);
		emf.emr(37, 2);
		// EMR_ARC and EMR_ARCTO, each the upper half of the circle in its box
		emf.emr(45, 10, 10, 50, 50, 100, 0, -100, 0);
		emf.emr(55, 50, 10, 90, 50, 100, 0, -100, 0);
		emf.emr(14, 0, 16, 20);
		Bitmap bitmap = decode(emf.toByteArray());
		assertEquals(Color.BLUE, bitmap.getPixel(30, 11));
		assertEquals(Color.BLUE, bitmap.getPixel(70, 11));
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(30, 49));
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(70, 49));
	}

	@Test
	public void emfChordIsFilledAndOutlinedOverItsArc() {
		MetafileBytes emf = MetafileBytes.emfFilled(8, 0xFF, 0, 0);
		// EMR_CREATEPEN: object 2, solid blue, 10 wide; then select it
		emf.i32(38, 28, 2, 0, 10, 0).rgb(0, 0, 0xFF);
		emf.emr(37, 2);
		// EMR_CHORD: box 20,20-80,80, radials (100,0) and (-100,0): the upper half of the circle
		emf.emr(46, 20, 20, 80, 80, 100, 0, -100, 0);
		emf.emr(14, 0, 16, 20);
		Bitmap bitmap = decode(emf.toByteArray());
		assertEquals(Color.RED, bitmap.getPixel(50, 35));
		assertEquals(Color.RED, bitmap.getPixel(35, 38));
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 70));
		// the outline lies over the fill on both sides of the arc
		assertEquals(Color.BLUE, bitmap.getPixel(50, 18));
		assertEquals(Color.BLUE, bitmap.getPixel(50, 23));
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

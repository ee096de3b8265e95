package com.lanrobex.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;

/**
 * Rules the metafile records rest on: cancellation, the WMF object table, EMF clipping.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MetafileRulesTest {

	private static Bitmap decode(byte[] file, BitmapFactory.Options options) {
		return new EmfWmfDecoder(new ByteArrayInputStream(file)).decodeScaled(100, 100,
				new BitmapFactoryOptions(options, 1f));
	}

	@Test
	public void cancelledDecodingDrawsNothing() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.mCancel = true;
		Bitmap bitmap = decode(EmfWmfDecoderTest.emfRectangle(0xFF, 0, 0), options);
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 50));
	}

	@Test
	public void wmfObjectCreatedAfterADeleteTakesTheFreedSlot() {
		MetafileBytes wmf = new MetafileBytes();
		wmf.i32(0x9AC6CDD7).i16(0, 0, 0, 100, 100, 1440).i32(0).i16(0);
		wmf.i16(1, 9, 0x0300).i32(0).i16(3).i32(8).i16(0);
		wmf.wmr(0x020B, 0, 0);
		wmf.wmr(0x020C, 100, 100);
		// slot 0: a red brush, slot 1: the null pen
		wmf.i32(7).i16(0x02FC, 0).rgb(0xFF, 0, 0).i16(0);
		wmf.i32(8).i16(0x02FA, 5, 0, 0).rgb(0, 0, 0);
		wmf.wmr(0x012D, 1);
		// META_DELETEOBJECT 0, then a blue brush goes into slot 0
		wmf.wmr(0x01F0, 0);
		wmf.i32(7).i16(0x02FC, 0).rgb(0, 0, 0xFF).i16(0);
		wmf.wmr(0x012D, 0);
		wmf.wmr(0x041B, 80, 80, 20, 20);
		wmf.wmr(0x0000);

		Bitmap bitmap = decode(wmf.toByteArray(), new BitmapFactory.Options());
		assertEquals(Color.BLUE, bitmap.getPixel(50, 50));
	}

	@Test
	public void emfIntersectClipRectLimitsTheFill() {
		MetafileBytes emf = MetafileBytes.emfFilled(7, 0, 0, 0xFF);
		// EMR_INTERSECTCLIPRECT: only the left half stays drawable
		emf.emr(30, 0, 0, 50, 100);
		emf.emr(43, 20, 20, 80, 80);
		emf.emr(14, 0, 16, 20);

		Bitmap bitmap = decode(emf.toByteArray(), new BitmapFactory.Options());
		assertEquals(Color.BLUE, bitmap.getPixel(30, 50));
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(70, 50));
	}

	@Test
	public void emfRasterOpIsUndoneWhenSetBackToCopyPen() {
		MetafileBytes emf = MetafileBytes.emfFilled(9, 0, 0, 0xFF);
		// EMR_SETROP2 white for the left rectangle, then copy-pen for the right one
		emf.emr(20, 0x10);
		emf.emr(43, 10, 20, 40, 80);
		emf.emr(20, 0x0D);
		emf.emr(43, 60, 20, 90, 80);
		emf.emr(14, 0, 16, 20);

		Bitmap bitmap = decode(emf.toByteArray(), new BitmapFactory.Options());
		assertEquals(Color.WHITE, bitmap.getPixel(25, 50));
		assertEquals(Color.BLUE, bitmap.getPixel(75, 50));
	}

	@Test
	public void emfPolyPolylineIsStrokedNotFilled() {
		MetafileBytes emf = new MetafileBytes();
		emf.emfHeader(5, 2);
		emf.i32(39, 24, 1, 0).rgb(0xFF, 0, 0).i32(0);
		emf.emr(37, 1);
		// EMR_POLYPOLYLINE: bounds, one open line of four points, a U from 20,20 down to 80,20
		emf.emr(7, 20, 20, 80, 80, 1, 4, 4, 20, 20, 20, 80, 80, 80, 80, 20);
		emf.emr(14, 0, 16, 20);

		Bitmap bitmap = decode(emf.toByteArray(), new BitmapFactory.Options());
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 50));
		assertTrue(Color.alpha(bitmap.getPixel(20, 50)) > 0);
	}

	@Test
	public void wmfPolygonPointsAre16Bit() {
		// META_POLYGON: a triangle with its corners at 10,10 90,10 10,90
		Bitmap bitmap = decode(MetafileBytes.wmfFilled(0xFF, 0, 0, 0x0324, 3, 10, 10, 90, 10, 10, 90), new BitmapFactory.Options());
		assertEquals(Color.RED, bitmap.getPixel(25, 25));
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(75, 75));
	}

	@Test
	public void wmfPieRectangleIsBottomRightTopLeft() {
		// META_PIE: radial 2 (0,50), radial 1 (50,0), then the rectangle 10,20-90,80 as bottom,
		// right, top, left: the upper left quarter of the ellipse
		Bitmap bitmap = decode(MetafileBytes.wmfFilled(0xFF, 0, 0, 0x081A, 50, 0, 0, 50, 80, 90, 20, 10), new BitmapFactory.Options());
		assertEquals(Color.RED, bitmap.getPixel(35, 40));
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(65, 60));
	}

	@Test
	public void wmfChordRectangleIsBottomRightTopLeft() {
		// META_CHORD: the same arc closed by the line from 50,20 to 10,50
		Bitmap bitmap = decode(MetafileBytes.wmfFilled(0xFF, 0, 0, 0x0830, 50, 0, 0, 50, 80, 90, 20, 10), new BitmapFactory.Options());
		assertEquals(Color.RED, bitmap.getPixel(25, 30));
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(40, 45));
	}

	@Test
	public void emfBitBltOrDrawsTheSourceRectangleOnly() {
		MetafileBytes emf = new MetafileBytes();
		emf.emfHeader(3, 1);
		// EMR_BITBLT of one pixel to 50,50 with SRCPAINT from source 1,0 of a 2 x 1 DIB, red then
		// blue; identity transform, the 40-byte header at 100 and the bits at 140
		emf.emr(76, 0, 0, 100, 100, 50, 50, 1, 1, 0x00EE0086, 1, 0, 0x3F800000, 0, 0, 0x3F800000, 0, 0, 0, 0,
				100, 40, 140, 8, 40, 2, 1, 1 | 24 << 16, 0, 8, 0, 0, 0, 0, 0xFFFF0000, 0);
		emf.emr(14, 0, 16, 20);

		Bitmap bitmap = decode(emf.toByteArray(), new BitmapFactory.Options());
		assertEquals(Color.BLUE, bitmap.getPixel(50, 50));
	}

	@Test
	public void emfWorldTransformShearsAlongX() {
		MetafileBytes emf = MetafileBytes.emfFilled(7, 0, 0, 0xFF);
		// EMR_MODIFYWORLDTRANSFORM, left multiply: eM11 1, eM12 0, eM21 1, eM22 1, so x' = x + y
		int one = Float.floatToIntBits(1f);
		emf.emr(36, one, 0, one, one, 0, 0, 2);
		emf.emr(43, 0, 60, 20, 80);
		emf.emr(14, 0, 16, 20);

		Bitmap bitmap = decode(emf.toByteArray(), new BitmapFactory.Options());
		assertEquals(Color.BLUE, bitmap.getPixel(80, 70));
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(10, 75));
	}
}

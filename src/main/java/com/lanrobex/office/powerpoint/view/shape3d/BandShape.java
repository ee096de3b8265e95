package com.lanrobex.office.powerpoint.view.shape3d;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.fonttype.FontSpec;
import com.lanrobex.office.powerpoint.fonttype.TypefaceSpec;
import com.lanrobex.office.powerpoint.view.chart.LayoutContext;
import com.lanrobex.office.powerpoint.view.gl.RingVertexBuilder;
import com.lanrobex.office.powerpoint.view.gl.Vertex;
import com.lanrobex.office.powerpoint.view.fill.ShapeState;

/**
 * A band spanning the specified start and end points, formed by connecting
 * two concentric rings.
 */
public class BandShape extends ShapeBase {
	private TypefaceSpec fillPaint;
	private Vertex startPoint;
	private Vertex endPoint;
	private float startFraction;
	private float endFraction;
	private FloatBuffer vertexBuffer;
	private ShortBuffer indexBuffer;
	private int indexCount;
	private ShortBuffer spareIndexBuffer;
	private int spareIndexCount;
	private boolean outward;
	private ShapeState pathBuilder;

	/**
	 * Constructs a flat band that spans the specified start and end points.
	 * 
	 * @param layout
	 *            the layout context.
	 * @param fontSpec
	 *            this is the shape font specification.
	 * @param startPoint
	 *            the start of the band.
	 * @param endPoint
	 *            the end of the band.
	 */
	public BandShape(LayoutContext layout, FontSpec fontSpec, Vertex startPoint,
			Vertex endPoint) {
		this(layout, fontSpec, startPoint, endPoint, true);
	}

	/**
	 * Constructs a flat band that spans the specified start and end points.
	 * 
	 * @param layout
	 *            the layout context.
	 * @param fontSpec
	 *            this is the shape font specification.
	 * @param startPoint
	 *            the start of the band.
	 * @param endPoint
	 *            the end of the band.
	 * @param outward
	 *            setting to <code>true</code> will cause the band to start
	 *            large and back off inward;
	 */
	public BandShape(LayoutContext layout, FontSpec fontSpec, Vertex startPoint,
			Vertex endPoint, boolean outward) {
		this(layout, fontSpec, startPoint, endPoint, 0f, 0f, outward);
	}

	/**
	 * Constructs a flat band that spans the specified start and end points.
	 * 
	 * @param layout
	 *            the layout context.
	 * @param fontSpec
	 *            this is the shape font specification.
	 * @param startPoint
	 *            the start of the band.
	 * @param endPoint
	 *            the end of the band.
	 * @param startFraction
	 *            specifies the start of the band relative to its end.
	 * @param endFraction
	 *            specifies the end of the band relative to its end.
	 */
	public BandShape(LayoutContext layout, FontSpec fontSpec, Vertex startPoint,
			Vertex endPoint, float startFraction, float endFraction) {
		this(layout, fontSpec, startPoint, endPoint, startFraction, endFraction,
				true);
	}

	/**
	 * Constructs a flat band that spans the specified start and end points.
	 * 
	 * @param layout
	 *            the layout context.
	 * @param fontSpec
	 *            this is the shape font specification.
	 * @param startPoint
	 *            the start of the band.
	 * @param endPoint
	 *            the end of the band.
	 * @param startFraction
	 *            specifies the start of the band relative to its end.
	 * @param endFraction
	 *            specifies the end of the band relative to its end.
	 * @param outward
	 *            setting to <code>true</code> will cause the band to start large
	 *            and back off inward;
	 */
	public BandShape(LayoutContext layout, FontSpec fontSpec, Vertex startPoint,
			Vertex endPoint, float startFraction, float endFraction,
			boolean outward) {
		super(layout);
		Preconditions.checkArgument(startFraction >= 0f && startFraction <= 1f);
		Preconditions.checkArgument(endFraction >= 0f && endFraction <= 1f);
		this.startPoint = startPoint;
		this.endPoint = endPoint;
		this.startFraction = startFraction;
		this.endFraction = endFraction;
		this.outward = outward;
		this.pathBuilder = new ShapeState(fontSpec, layout);
	}

	@Override
	public void build(GL10 gl) {
		// The band is formed by connecting a pair of concentric rings on
		// different planes.
		float centerAbsX = ((startPoint.x + endPoint.x) / 2.0f);
		float centerAbsZ = ((startPoint.z + endPoint.z) / 2.0f);

		// Only the magnitudes of the extents are used, so swapping start and end points gives the
		// same ring sizes; the y placement below still depends on which point is which.
		float diffX = Math.abs(endPoint.x - startPoint.x);
		float diffZ = Math.abs(endPoint.z - startPoint.z);
		float diffY = Math.abs(endPoint.y - startPoint.y);

		float centerAbsY1, centerAbsY2;

		Vertex[][] rings;
		RingVertexBuilder builder = new RingVertexBuilder();
		Vertex centerPt1, centerPt2;
		float heightX1, heightY1, heightX2, heightY2;
		// Outward measures both rings down from endPoint.y; inward measures them up from
		// startPoint.y. With fractions 0 and 0, outward gives a first ring of radius 0 at
		// endPoint.y and a second of half the x and z extents at startPoint.y.
		if (this.outward) {
			// The radii are half the x and z extents scaled by a fraction. For example, diffX 10
			// and startFraction 0.2 give a radius of 1.
			heightX1 = startFraction * diffX / 2.0f;
			heightY1 = startFraction * diffZ / 2.0f;
			centerAbsY1 = endPoint.y - (startFraction * diffY);
			heightX2 = (1 - endFraction) * diffX / 2.0f;
			heightY2 = (1 - endFraction) * diffZ / 2.0f;
			centerAbsY2 = endPoint.y - (1 - endFraction) * diffY;
			centerPt1 = new Vertex(centerAbsX, centerAbsY1, centerAbsZ);
			centerPt2 = new Vertex(centerAbsX, centerAbsY2, centerAbsZ);
			rings = builder.buildRings(centerPt1, heightX1, heightY1, centerPt2,
					heightX2, heightY2);
		} else {
			heightX1 = (1 - startFraction) * diffX / 2.0f;
			heightY1 = (1 - startFraction) * diffZ / 2.0f;
			centerAbsY1 = startPoint.y + (1 - startFraction) * diffY;
			heightX2 = endFraction * diffX / 2.0f;
			heightY2 = endFraction * diffZ / 2.0f;
			centerAbsY2 = startPoint.y + endFraction * diffY;
			centerPt1 = new Vertex(centerAbsX, centerAbsY1, centerAbsZ);
			centerPt2 = new Vertex(centerAbsX, centerAbsY2, centerAbsZ);
			rings = builder.buildRings(centerPt1, heightX1, heightY1, centerPt2,
					heightX2, heightY2);
		}
		// The layout below relies on exactly two rings with the same number of points, one point
		// from each ring per slot.
		Preconditions.checkState(rings.length == 2);
		Vertex[] array1 = rings[0];
		Vertex[] array2 = rings[1];
		Preconditions.checkState(array1.length == array2.length);
		final int arrayLen = array1.length;
		// Six floats per slot hold one point from each ring, and six more at the end hold the two
		// centers. For example, 32 ring points need 198 floats.
		float[] vertices = new float[(arrayLen * 6) + 6];
		// The last two vertices define the centers.
		short centerIndex1 = (short) (arrayLen * 2);
		short centerIndex2 = (short) (centerIndex1 + 1);
		short[] indices2;
		// The first half of the array holds the side quads and the second half, starting at
		// sideLen, holds the cap triangles. Each ring point adds 6 indices to each half.
		indices2 = new short[arrayLen * 6 * 2];
		short[] indices = indices2;
		final int sideLen = arrayLen * 6;
		for (int index = 0; index < arrayLen; index++) {
			int vertexIndex = 6 * index;
			Vertex p1 = array1[index];
			Vertex p2 = array2[index];
			vertices[(vertexIndex)] = p1.x;
			vertices[(vertexIndex + 1)] = p1.y;
			vertices[(vertexIndex + 2)] = p1.z;
			vertices[(vertexIndex + 3)] = p2.x;
			vertices[(vertexIndex + 4)] = p2.y;
			vertices[(vertexIndex + 5)] = p2.z;
			// Vertex 2k comes from the first ring and vertex 2k+1 from the second, so i+2 and i+3
			// are the same pair at the next ring point.
			int i = index * 2;
			// The last ring point wraps to vertices 0 and 1 to close the loop, which assumes the
			// builder does not repeat the first point at the end.
			if (index < arrayLen - 1) {
				// Build the side between this point and the next.
				indices[(vertexIndex)] = (short) i;
				indices[1 + (vertexIndex)] = (short) (i + 1);
				indices[2 + (vertexIndex)] = (short) (i + 3);
				indices[3 + (vertexIndex)] = (short) i;
				indices[4 + (vertexIndex)] = (short) (i + 3);
				indices[5 + (vertexIndex)] = (short) (i + 2);

				// Build the top and bottom faces.
				indices[(vertexIndex) + sideLen] = (short) i;
				indices[(vertexIndex) + 1 + sideLen] = (short) (i + 2);
				indices[(vertexIndex) + 2 + sideLen] = centerIndex1;
				indices[(vertexIndex) + 3 + sideLen] = (short) (i + 1);
				indices[(vertexIndex) + 4 + sideLen] = centerIndex2;
				indices[(vertexIndex) + 5 + sideLen] = (short) (i + 3);
			} else {
				// Connect back to the beginning for the periphery.
				indices[(vertexIndex + 0)] = (short) i;
				indices[(vertexIndex + 1)] = (short) (i + 1);
				indices[(vertexIndex + 2)] = (short) (1);
				indices[(vertexIndex + 3)] = (short) i;
				indices[(vertexIndex + 4)] = (short) (1);
				indices[(vertexIndex + 5)] = (short) (0);
				// Connect to the center for the top and bottom faces.
				indices[(vertexIndex) + sideLen + 0] = (short) i;
				indices[(vertexIndex) + sideLen + 1] = (short) (0);
				indices[(vertexIndex) + sideLen + 2] = centerIndex1;
				indices[(vertexIndex) + sideLen + 3] = (short) (i + 1);
				indices[(vertexIndex) + sideLen + 4] = centerIndex2;
				indices[(vertexIndex) + sideLen + 5] = (short) (1);
			}
		}
		// Set the center points.
		float centerX = (centerAbsX);
		float centerY1 = (centerAbsY1);
		float centerZ1 = (centerAbsZ);
		float centerY2 = (centerAbsY2);
		float centerZ2 = (centerAbsZ);
		// The centers go after every ring pair, which puts them at indices 2 * arrayLen and 2 *
		// arrayLen + 1, matching centerIndex1 and centerIndex2.
		int vertexCenter = 6 * arrayLen;
		vertices[(vertexCenter)] = centerX;
		vertices[(vertexCenter + 1)] = centerY1;
		vertices[(vertexCenter + 2)] = centerZ1;
		vertices[(vertexCenter + 3)] = centerX;
		vertices[(vertexCenter + 4)] = centerY2;
		vertices[(vertexCenter + 5)] = centerZ2;
		this.vertexBuffer = toFloatBuffer(vertices);
		this.indexBuffer = toShortBuffer(indices);
		// Every slot fills all 12 of its indices, so the whole array is drawn.
		this.indexCount = indices.length;
	}

	@Override
	public void draw(GL10 gl) {
		// The vertex array stays enabled only for this draw call, so other shapes' client state is
		// left unchanged.
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		// The paint style wraps only the triangle draw; begin and end must stay paired around
		// glDrawElements.
		pathBuilder.begin(gl);
		gl.glDrawElements(GL10.GL_TRIANGLES, indexCount, GL10.GL_UNSIGNED_SHORT,
				indexBuffer);
		pathBuilder.end(gl);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

	@Override
	public void release() {
		// no-op
	}

	/**
	 * This is a fixed depth that the build geometry here does not read.
	 */
	protected float getBevelDepth() {
		return 15.0f;
	}
}

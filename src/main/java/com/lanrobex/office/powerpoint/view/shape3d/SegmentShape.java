package com.lanrobex.office.powerpoint.view.shape3d;

import javax.microedition.khronos.opengles.GL10;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.view.chart.LayoutContext;
import com.lanrobex.office.powerpoint.view.gl.Vertex;

/**
 * Keeps the same span, fraction and direction settings as BandShape but builds no geometry, so
 * draw emits nothing.
 */
public class SegmentShape extends ShapeBase {
	private Vertex startPoint;
	private Vertex endPoint;
	private float startFraction;
	private float endFraction;
	private boolean outward;

	/**
	 * Constructs a flat band that spans the specified start and end points.
	 * 
	 * @param layout
	 *            The layout context.
	 * @param startPoint
	 *            the start of the band.
	 * @param endPoint
	 *            the end of the band.
	 */
	public SegmentShape(LayoutContext layout, Vertex startPoint, Vertex endPoint) {
		this(layout, startPoint, endPoint, true);
	}

	/**
	 * Constructs a flat band that spans the specified start and end points.
	 * 
	 * @param layout
	 *            The layout context.
	 * @param startPoint
	 *            the start of the band.
	 * @param endPoint
	 *            the end of the band.
	 * @param outward
	 *            setting to <code>true</code> will cause the band to start
	 *            large and back off inward;
	 */
	public SegmentShape(LayoutContext layout, Vertex startPoint, Vertex endPoint,
			boolean outward) {
		this(layout, startPoint, endPoint, 0f, 0f, outward);
	}

	/**
	 * Constructs a flat band that spans the specified start and end points.
	 * 
	 * @param layout
	 *            The layout context.
	 * @param startPoint
	 *            the start of the band.
	 * @param endPoint
	 *            the end of the band.
	 * @param startFraction
	 *            specifies the start of the band relative to its end.
	 * @param endFraction
	 *            specifies the end of the band relative to its end.
	 */
	public SegmentShape(LayoutContext layout, Vertex startPoint, Vertex endPoint,
			float startFraction, float endFraction) {
		this(layout, startPoint, endPoint, startFraction, endFraction, true);
	}

	/**
	 * Constructs a flat band that spans the specified start and end points.
	 * 
	 * @param layout
	 *            The layout context.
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
	public SegmentShape(LayoutContext layout, Vertex startPoint, Vertex endPoint,
			float startFraction, float endFraction, boolean outward) {
		// The fractions are range-checked here just as in BandShape, with 0 and 1 both allowed;
		// Preconditions throws IllegalArgumentException outside that range.
		super(layout);
		Preconditions.checkArgument(startFraction >= 0f && startFraction <= 1f);
		Preconditions.checkArgument(endFraction >= 0f && endFraction <= 1f);
		this.startPoint = startPoint;
		this.endPoint = endPoint;
		this.startFraction = startFraction;
		this.endFraction = endFraction;
		this.outward = outward;
	}

	/**
	 * Intentionally empty: this shape draws nothing.
	 */
	@Override
	public void draw(GL10 gl) {
	}
}

/*
 * Draws a 3D chart face's gridlines as pairs of GL line vertices. build renders two chart axes
 * against the shared series geometry; subclasses choose the axes through getFrontPath and
 * getBackPath. For each axis whose major or minor gridline flag is set, build turns the tick range
 * into a vertex buffer. The front axis fills the front (major) and back (minor) sets, and the back
 * axis fills the top (major) and bottom (minor) sets. collectPoints places each tick along a
 * length and asks a LinePointMapper for its two end points. draw emits only the sets that build
 * filled, so build must run before draw.
 */
package com.lanrobex.office.powerpoint.view.shape3d;

import com.lanrobex.office.powerpoint.chart.ChartAxis;
import com.lanrobex.office.powerpoint.chart.axis.SeriesCollection;
import com.lanrobex.office.powerpoint.chart.AxisScale.ScaleRange;
import com.lanrobex.office.powerpoint.fonttype.TypefaceSpec;
import com.lanrobex.office.powerpoint.view.chart.LayoutContext;
import com.lanrobex.office.powerpoint.view.gl.Vertex;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public abstract class Outline3DShape extends GlObject {
	/**
	 * Used to resolve each set's paint against its shape at build time and passed to
	 * applyLineStyle at draw time.
	 */
	private LayoutContext owner;
	private TypefaceSpec frontPaint;
	/**
	 * Buffer for the front path's major gridlines; it stays null until buildFront runs, and
	 * drawFront skips the set while it is null.
	 */
	private FloatBuffer frontVertices;
	private int frontCount;
	private TypefaceSpec backPaint;
	/**
	 * Buffer for the front path's minor gridlines, filled by buildBack.
	 */
	private FloatBuffer backVertices;
	private int backCount;
	private TypefaceSpec topPaint;
	/**
	 * Buffer for the back path's major gridlines, filled by buildTop.
	 */
	private FloatBuffer topVertices;
	private int topCount;
	private TypefaceSpec bottomPaint;
	/**
	 * Buffer for the back path's minor gridlines, filled by buildBottom.
	 */
	private FloatBuffer bottomVertices;
	private int bottomCount;
	/**
	 * Source of the chart axes; subclasses decide which of its paths act as front and back.
	 */
	protected PathSet pathSource;
	/**
	 * Series data that each axis renders against to produce its tick range.
	 */
	protected SeriesCollection geometry;

	public Outline3DShape(LayoutContext owner, PathSet pathSource, SeriesCollection geometry) {
		super(owner);
		this.owner = owner;
		this.pathSource = pathSource;
		this.geometry = geometry;
	}

	@Override
	public void build(GL10 gl) {
		super.build(gl);
		ChartAxis frontSpec = getFrontPath();
		ChartAxis backSpec = getBackPath();
		
		//
		// Front
		//
		if (frontSpec != null) {
			// The range is rendered once and shared by the major and minor sets, so both normalize
			// their ticks over the same min and max.
			ScaleRange range = frontSpec.render(geometry);
			if (frontSpec.isMajorGridlineFilled()) {
				this.buildFront(range);
			}
			if (frontSpec.isMinorGridlineFilled()) {
				// Despite its name, buildBack reads the front path and takes its minor ticks.
				this.buildBack(range);
			}
		}
		
		//
		// Back
		//
		if (backSpec != null) {
			ScaleRange range = backSpec.render(geometry);
			if (backSpec.isMajorGridlineFilled()) {
				// Major and minor ticks of the back path become the top and bottom sets.
				this.buildTop(range);
			}
			if (backSpec.isMinorGridlineFilled()) {
				this.buildBottom(range);
			}
		}
	}
	
	@Override
	public void draw(GL10 gl) {
		// Each draw helper skips a set that was never built, so any subset of the four sets may
		// appear.
		this.drawBottom(gl);
		this.drawTop(gl);
		this.drawBack(gl);
		this.drawFront(gl);
	}
	
	private void buildFront(ScaleRange range) {
		// ascending true walks the major ticks; offsets are scaled to getFrontLength and placed by
		// the front mapper.
		List<Vertex> pointList = this.collectPoints(range, true, getFrontLength(),
				getFrontMapper());
		float[] array = Vertex.toFloatArray(pointList);
		this.frontVertices = toFloatBuffer(array);
		// This counts vertices, not lines: there are two per tick, and GL_LINES pairs them into
		// one segment each.
		this.frontCount = pointList.size();
		// The paint is resolved once here and reused by every later draw.
		this.frontPaint = getFrontPath().resolveMajorGridline(owner.getShape());
	}
	
	private void buildBack(ScaleRange range) {
		// ascending false selects the minor ticks of the same front range, laid out with the same
		// length and mapper as the major set.
		List<Vertex> pointList = this.collectPoints(range, false, getFrontLength(),
				getFrontMapper());
		float[] array = Vertex.toFloatArray(pointList);
		this.backVertices = toFloatBuffer(array);
		this.backCount = pointList.size();
		this.backPaint = getFrontPath().resolveMinorGridline(owner.getShape());
	}
	
	private void buildTop(ScaleRange range) {
		// The top and bottom sets both use the back length and the back mapper.
		List<Vertex> pointList = this.collectPoints(range, true, getBackLength(),
				getBackMapper());
		float[] array = Vertex.toFloatArray(pointList);
		this.topVertices = toFloatBuffer(array);
		this.topCount = pointList.size();
		this.topPaint = getBackPath().resolveMajorGridline(owner.getShape());
	}
	
	private void buildBottom(ScaleRange range) {
		List<Vertex> pointList = this.collectPoints(range, false, getBackLength(),
				getBackMapper());
		float[] array = Vertex.toFloatArray(pointList);
		this.bottomVertices = toFloatBuffer(array);
		this.bottomCount = pointList.size();
		this.bottomPaint = getBackPath().resolveMinorGridline(owner.getShape());
	}
	
	private void drawFront(GL10 gl) {
		// Null means buildFront never ran, either because the front path was null or because its
		// major flag was off.
		if (this.frontVertices != null) {
			// The line style is applied before the vertex pointer is set, and the vertex array
			// client state is disabled again after the draw.
			applyLineStyle(gl, this.frontPaint, owner);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, this.frontVertices);
			// Draws vertices 0-1, 2-3 and so on as independent segments, one per tick.
			gl.glDrawArrays(GL10.GL_LINES, 0, this.frontCount);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		}
	}
	
	private void drawBack(GL10 gl) {
		if (this.backVertices != null) {
			applyLineStyle(gl, this.backPaint, owner);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, this.backVertices);
			gl.glDrawArrays(GL10.GL_LINES, 0, this.backCount);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		}
	}
	
	private void drawTop(GL10 gl) {
		if (this.topVertices != null) {
			applyLineStyle(gl, this.topPaint, owner);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, this.topVertices);
			gl.glDrawArrays(GL10.GL_LINES, 0, this.topCount);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		}
	}
	
	private void drawBottom(GL10 gl) {
		if (this.bottomVertices != null) {
			applyLineStyle(gl, this.bottomPaint, owner);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, this.bottomVertices);
			gl.glDrawArrays(GL10.GL_LINES, 0, this.bottomCount);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		}
	}
	
	/**
	 * Turns each tick into one line. The tick value is normalized to 0..1 across min..max,
	 * multiplied by scaling, and passed to the mapper for both end points. Example: with min 0,
	 * max 100, tick 25 and scaling 200, inter is 0.25 and offset is 50. The list holds start, end,
	 * start, end and so on, and it is empty when the iterator yields no ticks.
	 */
	protected List<Vertex> collectPoints(ScaleRange range, boolean ascending,
			float scaling, LinePointMapper mapper) {
		double min = range.getMin();
		double max = range.getMax();
		double delta = max - min;
		Iterator<Double> input;
		if (ascending) {
			input = range.majorTickIterator();
		} else {
			input = range.minorTickIterator();
		}
		List<Vertex> output = new ArrayList<Vertex>();
		while (input.hasNext()) {
			double inter = (input.next().doubleValue() - min) / delta;
			// A negative scaling flips the direction: scaling -40 with inter 0.25 gives offset
			// -10.
			float offset = (float) (inter * scaling);
			Vertex it = mapper.getStartPoint(offset);
			output.add(it);
			it = mapper.getEndPoint(offset);
			output.add(it);
		}
		return output;
	}
	
	/**
	 * The axis whose major ticks fill the front set and whose minor ticks fill the back set.
	 */
	protected abstract ChartAxis getFrontPath();
	protected abstract LinePointMapper getFrontMapper();
	/**
	 * The offset that the axis maximum maps to; the axis minimum maps to 0.
	 */
	protected abstract float getFrontLength();
	
	/**
	 * The axis whose major ticks fill the top set and whose minor ticks fill the bottom set.
	 */
	protected abstract ChartAxis getBackPath();
	protected abstract LinePointMapper getBackMapper();
	protected abstract float getBackLength();
	
	
	/**
	 * Maps a tick offset to the two end points of one gridline. Each implementation puts the
	 * offset on one axis, sweeps a second axis from startCoord to endCoord and holds the third at
	 * fixedCoord.
	 */
	public interface LinePointMapper {
		Vertex getStartPoint(float offsetCoord);
		Vertex getEndPoint(float offsetCoord);
	}
	
	/**
	 * The offset goes on x, and the line runs along y at z = fixedCoord.
	 */
	public static class XAxisMapper implements LinePointMapper {
		private float startCoord;
		private float endCoord;
		private float fixedCoord;
		public XAxisMapper(float startCoord, float endCoord, float fixedCoord) {
			this.startCoord = startCoord;
			this.endCoord = endCoord;
			this.fixedCoord = fixedCoord;
		}
		@Override
		public Vertex getStartPoint(float offsetCoord) {
			return new Vertex(offsetCoord, startCoord, fixedCoord);
		}
		@Override
		public Vertex getEndPoint(float offsetCoord) {
			return new Vertex(offsetCoord, endCoord, fixedCoord);
		}
	}
	
	/**
	 * The offset goes on y, and the line runs along x at z = fixedCoord.
	 */
	public static class YAxisMapper implements LinePointMapper {
		private float startCoord;
		private float endCoord;
		private float fixedCoord;
		public YAxisMapper(float startCoord, float endCoord, float fixedCoord) {
			this.startCoord = startCoord;
			this.endCoord = endCoord;
			this.fixedCoord = fixedCoord;
		}
		@Override
		public Vertex getStartPoint(float offsetCoord) {
			return new Vertex(startCoord, offsetCoord, fixedCoord);
		}
		@Override
		public Vertex getEndPoint(float offsetCoord) {
			return new Vertex(endCoord, offsetCoord, fixedCoord);
		}
	}
	
	/**
	 * The offset goes on z, and the line runs along x at y = fixedCoord.
	 */
	public static class ZAxisMapper implements LinePointMapper {
		private float startCoord;
		private float endCoord;
		private float fixedCoord;
		public ZAxisMapper(float startCoord, float endCoord, float fixedCoord) {
			this.startCoord = startCoord;
			this.endCoord = endCoord;
			this.fixedCoord = fixedCoord;
		}
		@Override
		public Vertex getStartPoint(float offsetCoord) {
			return new Vertex(startCoord, fixedCoord, offsetCoord);
		}
		@Override
		public Vertex getEndPoint(float offsetCoord) {
			return new Vertex(endCoord, fixedCoord, offsetCoord);
		}
	}
	
	/**
	 * The offset goes on x, and the line runs along z at y = fixedCoord.
	 */
	public static class XAxisAltMapper implements LinePointMapper {
		private float startCoord;
		private float endCoord;
		private float fixedCoord;
		public XAxisAltMapper(float startCoord, float endCoord, float fixedCoord) {
			this.startCoord = startCoord;
			this.endCoord = endCoord;
			this.fixedCoord = fixedCoord;
		}
		@Override
		public Vertex getStartPoint(float offsetCoord) {
			return new Vertex(offsetCoord, fixedCoord, startCoord);
		}
		@Override
		public Vertex getEndPoint(float offsetCoord) {
			return new Vertex(offsetCoord, fixedCoord, endCoord);
		}
	}
	
	/**
	 * The offset goes on y, and the line runs along z at x = fixedCoord.
	 */
	public static class YAxisAltMapper implements LinePointMapper {
		private float startCoord;
		private float endCoord;
		private float fixedCoord;
		public YAxisAltMapper(float startCoord, float endCoord, float fixedCoord) {
			this.startCoord = startCoord;
			this.endCoord = endCoord;
			this.fixedCoord = fixedCoord;
		}
		@Override
		public Vertex getStartPoint(float offsetCoord) {
			return new Vertex(fixedCoord, offsetCoord, startCoord);
		}
		@Override
		public Vertex getEndPoint(float offsetCoord) {
			return new Vertex(fixedCoord, offsetCoord, endCoord);
		}
	}
	
	/**
	 * The offset goes on z, and the line runs along y at x = fixedCoord.
	 */
	public static class ZAxisAltMapper implements LinePointMapper {
		private float startCoord;
		private float endCoord;
		private float fixedCoord;
		public ZAxisAltMapper(float startCoord, float endCoord, float fixedCoord) {
			this.startCoord = startCoord;
			this.endCoord = endCoord;
			this.fixedCoord = fixedCoord;
		}
		@Override
		public Vertex getStartPoint(float offsetCoord) {
			return new Vertex(fixedCoord, startCoord, offsetCoord);
		}
		@Override
		public Vertex getEndPoint(float offsetCoord) {
			return new Vertex(fixedCoord, endCoord, offsetCoord);
		}
	}
}

/*
 * Polyline record state: bounds, a point count and the points, filled through the setters by
 * readDirectPoints or readIndexedPoints. attach draws nothing itself. Subclasses can pass a built
 * Path to appendToPath to add it to the renderer's open path.
 */
package com.lanrobex.drawing.shape;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;

import java.io.IOException;

public abstract class PolylineShape extends AbstractRecord {
	protected Rect bounds;
	protected Point points[];
	protected int count;

	public PolylineShape(int type) {
		super(type);
	}

	@Override
	public void attach(GraphicsSink renderer) {
		// ignore
	}

	
	/**
	 * Does nothing unless the renderer reports an open path. If that path does not exist yet, a
	 * new one is first set through setClipPath, and then p is added to it.
	 */
	protected void appendToPath(GraphicsSink renderer, Path p) {
		if(renderer.isPathOpen()) {
			if(renderer.getPath() == null) {
				renderer.setClipPath(new Path());
			}
			renderer.getPath().addPath(p);
		}
	}
	
	public int getCount() {
		return count;
	}

	public Point[] getPoints() {
		return points;
	}

	/**
	 * Reads bounds, a 32-bit count, then that many points through the reader's readPoints. size is
	 * not used.
	 */
	public void readDirectPoints(RecordReader in, int size) throws IOException {
		setBounds(in.readBounds());
		setCount(in.readInt32());
		setPoints(in.readPoints(getCount()));
	}

	/**
	 * Same layout as readDirectPoints, but the points are read with readShortPoints.
	 */
	public void readIndexedPoints(RecordReader in, int size) throws IOException {
		setBounds(in.readBounds());
		setCount(in.readInt32());
		setPoints(in.readShortPoints(getCount()));
	}

	public void setBounds(Rect bounds) {
		this.bounds = bounds;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setPoints(Point[] points) {
		this.points = points;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(super.toString());
		// Iterates over points.length rather than count, so points must already be set.
		for (int i = 0; i < points.length; i++) {
			Point p = points[i];
			builder.append(" p: ").append(i).append(" x ").append(p.x).append(" y ").append(p.y);
		}
		return builder.toString();
	}
}

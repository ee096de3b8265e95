package com.teltetix.graphics;

/**
 * The last place a pointer was seen, so the view can invalidate only the new segment.
 */
public class TouchPoint {
	public float lastX;
	public float lastY;

	public TouchPoint(float x, float y) {
		lastX = x;
		lastY = y;
	}
}

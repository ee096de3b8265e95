/*
 * Serializable 3D point with float coordinates, used for the ring builder's centres and its
 * output. toFloatArray flattens a list into consecutive x, y, z triples, so two vertices become
 * six floats in the flat form BufferUtil.toFloatBuffer accepts.
 */
package com.lanrobex.office.powerpoint.view.gl;

import java.io.Serializable;
import java.util.List;

public class Vertex implements Serializable {

	private static final long serialVersionUID = -1360018371380417730L;

	public float x;

	public float y;

	public float z;

	public Vertex() {

	}

	public Vertex(float x, float y, float z) {
		super();
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public String toString() {
		return "Vertex [x=" + x + ", y=" + y + ", z=" + z + "]";
	}

	public static float[] toFloatArray(List<Vertex> arr) {
		int total = arr.size();
		float[] aArr = new float[total * 3];
		for (int i = 0; i < total; i++) {
			int base = i * 3;
			Vertex v = arr.get(i);
			aArr[base] = v.x;
			aArr[base + 1] = v.y;
			aArr[base + 2] = v.z;
		}
		return aArr;
	}
}

/*
 * Builds two rings of vertices, each around its own centre point. If a ring's two radii are both
 * zero, every one of its num vertices sits at the centre. Otherwise EllipseMath places num points
 * at equal arc length on an ellipse in the x-z plane, at the height of that centre. buildRings
 * picks the integration step from each pair of radii and then passes everything to buildRing.
 */
package com.lanrobex.office.powerpoint.view.gl;

public class RingVertexBuilder {

	private Vertex[][] buildRing(double bigH, double yco, double bigZ,
			double bigCx, double bigCy, double bigZStep, double ctrX,
			double smallH, double smallZ, double smallCx,
			double smallCy, double smallZStep) {
		// The outer array always has two rows: row 0 holds the big ring and row 1 holds the small
		// ring.
		Vertex[][] rings = new Vertex[2][num];

		EllipseMath em = null;
		double[][] arrPoint = null;
		if (bigCx == 0 && bigCy == 0) {
			arrPoint = new double[num][2];
			for (int i = 0; i < num; i++) {
				arrPoint[i][0] = bigH;
				arrPoint[i][1] = bigZ;
			}
		} else {
			em = new EllipseMath(bigCx, bigCy, bigH, bigZ);
			arrPoint = em.equalArcPoints(num, 0, bigZStep);
		}
		rings[0] = new Vertex[arrPoint.length];
		for (int i = 0; i < arrPoint.length; i++) {
			Vertex v = new Vertex((float) arrPoint[i][0], (float) yco,
					(float) arrPoint[i][1]);
			rings[0][i] = v;
		}

		if (smallCx == 0 && smallCy == 0) {
			arrPoint = new double[num][2];
			for (int i = 0; i < num; i++) {
				arrPoint[i][0] = ctrX;
				arrPoint[i][1] = smallZ;
			}
		} else {
			em = new EllipseMath(smallCx, smallCy, ctrX, smallZ);
			arrPoint = em.equalArcPoints(num, 0, smallZStep);
		}
		rings[1] = new Vertex[arrPoint.length];
		for (int i = 0; i < arrPoint.length; i++) {
			Vertex v = new Vertex((float) arrPoint[i][0], (float) smallH,
					(float) arrPoint[i][1]);
			rings[1][i] = v;
		}
		return rings;
	}

	private final static int num = 10;// 将每个轮圈的角度分成多少份

	public Vertex[][] buildRings(Vertex ctrBig, double bigCx, double bigCy,
			Vertex ctrSmall, double smallCx, double smallCy) {
		double bigStep = computeStep(bigCx, bigCy);
		double smallStep = computeStep(smallCx, smallCy);
		Vertex[][] arr = buildRing(ctrBig.x, ctrBig.y, ctrBig.z, bigCx, bigCy,
				bigStep, ctrSmall.x, ctrSmall.y, ctrSmall.z,
				smallCx, smallCy, smallStep);
		return arr;
	}

	/**
	 * The step shrinks tenfold for each decimal digit of the larger radius after the first. A
	 * radius of 5 gives 0.05, while 250 gives exp 100 and a step of 0.0005.
	 */
	private double computeStep(double cx, double cy) {
		double step = 0;
		if (cx == 0 && cy == 0) {
			step = 0.05;
		} else {
			double max = Math.max(cx, cy);
			int exp = 1;
			while (max / 10 >= 1) {
				exp *= 10;
				max /= 10;
			}
			step = 0.05 / exp;
		}
		return step;
	}
}

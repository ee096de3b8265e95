package com.lanrobex.office.powerpoint.view.gl;

class EllipseMath {
	// Return a sample of the ellipse parametric equation
	// x = cx + semiMajor * cos(theta)
	// y = cy + semiMinor * sin(theta)
	// where 0 <= theta < 360 measured in degrees
	final double PI = Math.PI;

	private double semiMajor;
	private double semiMinor;
	private double centerX ;
	private double centerY ;
	
	public EllipseMath(double semiMajor, double semiMinor, double centerX,double centerY){
		this.semiMajor = semiMajor;
		this.semiMinor = semiMinor;
		this.centerX = centerX;
		this.centerY = centerY;
		
	}
	
	public double getSemiMajor() {
		return semiMajor;
	}

	public double getSemiMinor() {
		return semiMinor;
	}

	public double getCenterX() {
		return centerX;
	}

	public double getCenterY() {
		return centerY;
	}

	/**
	 * Rectangle-rule sum of the arc integral in steps of dt degrees. A smaller dt is more precise
	 * but slower. With alpha >= beta it returns 0.
	 */
	public double arcLength(double alpha, double beta, double dt) {
		// Return the arc length from point alpha to beta in degrees.
		// This can be stated as an integral:
		// arclength = Integrate( sqrt( a^2 cos^2(theta) + b^2
		// sin^2(theta)) * dtheta)
		// from alpha to beta.

		double s = 0;
		double theta = alpha;

		while (theta < beta) {
			double rad = (PI * theta) / 180;
			double h1 = (semiMajor * semiMajor) * Math.cos(rad) * Math.cos(rad)
					+ (semiMinor * semiMinor) * Math.sin(rad) * Math.sin(rad);
			double h2 = Math.sqrt(h1);
			double h = dt * h2 * PI / 180;
			s = s + h;
			theta = theta + dt;
		}
		return s;
	}

	/**
	 * Averages three estimates from quarter, half and full arcs, each scaled to a full turn, to
	 * damp the step error.
	 */
	public double perimeter() {
		// Return the perimeter of the ellipse - complete elliptic integral
		double t1 = 4 * arcLength(0, 90, 0.05);
		double t2 = 2 * arcLength(0, 180, 0.05);
		double t3 = arcLength(0, 360, 0.05);
		return (t1 + t2 + t3) / 3;
	}

	/**
	 * Walks the ellipse in dt steps and records an angle when the running arc length lies within
	 * 0.01 of the next k*perim/n mark. result[0] is always thetaStart. If dt is too coarse to land
	 * within 0.01, the remaining entries stay 0.
	 */
	public double[] equalArcAngles(int n, double thetaStart, double dt) {
		// Return array theta of n angles spaced every 1/n of the
		// circumference, starting at the start angle
		double[] result = new double[n];
		double perim = perimeter();
		double theta = thetaStart;
		double s = 0;
		int nR = 0;
		result[nR] = thetaStart;

		double t0 = thetaStart;

		while (theta < 360 + t0) {
			double t1 = PI * theta / 180;
			double h1 = (semiMajor * semiMajor) * Math.cos(t1)
					* Math.cos(t1)
					+ (semiMinor * semiMinor)
					* Math.sin(t1) * Math.sin(t1);

			double h2 = Math.sqrt(h1);
			double h = dt * h2 * PI / 180;
			s = s + h;

			if (Math.abs(s - (nR + 1) * perim / n) < 0.01) {
				// Even indices accept only a hit past the mark and odd ones only a hit before it,
				// so one crossing is never counted twice.
				if( (nR%2==0 && s > (nR + 1) * perim / n) 
						|| (nR%2==1 && s < (nR + 1) * perim / n) 
						){
					nR = nR + 1;
					result[nR] = theta;
					if (nR + 1 == n)
						break;
				}
			}
			theta = theta + dt;
		}

		return result;
	}

	public double[][] equalArcPoints(int n, double thetaStart, double dt) {
		// Return array xy of x, y coordinates of n points spaced every 1/n of
		// the circumference
		double[][] result = new double[n][2];
		double[] theta = equalArcAngles(n, thetaStart, dt);

		// Maps each angle to centre + (semiMajor cos, semiMinor sin). At 90 degrees this gives
		// (cx, cy + semiMinor).
		for (int i = 0; i < n; i++) {
			result[i][0] = this.centerX + semiMajor
					* Math.cos(theta[i] * PI / 180);
			result[i][1] = this.centerY + semiMinor
					* Math.sin(theta[i] * PI / 180);
		}
		return result;
	}
}

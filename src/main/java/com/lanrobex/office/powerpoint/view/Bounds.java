/*
 * Mutable integer rectangle with inclusive left and top edges and exclusive right and bottom
 * edges, changed in place by intersecting, offsetting or copying.
 */
package com.lanrobex.office.powerpoint.view;

/**
 * Defines a rectangle.
 */
public class Bounds {

	public int top;
	public int bottom;
	public int left;
	public int right;

	public Bounds() {
		top = 0;
		bottom = 0;
		left = 0;
		right = 0;
	}

	public Bounds(int left, int top, int right, int bottom) {
		this.top = top;
		this.bottom = bottom;
		this.left = left;
		this.right = right;
	}

	public boolean contains(int x, int y) {
		// Half-open test, so (0,0,10,10) contains (9,9) but not (10,5).
		return x >= left && x < right && y >= top && y < bottom;
	}
	
	public int getWidth(){
		return right - left;
	}
	
	public int getHeight(){
		return bottom - top;
	}
	
	/**
	 * A null argument changes nothing; an empty result, such as (0,0,5,5) clipped by (6,0,9,5),
	 * collapses to all zeros.
	 */
	public void intersect(Bounds that) {
		if(that != null){
			if(left < that.left){
				left = that.left;
			}
			if(top < that.top){
				top = that.top;
			}
			if(right > that.right){
				right = that.right;
			}
			if(bottom > that.bottom){
				bottom = that.bottom;
			}
			if(!isValid()){
				top = 0;
				bottom = 0;
				left = 0;
				right = 0;
			}
		}
	}

	public boolean isValid() {
		return left < right && top < bottom;
	}
	
	public void offset(int dx,int dy){
		left += dx;
		right += dx;
		top += dy;
		bottom += dy;
	}

	public void setPosAndSize(int x, int y, int w, int h) {
		top = y;
		bottom = y + h;
		left = x;
		right = x + w;
	}

	public void setFrom(Bounds that) {
		top = that.top;
		bottom = that.bottom;
		left = that.left;
		right = that.right;
	}
}

/*
 * Serializable 2D point with short coordinates. toShortArray flattens a list into interleaved x, y
 * pairs, so n points give 2n shorts, the flat form that BufferUtil.toShortBuffer takes.
 */
package com.lanrobex.office.powerpoint.view.gl;

import java.io.Serializable;
import java.util.List;

public class ShortVertex  implements Serializable  {
	private static final long serialVersionUID = -6613713744508871521L;
	//坐标
	public short x;
	public short y;
	public ShortVertex() {
	};
	public ShortVertex(short x,short y) {
		this.x =x;
		this.y = y;
	};
	public static short[] toShortArray(List<ShortVertex> arr){
		int total = arr.size();
		short[] aArr = new short[total*2];
		for(int i=0;i<total;i++){
			int base = i*2;
			ShortVertex v = arr.get(i);
			aArr[base] = v.x;
			aArr[base+1] = v.y;
		}
		return aArr;
	}
}

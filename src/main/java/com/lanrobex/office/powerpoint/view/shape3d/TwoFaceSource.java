/*
 * A shape source that also supplies an offset front face and an extent back face.
 */
package com.lanrobex.office.powerpoint.view.shape3d;

public interface TwoFaceSource extends ShapeSource {
	OffsetProvider getFrontFace();

	ExtentProvider getBackFace();
}

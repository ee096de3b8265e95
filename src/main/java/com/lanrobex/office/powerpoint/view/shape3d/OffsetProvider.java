/*
 * Spacing metrics that also report an X offset and a Y offset.
 */
package com.lanrobex.office.powerpoint.view.shape3d;

import com.lanrobex.office.powerpoint.view.chart.SpacingMetrics;

public interface OffsetProvider extends SpacingMetrics {
	float getOffsetX();
	float getOffsetY();
}

/*
 * A read-only bundle of the render context, font scheme, color scheme and chart options that is
 * handed to chart renderers, such as the 3D renderer that BulletView creates.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.chart.ChartOptions;
import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

public interface LayoutContext {

	RenderContext getView();

	FontScheme getSlide();

	ColorScheme getStyle();

	ChartOptions getShape();

}

/*
 * Picks the view class for a shape by testing its runtime type in a fixed order, so a shape that
 * passes several tests gets the view for the first one. Text stores are split by whether they
 * carry timing groups. Plain text shapes go to msChart, which picks a chart or diagram view, and
 * any other type throws IllegalStateException.
 */
package com.lanrobex.office.powerpoint.view;

import com.lanrobex.office.powerpoint.document.ShapeBase;
import com.lanrobex.office.powerpoint.shape.BaseShape;
import com.lanrobex.office.powerpoint.shape.BlipShape;
import com.lanrobex.office.powerpoint.shape.ConnectorShape;
import com.lanrobex.office.powerpoint.shape.GroupShape;
import com.lanrobex.office.powerpoint.shape.ObjectShape;
import com.lanrobex.office.powerpoint.shape.PlainGroupShape;
import com.lanrobex.office.powerpoint.shape.TableTextStore;
import com.lanrobex.office.powerpoint.shape.TextShape;
import com.lanrobex.office.powerpoint.shape.TextStore;
import com.lanrobex.office.powerpoint.view.chart.AxisBarChart;
import com.lanrobex.office.powerpoint.view.chart.AxisRenderer;
import com.lanrobex.office.powerpoint.view.chart.Bar3DChart;
import com.lanrobex.office.powerpoint.view.chart.BulletView;
import com.lanrobex.office.powerpoint.view.chart.ChartAxisView;
import com.lanrobex.office.powerpoint.view.chart.ChartGroup;
import com.lanrobex.office.powerpoint.view.chart.ChartView;
import com.lanrobex.office.powerpoint.view.chart.CycleDiagramNode;
import com.lanrobex.office.powerpoint.view.chart.CycleLabelNode;
import com.lanrobex.office.powerpoint.view.chart.CycleSimpleNode;
import com.lanrobex.office.powerpoint.view.chart.PieChart;
import com.lanrobex.office.powerpoint.view.chart.TypedChartElement;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

/**
 * 根据形状创建对应的视图
 */
public final class ShapeViewFactory {

	/**
	 * 根据shape给定的属性进行分配
	 * 
	 * @param viewContext
	 *            the viewContext
	 * @param slide
	 *            当前文档呈现所在的slide <br/>
	 * @param shape
	 *            形状对象 <br/>
	 * @param scale
	 *            当前缩放比例 <br/>
	 * @return a ShapeView appropriate to the given model object
	 */
	public static BaseView<?> create(RenderContext viewContext, ShapeBase slide, BaseShape shape,
			ScaleSource scale) {
		BaseView<?> result;

		if (TextStore.class.isInstance(shape)) {
			
			TextStore store=(TextStore) shape;
			// 如果不包含信息或者不存在
			if (store.getTiming() == null || store.getTiming().getGroups() == null || store.getTiming().getGroups().size() <= 0) {
				// Text with null timing, a null group list or an empty one gets TextBodyView; the
				// node-based TextShapeView2 is used only when at least one group exists.
				result = new TextBodyView(viewContext, slide, (TextStore) shape, scale);
			} else {
				result = new TextShapeView2(viewContext, slide, (TextStore) shape, scale);
			}
		} else if (ObjectShape.class.isInstance(shape)) {
			result = new FreeformShapeView(viewContext, slide, (ObjectShape) shape, scale);
		} else if (BlipShape.class.isInstance(shape)) {
			result = new FillShapeView(viewContext, slide, (BlipShape) shape, scale);
		} else if (PlainGroupShape.class.isInstance(shape)) {
			// PlainGroupShape is tested before GroupShape so the general group branch does not
			// catch it; the scale argument is not passed on here.
			result = new UnclippedShapeView(viewContext, slide, (GroupShape) shape);
		} else if (GroupShape.class.isInstance(shape)) {
			result = new ShapeGroup(viewContext, slide, (GroupShape) shape, scale);
		} else if (ConnectorShape.class.isInstance(shape)) {
			result = new PlaceholderView(viewContext, slide, (ConnectorShape) shape, scale);
		} else if (TableTextStore.class.isInstance(shape)) {
			result = new TableView2(viewContext, slide, (TableTextStore) shape, scale);
		} else if (TextShape.class.isInstance(shape)) {

			// TextShape is the last type tried, so only shapes that matched none of the checks
			// above reach msChart.
			result = msChart(viewContext, slide, shape, scale);

		} else {
			// Also reached for a null shape, since isInstance returns false for null.
			throw new IllegalStateException("Uncompatible shape.");
		}

		return result;
	}



	/**
	 * 图表元素的视图分配<br/>
	 * 
	 * @param slide <br/>
	 * @param shape <br/>
	 * @param scale <br/>
	 * @return
	 */
	private static BaseView<?> msChart(RenderContext viewContext, ShapeBase slide, BaseShape shape,ScaleSource scale) {
		BaseView<?> result;
		// Same first-match rule as create, checked from the bar chart types down to the pie chart.
		if (AxisBarChart.class.isInstance(shape)) {
			result = new AxisRenderer(viewContext, slide, (AxisBarChart) shape, scale);
		} else if (Bar3DChart.class.isInstance(shape)) {
			result = new BulletView(viewContext, slide, (Bar3DChart) shape, scale);
		} else if (ChartGroup.class.isInstance(shape)) {
			result = new ChartAxisView(viewContext, slide, (ChartGroup) shape, scale);
		} else if (TypedChartElement.class.isInstance(shape)) {
			result = new CycleDiagramNode(viewContext, slide, (TypedChartElement) shape, scale);
		} else if (CycleLabelNode.class.isInstance(shape)) {
			result = new CycleSimpleNode(viewContext, slide, (CycleLabelNode) shape, scale);
		} else if (PieChart.class.isInstance(shape)) {
			result = new ChartView(viewContext, slide, (PieChart) shape, scale);
		} else {
			// The cast holds because create calls msChart only for TextShape instances.
			result = new TextShapeView(viewContext, slide, (TextShape) shape, scale);
		}
		return result;
	}

}

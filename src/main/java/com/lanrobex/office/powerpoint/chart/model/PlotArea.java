/*
 * Models the plot area of a chart as a container that gathers chart groups and axes from its child
 * elements. createChild routes each chart-type or axis element name to a new node appended to that
 * kind's own list. A combined chart with one barChart and two lineChart children ends with
 * barCharts of size 1 and lineCharts of size 2. Layout, data table, shape properties and
 * extensions are single fields, where a repeat replaces the earlier node. No attributes are read,
 * and an unrecognized child throws RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PlotArea extends ElementNode
{
	/**
	 * Single-valued; null until a layout child is seen.
	 */
	public Layout2 layout;
	/**
	 * There is one list per chart type, so the relative order between different types is not kept,
	 * only the order within each list.
	 */
	public List<AreaChart> areaCharts;
	public List<Area3DChartElement> area3DCharts;
	public List<LineChart> lineCharts;
	public List<Line3DChart> line3DCharts;
	public List<StockChart> stockCharts;
	public List<RadarChart> radarCharts;
	public List<ScatterChart> scatterCharts;
	public List<PieChart> pieCharts;
	public List<Pie3DChart> pie3DCharts;
	public List<DoughnutChart> doughnutCharts;
	public List<BarChart> barCharts;
	public List<Bar3DChart> bar3DCharts;
	public List<OfPieChart> ofPieCharts;
	public List<SurfaceChart> surfaceCharts;
	public List<Surface3DChart> surface3DCharts;
	public List<BubbleChart> bubbleCharts;
	/**
	 * Axes are likewise split by kind into four lists, filled from valAx, catAx, dateAx and serAx
	 * children respectively.
	 */
	public List<ValueAxis> valAxes;
	public List<CategoryAxis> catAxes;
	public List<DateAxisElement> dateAxes;
	public List<SerAxis> serAxes;
	public DataTableElement dataTable;
	public ShapeProperties shapeProperties;
	public ExtensionList extensions;

	/**
	 * All twenty lists are created here so they are never null, even for a plot area without
	 * charts or axes.
	 */
	public PlotArea()
	{
		areaCharts = new ArrayList<AreaChart>();
		area3DCharts = new ArrayList<Area3DChartElement>();
		lineCharts = new ArrayList<LineChart>();
		line3DCharts = new ArrayList<Line3DChart>();
		stockCharts = new ArrayList<StockChart>();
		radarCharts = new ArrayList<RadarChart>();
		scatterCharts = new ArrayList<ScatterChart>();
		pieCharts = new ArrayList<PieChart>();
		pie3DCharts = new ArrayList<Pie3DChart>();
		doughnutCharts = new ArrayList<DoughnutChart>();
		barCharts = new ArrayList<BarChart>();
		bar3DCharts = new ArrayList<Bar3DChart>();
		ofPieCharts = new ArrayList<OfPieChart>();
		surfaceCharts = new ArrayList<SurfaceChart>();
		surface3DCharts = new ArrayList<Surface3DChart>();
		bubbleCharts = new ArrayList<BubbleChart>();
		valAxes = new ArrayList<ValueAxis>();
		catAxes = new ArrayList<CategoryAxis>();
		dateAxes = new ArrayList<DateAxisElement>();
		serAxes = new ArrayList<SerAxis>();
	}

	/**
	 * Nothing from the element's attributes is kept.
	 */
	@Override
	public void parseAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public ElementNode createChild(String name)
	{
		// Every branch either assigns result or throws, so the returned value is never null.
		ElementNode result = null;
		if ("layout".equals(name))
		{
			layout = new Layout2();
			result = layout;
		}
		else if ("areaChart".equals(name))
		{
			// Each list branch creates the node first and then appends that same reference, so
			// anything later filled into the returned node is visible through the list.
			result = new AreaChart();
			areaCharts.add((AreaChart) result);
		}
		else if ("area3DChart".equals(name))
		{
			result = new Area3DChartElement();
			area3DCharts.add((Area3DChartElement) result);
		}
		else if ("lineChart".equals(name))
		{
			result = new LineChart();
			lineCharts.add((LineChart) result);
		}
		else if ("line3DChart".equals(name))
		{
			result = new Line3DChart();
			line3DCharts.add((Line3DChart) result);
		}
		else if ("stockChart".equals(name))
		{
			result = new StockChart();
			stockCharts.add((StockChart) result);
		}
		else if ("radarChart".equals(name))
		{
			result = new RadarChart();
			radarCharts.add((RadarChart) result);
		}
		else if ("scatterChart".equals(name))
		{
			result = new ScatterChart();
			scatterCharts.add((ScatterChart) result);
		}
		else if ("pieChart".equals(name))
		{
			result = new PieChart();
			pieCharts.add((PieChart) result);
		}
		else if ("pie3DChart".equals(name))
		{
			result = new Pie3DChart();
			pie3DCharts.add((Pie3DChart) result);
		}
		else if ("doughnutChart".equals(name))
		{
			result = new DoughnutChart();
			doughnutCharts.add((DoughnutChart) result);
		}
		else if ("barChart".equals(name))
		{
			result = new BarChart();
			barCharts.add((BarChart) result);
		}
		else if ("bar3DChart".equals(name))
		{
			result = new Bar3DChart();
			bar3DCharts.add((Bar3DChart) result);
		}
		else if ("ofPieChart".equals(name))
		{
			result = new OfPieChart();
			ofPieCharts.add((OfPieChart) result);
		}
		else if ("surfaceChart".equals(name))
		{
			result = new SurfaceChart();
			surfaceCharts.add((SurfaceChart) result);
		}
		else if ("surface3DChart".equals(name))
		{
			result = new Surface3DChart();
			surface3DCharts.add((Surface3DChart) result);
		}
		else if ("bubbleChart".equals(name))
		{
			result = new BubbleChart();
			bubbleCharts.add((BubbleChart) result);
		}
		else if ("valAx".equals(name))
		{
			result = new ValueAxis();
			valAxes.add((ValueAxis) result);
		}
		else if ("catAx".equals(name))
		{
			result = new CategoryAxis();
			catAxes.add((CategoryAxis) result);
		}
		else if ("dateAx".equals(name))
		{
			result = new DateAxisElement();
			dateAxes.add((DateAxisElement) result);
		}
		else if ("serAx".equals(name))
		{
			result = new SerAxis();
			serAxes.add((SerAxis) result);
		}
		else if ("dTable".equals(name))
		{
			// dTable, spPr and extLst each keep one node; a second occurrence replaces the first.
			dataTable = new DataTableElement();
			result = dataTable;
		}
		else if ("spPr".equals(name))
		{
			shapeProperties = new ShapeProperties();
			result = shapeProperties;
		}
		else if ("extLst".equals(name))
		{
			extensions = new ExtensionList();
			result = extensions;
		}
		else
		{
			// The message names CT_PlotArea and the offending child, for example 'legend', which
			// is not among the recognized names.
			throw new RuntimeException("Element " + "'CT_PlotArea' sholdn't have child element '" + name + "'!");
		}

		return result;
	}
}

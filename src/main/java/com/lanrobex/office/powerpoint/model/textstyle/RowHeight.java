/*
 * Reads one table row's height from the row-property run that a ChartSeriesModel returns for a row
 * index. load must run before getRowHeight, since rowProps stays null until then.
 */
package com.lanrobex.office.powerpoint.model.textstyle;

import com.google.common.base.Preconditions;

import com.lanrobex.office.powerpoint.shape.ChartSeriesModel;
import com.lanrobex.office.powerpoint.property.ConnectorProperties;
import com.lanrobex.office.powerpoint.property.Measure;
import com.lanrobex.office.powerpoint.common.PropertyGroup;

public class RowHeight {

	private ConnectorProperties rowProps;

	public void load(ChartSeriesModel chart, int rowIndex) {
		// The run is cast to ConnectorProperties, so a run of another type fails here with
		// ClassCastException.
		rowProps = (ConnectorProperties) chart.getRunAt(rowIndex, PropertyGroup.TableRowProperties);
	}

	// ======================================================================
	// Public APIs
	// ======================================================================

	/**
	 * Get the row height.
	 */
	public int getRowHeight() {
		// A row without its own height takes the one from ConnectorProperties.INSTANCE.
		Measure h = (Measure) rowProps.getProperty(1101);
		if (h == null) {
			h = (Measure) ConnectorProperties.INSTANCE.getProperty(1101);
		}
		// Only unit-2 heights are accepted, and they are returned raw.
		Preconditions.checkState(h.getUnit() == 2);
		return h.getValue();
	}
}

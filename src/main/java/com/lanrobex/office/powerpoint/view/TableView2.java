/*
 * Draws a table shape by building a TableGrid layout on the first draw after construction or
 * refresh, then handing it to a TableBorderRenderer. The constructor resolves the table's property
 * tree and a ShapeRecord style; when createShapeRecord returns null, it falls back to a record
 * built from BlipProperties.INSTANCE. layoutDirty ties the calls together: refresh sets it, draw
 * rebuilds when it is set, and a null layout found while drawing sets it again and calls
 * onChanged.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;
import android.util.Log;

import com.lanrobex.office.powerpoint.shape.TableTextStore;
import com.lanrobex.office.powerpoint.document.ShapeBase;
import com.lanrobex.office.powerpoint.property.BlipProperties;
import com.lanrobex.office.powerpoint.property.GeometryRegistry;
import com.lanrobex.office.powerpoint.model.textstyle.PropertyResolver;
import com.lanrobex.office.powerpoint.model.textstyle.ShapeCoreProperties;
import com.lanrobex.office.powerpoint.model.textstyle.ShapeRecord;
import com.lanrobex.office.powerpoint.renderer.TableRenderer;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;
import com.lanrobex.office.powerpoint.view.text.TableBorderRenderer;
import com.lanrobex.office.powerpoint.view.layout.TableGrid;

public class TableView2 extends BaseView<TableTextStore> {
    private TableGrid tableLayout;
    /**
     * True when tableLayout must be rebuilt before the next draw.
     */
    private boolean layoutDirty;
    private ShapeCoreProperties tableTree;
    private ShapeRecord tableStyle;
    private PropertyResolver defaultStyle;

    public TableView2(RenderContext parent, ShapeBase shape, TableTextStore element, ScaleSource scale) {
        super(parent, shape, element, scale);
        tableTree = new ShapeCoreProperties(element.getTableProperties());
        tableStyle = tableTree.createShapeRecord(shape.getContext(), shape.getBody());
        if (tableStyle == null) {
            tableStyle = new ShapeRecord(BlipProperties.INSTANCE, shape.getBody());
        }

        defaultStyle = GeometryRegistry.DEFAULT_NODE;
        layoutDirty = true;
    }

    @Override
    public void refresh() {
        super.refresh();
        layoutDirty = true;
    }

    /**
     * The flag is cleared first, so the layout is built at most once per dirty period even if
     * building fails to produce a grid.
     */
    private void buildLayout() {
        layoutDirty = false;
        Log.i("table cell tree", getElement().getCellStore().toString());
        Log.i("table content tree", getElement().getReader().toString());
        Log.i("table row tree", getElement().getRowStore().toString());
        Log.i("span tree:", getElement().getSpanStore().toString());
        Log.i("paragraph tree", getElement().getParagraphStore().toString());

        TableRenderer renderer = new TableRenderer(getRenderContext(), getElement());
        // The view width, truncated to int (320.9 becomes 320), is passed through setRowCount, and
        // the view's scale factors follow it.
        renderer.setRowCount((int) getWidth());
        renderer.setScaleX(getScaleX());
        renderer.setScaleY(getScaleY());
        tableLayout = new TableGrid();
        renderer.layoutTable(tableLayout, getShapeBase().getColorScheme(), defaultStyle, tableTree, tableStyle);
        Log.i("table box wrapped", "table box wrapped");
        Log.i("table box", tableLayout.toString());
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (layoutDirty) {
            buildLayout();
        }
        // Every draw builds a new border renderer over the cached grid with the same table tree
        // and style that produced the layout.
        if (tableLayout != null) {
            TableBorderRenderer tableBorderRenderer = new TableBorderRenderer(null,
                    getRenderContext(), getShapeBase().getContext(), null, getElement(),
                    getShapeBase().getColorScheme(), defaultStyle);
            tableBorderRenderer.drawTable(tableLayout, canvas, tableTree, tableStyle);
        } else {
            layoutDirty = true;
            onChanged();
        }
    }
}

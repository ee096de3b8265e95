/*
 * Maps stock object identifiers to shared, prebuilt brushes, pens and fonts, built once in a
 * static block and handed out by lookup. Every caller gets the same instance, so any state an
 * object caches, such as the paint a LogFont builds on its first prepare, is shared across all
 * uses.
 */
package com.lanrobex.metafile.emf.objects;

import java.util.HashMap;

import com.lanrobex.b.a.RenderObject;
import com.lanrobex.metafile.BrushStyle;
import com.lanrobex.metafile.PenStyle;
import com.lanrobex.metafile.StockObject;

public class StockObjects {
	private static HashMap<StockObject, RenderObject> stockObjects = new HashMap<>();
	static
	{
		stockObjects.put(StockObject.BLACK_BRUSH, 
				new LogBrush(BrushStyle.BS_SOLID, 0XFF000000, 0));
		stockObjects.put(StockObject.WHITE_BRUSH, 
				new LogBrush(BrushStyle.BS_SOLID, 0XFFFFFFFF, 0));
		stockObjects.put(StockObject.DKGRAY_BRUSH, 
				new LogBrush(BrushStyle.BS_SOLID, 0XFF444444, 0));
		stockObjects.put(StockObject.GRAY_BRUSH, 
				new LogBrush(BrushStyle.BS_SOLID, 0XFF888888, 0));
		// The null brush is solid with an all-zero color, so its alpha is zero and its fills are
		// invisible.
		stockObjects.put(StockObject.NULL_BRUSH, 
				new LogBrush(BrushStyle.BS_SOLID, 0X00000000, 0));
		
		stockObjects.put(StockObject.BLACK_PEN, 
				new LogPen(PenStyle.PS_SOLID.getValue(), 0XFF000000));
		stockObjects.put(StockObject.WHITE_PEN, 
				new LogPen(PenStyle.PS_SOLID.getValue(), 0XFFFFFFFF));
		// Like the null brush, the null pen is solid with zero alpha rather than using the null
		// pen style.
		stockObjects.put(StockObject.NULL_PEN, 
				new LogPen(PenStyle.PS_SOLID.getValue(), 0X00000000));
		
		stockObjects.put(StockObject.OEM_FIXED_FONT, 
				new LogFont());
		stockObjects.put(StockObject.ANSI_FIXED_FONT, 
				new LogFont());
		stockObjects.put(StockObject.ANSI_VAR_FONT, 
				new LogFont());
		stockObjects.put(StockObject.SYSTEM_FONT, 
				new LogFont());
		stockObjects.put(StockObject.DEVICE_DEFAULT_FONT, 
				new LogFont());
		
		// The palette and the DC brush and pen map to null, so looking them up returns the same
		// null as an unknown key.
		stockObjects.put(StockObject.DEFAULT_PALETTE, 
				null);
		
		stockObjects.put(StockObject.SYSTEM_FIXED_FONT, 
				new LogFont());
		stockObjects.put(StockObject.DEFAULT_GUI_FONT, 
				new LogFont());
		
		stockObjects.put(StockObject.DC_BRUSH, 
				null);
		stockObjects.put(StockObject.DC_PEN, 
				null);
	}
	
	/**
	 * Returns null both for identifiers that were never stored and for those stored as null, so
	 * callers must check.
	 */
	public static RenderObject getStockObject(StockObject index) {
		return stockObjects.get(index);
	}
}

/*
 * Accumulates one drawing shape's state while its markup is parsed: position and extent with their
 * scaling, display flags, attribute and child lists, an optional table, merged fill and line
 * style, and a PathSet for geometry. init binds the theme and the AreaSeriesElement writer and
 * resets most fields. It must run before setPosition or setExtent, because both report scaling to
 * that writer. Call setPosition before setExtent: setExtent scales the stored position together
 * with the extent, while a later setPosition overwrites the position unscaled and reports factor
 * 1.
 */
package com.lanrobex.sdk.word.demo.office.dml.tokens;

import com.lanrobex.office.render.Color;
import com.lanrobex.sdk.word.demo.office.chart.series.area.AreaSeriesElement;
import com.lanrobex.sdk.word.demo.office.drawing.theme.FillStyle;
import com.lanrobex.sdk.word.demo.office.drawing.theme.LineStyle;
import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;
import com.lanrobex.sdk.word.demo.office.dml.tokens.xml.LineStyleTarget;
import com.lanrobex.sdk.word.demo.office.fill.gradient.GradientConsumer;

import java.util.Vector;

public class ShapeContext implements	GradientConsumer, LineStyleTarget
{
	protected int shiftX;
	protected int shiftY;

	protected int offsetX;
	protected int offsetY;
	
	protected int posX;
	protected int posY;
	
	protected int extentX;
	protected int extentY;
	
	protected String title;
	protected Color location;
	
	protected boolean visible;
	protected boolean selected;
	
	protected boolean hidden;
	protected boolean locked;
	
	protected int type;
	protected int level;
	protected int flags;
	protected int mode;

	protected int drawIndex;
	protected int rotation;
	
	protected int width;
	protected int height;
	
	protected boolean customGeometry;
	
	protected int extra;

	protected Vector<String> attrNames;
	protected Vector<String> attrValues;
	
	protected Vector<String> childNames;
	protected Vector<String> childValues;

	protected TableLayout table;
	
	protected FillStyle fill;
	protected LineStyle lineStyle;
			
	protected PathSet pathSet = new PathSet();
	protected AreaSeriesElement writer;
	
	protected ThemeData styleRef;
	
	private static final int MAX_SIZE = 20000;
	private static final int SCALE_STEP = 2;

	public String getTitle()
	{
		return title;
	}

	public Color getLocation()
	{
		return location;
	}
	
	/**
	 * Sets the PathSet's style back to styleRef on every call, then returns the shared instance.
	 */
	public PathSet getPathSet()
	{
		pathSet.setStyle(styleRef);
		return pathSet;
	}
	
	public AreaSeriesElement getWriter()
	{		
		return writer;
	}
	
	@Override
	public ThemeData getStyle()
	{
		return styleRef;
	}
	
	/**
	 * Leaves height, extra, table and the child name and value lists as they were, so a reused
	 * context keeps those from its previous shape. Type, level, flags and mode become -1.
	 */
	public void init(ThemeData style, AreaSeriesElement writer)
	{
		this.writer = writer;
		this.styleRef = style;
		
		attrNames = null;
		attrValues = null;
		
		offsetX = 0;
		offsetY = 0;
		
		shiftX = 0;
		shiftY = 0;
		
		posX = 0;
		posY = 0;
		
		extentX = 0;
		extentY = 0;
		drawIndex = 0;
		rotation = 0;
			
		visible = false;
		selected = false;
		
		fill = null;		
		lineStyle = null;		
		title = null;
		location = null;
		
		hidden = false;
		locked = false;
		
		pathSet.setStyle(style);
		customGeometry = false;
		pathSet.setCustomGeometry(false);
		width = 0;
		
		level = -1;
		flags = -1;
		mode = -1;
		
		type = -1;
	} 
	
	public void setAttributes(Vector<String> names, Vector<String> values)
	{				
		attrNames = names;
		attrValues = values;		
	}
	
	/**
	 * Example: at position 0,0 with extent 50000 by 10000, the loop halves twice to 12500 by 2500
	 * and calls setScaled(true, 4). Integer division truncates and repeated halving reaches zero,
	 * so the loop ends. When cx and cy are both 0 the writer is not called, even if the position
	 * shrank.
	 */
	public void setExtent(int cx, int cy)
	{
		extentX = cx;
		extentY = cy;
		
		int scale = 1;
		
		// shrink position and extent until both fit into MAX_SIZE, remembering the factor
		while(posX + extentX > MAX_SIZE || posY + extentY > MAX_SIZE)
		{
			posX /= SCALE_STEP;
			posY /= SCALE_STEP;
			
			extentX /= SCALE_STEP;
			extentY /= SCALE_STEP;
			
			scale *= SCALE_STEP;
		}
		
		if(cx != 0 || cy != 0)
			writer.setScaled(true, scale);
	} 
	
	/**
	 * Any nonzero coordinate reports factor 1 to the writer, even after setExtent has reported a
	 * larger one.
	 */
	public void setPosition(int x, int y)
	{
		posX = x;
		posY = y;
		
		if(x != 0 || y != 0)
			writer.setScaled(true, 1);
	}
	
	public void setLocation(Color offsets)
	{
		location = offsets;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}
	
	public void setHidden(boolean hidden)
	{
		this.hidden = hidden;
	}
	
	public void setLocked(boolean locked)
	{
		this.locked = locked;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}
	
	public void setType(int type, int level, int flags, int mode)
	{
		this.type = type;
		this.level = level;
		this.flags = flags;
		this.mode = mode;
	}
	
	public void setTable(TableLayout table)
	{
		this.table = table;
	}
	
	/**
	 * Marks custom geometry on both this context and its PathSet; init is the only method here
	 * that clears the flag.
	 */
	public void setSize(int width, int height)
	{
		customGeometry = true;
		pathSet.setCustomGeometry(true);
		
		this.width = width;
		this.height = height;
	}

	public void setExtra(int sumWidth)
	{
		extra = sumWidth;
	}
	
	public void setChildren(Vector<String> names, Vector<String> values)
	{		
		childNames = names;
		childValues = values;		
	}
	
	public void setOffset(int cx, int cy)
	{
		offsetX = cx;
		offsetY = cy;		
	}
	
	public void setShift(int x, int y)
	{
		shiftX = x;
		shiftY = y;		
	}
	
	public void setDrawIndex(int index)
	{
		drawIndex = index;
	}

	/**
	 * The angle in the fixed-point form of Units.angleToFixedPoint.
	 */
	public void setRotation(int angle)
	{
		rotation = angle;
	}

	/**
	 * Keeps the first fill unless it is null or its shade is -1. For example, fill A with shade
	 * -1, then B, then C leaves B.
	 */
	@Override
	public void applyGradient(FillStyle fill)
	{
		if(this.fill == null || this.fill.shade == -1)
			this.fill = fill;
	}
	
	
	/**
	 * The first style object is stored and then changed in place. Later styles only fill its
	 * width, cap and join where these are -1 and its fill where it is null, so earlier values win.
	 */
	@Override
	public void addLineStyle(LineStyle style)
	{
		if(lineStyle == null)
		{
			lineStyle = style;
		}
		else
		{
			if(lineStyle.width == -1)
				lineStyle.width = style.width;
			
			if(lineStyle.fill == null)
				lineStyle.fill = style.fill;
			
			if(lineStyle.cap == -1)
				lineStyle.cap = style.cap;
			
			if(lineStyle.join == -1)
				lineStyle.join = style.join;
		}
	}
}

/*
 * Collects one resolved style per level of a slide placeholder record into a GeometryRegistry. For
 * each level, ShapeStyleBuilder2 first resolves the run style against the layout, master and
 * orphan records. TextPropertyBuilder then combines that result with the paragraph style.
 */
package com.lanrobex.office.powerpoint.shapebuild;

import com.lanrobex.office.powerpoint.property.GeometryRegistry;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.ShapeProperties3;
import com.lanrobex.office.powerpoint.interactive.PlaceholderEntry;
import com.lanrobex.office.powerpoint.interactive.PlaceholderRecord;
import com.lanrobex.office.powerpoint.slideshow.records.ColorSchemeAtom;

import java.util.Map;

public class ShapeStyleBuilder {
	private Map<Integer, ShapeProperties3> properties;
	private ColorSchemeAtom styleContext;
	
	/**
	 * Both values are passed unchanged to the two helper builders created on each buildProperties
	 * call.
	 */
	public ShapeStyleBuilder(Map<Integer, ShapeProperties3> properties, ColorSchemeAtom styleContext) {
		this.properties = properties;
		this.styleContext = styleContext;
	}
	
	public GeometryRegistry buildProperties(int paragraphIndex, PlaceholderRecord slide, PlaceholderRecord layout, PlaceholderRecord master, PlaceholderRecord orphan) {
		short runCount;
		int entityType;
		PlaceholderEntry[] stylePlaceholder;
		
		GeometryRegistry styleResult = new GeometryRegistry();
		TextPropertyBuilder textBuilder = new TextPropertyBuilder(properties, styleContext);
		ShapeStyleBuilder2 shapeStyleBuilder = new ShapeStyleBuilder2(properties, styleContext);

		
		runCount = slide.getCount();
		stylePlaceholder = slide.getEntries();
		// The entries array must hold at least getCount() elements, or indexing it throws.
		for (int placeholderIndex = 0; placeholderIndex != runCount; placeholderIndex++) {
			// levels 0..4 map to property ids 805..809
			switch(placeholderIndex) {
			case 0:
				entityType = 805;
				break;
			case 1:
				entityType = 806;
				break;
			case 2:
				entityType = 807;
				break;
			case 3:
				entityType = 808;
				break;
			case 4:
				entityType = 809;
				break;
			// Every level from 5 up shares the id -1, so levels 5 and 7 both write under -1.
			default:
				entityType = -1;
				break;
			}
			
			styleResult.setProperty(entityType, new PropertyValue(
					textBuilder.resolveProperties(placeholderIndex, paragraphIndex, 
							stylePlaceholder[placeholderIndex].getParagraphStyle(), 
							shapeStyleBuilder.buildShapeProperties(placeholderIndex, paragraphIndex, 
									stylePlaceholder[placeholderIndex].getRunStyle(), 
									layout, master, orphan), layout, master, orphan)));
		}
		
		return styleResult;
	}
}

/*
 * Supplies paragraph and span defaults per indent level from a GeometryRegistry, and walks up a
 * chain of parent resolvers for any code a level lacks. Each lookup first calls selectParagraph,
 * which fills the paragraphProps and spanProps fields with that level's registries, then reads the
 * requested code from one of them. The parent starts as GeometryRegistry.DEFAULT_NODE, setParent
 * replaces it, and passing null ends the chain at this resolver. Because the selected registries
 * live in fields, a lookup for one level replaces the selection left by another.
 */
package com.lanrobex.office.powerpoint.model.textstyle;

import com.lanrobex.office.powerpoint.property.FillRegistry;
import com.lanrobex.office.powerpoint.property.GeometryRegistry;
import com.lanrobex.office.powerpoint.property.Property;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.TextRegistry;

public class PropertyResolver {
    private static final int NO_INDEX = Integer.MAX_VALUE;
    private int cachedIndex = NO_INDEX;
    private FillRegistry paragraphProps;
    private TextRegistry spanProps;
    private GeometryRegistry source;
    private PropertyResolver parent;

    public PropertyResolver(GeometryRegistry source) {
        this.source = source;
        this.parent = GeometryRegistry.DEFAULT_NODE;
    }
    
    public void setParent(PropertyResolver parent) {
        this.parent = parent;
    }
    
    public void resetParent() {
        this.parent = GeometryRegistry.DEFAULT_NODE;
    }

    // Loads the paragraph and span properties stored for the given indent level.
    private void selectParagraph(int indentLevel) {
    	
    	if (cachedIndex == NO_INDEX || cachedIndex != indentLevel) {
            
            PropertyValue<FillRegistry> properties = findParagraphEntry(indentLevel);
            
            // With no entry for the level, both registries are cleared so that lookups go straight
            // to the parent.
            if (properties == null) {
            	
                paragraphProps = null;
                spanProps = null;
                
            } else {
            	
                paragraphProps = properties.getValue();
                
                // The span registry is nested inside the paragraph registry under code 220;
                // without it, span lookups for this level defer to the parent.
                @SuppressWarnings("unchecked")
                PropertyValue<TextRegistry> pSpanStyle = (PropertyValue<TextRegistry>) paragraphProps.getProperty(220);
                
                if (pSpanStyle == null) {
                	
                    spanProps = null;
                    
                } else {
                	
                    spanProps = pSpanStyle.getValue();
                    
                }
            }
        }
    }
    
    /**
     * Returns the first non-null value found for this level in this resolver or any ancestor,
     * asking each one at the same indent level. Returns null when none of them has the code.
     */
    public Property getParagraphProperty(int indentLevel, int propertyIndex) 
    {
    	selectParagraph(indentLevel);
        
    	Property propDef= null;
        
        if (paragraphProps != null) {
        	
            propDef = paragraphProps.getProperty(propertyIndex);
        }
        
        if (propDef == null && parent != null) {
        	
            propDef = parent.getParagraphProperty(indentLevel,propertyIndex);
        }
        return propDef;
        
    }

    /**
     * Same chain walk as getParagraphProperty, but over the span registries nested under code 220.
     */
    public Property getSpanProperty(int indentLevel, int propertyIndex) 
    {
    	selectParagraph(indentLevel);
        
        Property propDef = null;
        
        if (spanProps != null) {
        	
            propDef = spanProps.getProperty(propertyIndex);
        }
        
        if (propDef == null && parent != null) {
        	
            propDef = parent.getSpanProperty(indentLevel,propertyIndex);
        }
        
        return propDef;
    }

	/**
	 * Levels 0 through 8 map to codes 805 to 813; for example, level 3 reads 808. Any other level,
	 * negative or above 8, reads 804.
	 */
	@SuppressWarnings("unchecked")
	private PropertyValue<FillRegistry> findParagraphEntry(int indentLevel) 
    {
		PropertyValue<FillRegistry> entry=null;
		
    	switch(indentLevel)
    	{
    	case 0:
    		entry=(PropertyValue<FillRegistry>)this.source.getProperty(805);
    		break;
    	case 1:
    		entry=(PropertyValue<FillRegistry>)this.source.getProperty(806);
    		break;
    	case 2:
    		entry=(PropertyValue<FillRegistry>)this.source.getProperty(807);
    		break;
    	case 3:
    		entry=(PropertyValue<FillRegistry>)this.source.getProperty(808);
    		break;
    	case 4:
    		entry=(PropertyValue<FillRegistry>)this.source.getProperty(809);
    		break;
    	case 5:
    		entry=(PropertyValue<FillRegistry>)this.source.getProperty(810);
    		break;
    	case 6:
    		entry=(PropertyValue<FillRegistry>)this.source.getProperty(811);
    		break;
    	case 7:
    		entry=(PropertyValue<FillRegistry>)this.source.getProperty(812);
    		break;
    	case 8:
    		entry=(PropertyValue<FillRegistry>)this.source.getProperty(813);
    		break;
    	default:
    		entry=(PropertyValue<FillRegistry>)this.source.getProperty(804);
    		break;
    	}
    	return entry;
	}
}

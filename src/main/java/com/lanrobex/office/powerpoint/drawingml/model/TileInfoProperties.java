package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Tile Information. (Annotated)
 * <p>
 * This element describes a tile rectangle used to fill an entire shape (in the case of tiling an entire shape background) 
 * or a sub-portion of the shape (in the case of tiling a picture fill). 
 * If no attributes are included then srcRect defines a sub-rectangle of the image which relates the size of the original image to the tile rectangle.
 * </p>
 */
public class TileInfoProperties extends ElementNode {

    /**
     * Alignment (ST_RectAlignment)
     * <p>
     * Specifies how the tile is to be aligned within the source rectangle.
     * </p>
     */
	public String alignment;
	/**
	 * Flip Mode (ST_TileFlipMode)
	 * <p>
	 * Specifies the direction or directions in which image tiles are flipped 
	 * as necessary to fill the needed space within the destination rectangle.
	 * </p>
	 */
	public String flip;
	/**
	 * Horizontal Ratio (int32)
	 * <p>
	 * Specifies the ratio to apply to source rectangle relative horizontal size.
	 * </p>
	 */
	public int scaleX;
	/**
	 * Vertical Ratio (int32)
	 * <p>
	 * Specifies the ratio to apply to source rectangle relative vertical size.
	 * </p>
	 */
	public int scaleY;
	/**
	 * Horizontal Offset (CT_Coordinate)
	 * <p>
	 * Specifies the horizontal offset of the tile in the destination rectangle.
	 * </p>
	 */
    public long translateX;
	/**
	 * Vertical Offset (CT_Coordinate)
	 * <p>
	 * Specifies the vertical offset of the tile in the destination rectangle.
	 * </p>
	 */
    public long translateY;



	/**
	 * Every attribute is optional. An absent one leaves numeric fields at 0 and strings at null.
	 * tx and ty are parsed as long, so values beyond the int range are accepted. sx and sy must
	 * fit an int, or Integer.parseInt throws NumberFormatException.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// Attributes are optional, always check for null value.
		String value = attributes.getValue("tx"); // CT_Coordinate
        if (value != null) {
            this.translateX = Long.parseLong(value);
        }
        
        value = attributes.getValue("ty"); // CT_Coordinate
        if (value != null) {
            this.translateY = Long.parseLong(value);
        }

		// The attributes are independent, so the order they are read in does not matter.
		value = attributes.getValue("sx");
		if (value != null) {
		    this.scaleX = Integer.parseInt(value);
		}

        value = attributes.getValue("sy");
        if (value != null) {
            this.scaleY = Integer.parseInt(value);
        }
        
        value = attributes.getValue("flip"); // ST_TileFlipMode
        if (value != null) {
            // flip and algn are stored as raw ST_TileFlipMode and ST_RectAlignment tokens, without
            // checking them against the allowed values.
            this.flip = new String(value);
        }
        
        value = attributes.getValue("algn"); // ST_RectAlignment
        if (value != null) {
            this.alignment = new String(value);
        }
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_TileInfoProperties' sholdn't have child element '" + name + "'!");
	}
}

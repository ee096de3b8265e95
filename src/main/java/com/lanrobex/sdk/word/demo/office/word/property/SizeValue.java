/*
 * An unchangeable width and height pair used as a property value.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

public class SizeValue extends PropertyValue
{
  private static final long serialVersionUID = 5949657821808657852L;
  private int width;
  private int height;

  public SizeValue(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public boolean isEqualTo(PropertyValue other) {
	  // Null or any non-SizeValue gives false; two sizes match only when both width and height
	  // agree, so (10, 20) against (10, 21) is false.
	  boolean result = false;
    if ((other instanceof SizeValue)) {
      SizeValue size = (SizeValue)other;
      result = (this.width == size.width) && (this.height == size.height);
    }
    return result;
  }

  public int getHeight() {
    return this.height;
  }

  public int getWidth() {
    return this.width;
  }

  @Override
  public String toString() {
    return "SIZE(" + this.width + ", " + this.height + ")";
  }
}

/*
 * A property value made of three ints that compares field by field; the class also exposes two
 * public, mutable static bounds, 0 and 1000.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

public class UnknownData extends PropertyValue
{
  private static final long serialVersionUID9 = -3584883900929677861L;
  public static int minValue = 0;
  public static int maxValue = 1000;

  protected int firstValue;
  protected int secondValue;
  protected int thirdValue;

  public UnknownData(int firstValue, int secondValue, int thirdValue)
  {
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
  }

  @Override
  public boolean isEqualTo(PropertyValue other) {
	  boolean result = false;
    if ((other instanceof UnknownData)) {
      UnknownData data = (UnknownData)other;
      // All three fields must match; a null or non-UnknownData argument gives false.
      result = (this.firstValue == data.firstValue) && (this.secondValue == data.secondValue) && (this.thirdValue == data.thirdValue);
    }
    return result;
  }

  public int getThirdValue() {
    return this.thirdValue;
  }

  public int getSecondValue() {
    return this.secondValue;
  }

  public int getFirstValue() {
    return this.firstValue;
  }

  @Override
  public String toString() {
    // For example, (1, 2, 3) prints as "UnknownData(1, 2, 3)".
    return "UnknownData(" + this.firstValue + ", " + this.secondValue + ", " + this.thirdValue + ")";
  }
}

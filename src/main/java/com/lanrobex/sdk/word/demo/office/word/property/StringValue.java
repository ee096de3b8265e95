/*
 * Wraps a text as a property value that compares by exact character content.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

public class StringValue extends PropertyValue
{
  private static final long serialVersionUID = 605038096190227392L;
  private String text;

  public StringValue(String text)
  {
    this.text = text;
  }

  @Override
  public boolean isEqualTo(PropertyValue other)
  {
    // A null text on either side makes compareTo throw NullPointerException.
    return ((other instanceof StringValue)) && (this.text.compareTo(((StringValue)other).text) == 0);
  }

  public String getText() {
    return this.text;
  }

  @Override
  public String toString() {
    return "S(" + this.text + ")";
  }
}

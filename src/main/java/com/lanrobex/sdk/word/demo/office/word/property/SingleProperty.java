/*
 * A Style carrying exactly one id and value: applyTo writes that pair into a target, a lookup of
 * any other id returns null, and it never reports itself empty.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

public class SingleProperty extends Style
{
  private static final long serialVersionUID = 8513339656266782441L;
  int key;
  PropertyValue value;

  public SingleProperty(int key, PropertyValue value)
  {
    this.key = key;
    this.value = value;
  }

  @Override
  public void applyTo(IdGroup target)
  {
    target.setProperty(this.key, this.value);
  }

  @Override
  public PropertyValue getRawProperty(int id) {
    return id != this.key ? null : this.value;
  }

  @Override
  public boolean isEmpty() {
    return false;
  }
}

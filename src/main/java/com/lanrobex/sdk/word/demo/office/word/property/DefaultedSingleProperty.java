/*
 * A SingleProperty that, when applied, replaces the whole target instead of adding to it, and
 * answers the shared NULL_VALUE rather than null for ids it lacks.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

public class DefaultedSingleProperty extends SingleProperty
{
  private static final long serialVersionUID = 1L;

  public DefaultedSingleProperty(int key, PropertyValue value)
  {
    super(key, value);
  }

  @Override
  public void applyTo(IdGroup target)
  {
    target.clear();
    super.applyTo(target);
  }

  @Override
  public PropertyValue getRawProperty(int id)
  {
    PropertyValue value = super.getRawProperty(id);
    if (value == null)
      value = PropertyValue.NULL_VALUE;
    return value;
  }
}

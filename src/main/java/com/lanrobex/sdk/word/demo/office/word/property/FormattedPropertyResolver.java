/*
 * Adds to PropertyResolver an abstract hasSpecialFormat query for subclasses.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

public abstract class FormattedPropertyResolver extends PropertyResolver
{
  public abstract boolean hasSpecialFormat();
}

/*
 * Root of all property values, which compare by content through isEqualTo; NULL_VALUE is one
 * shared sentinel instance.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

import java.io.Serializable;

public abstract class PropertyValue
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public static final PropertyValue NULL_VALUE = new TypedFlagProperty();

  public abstract boolean isEqualTo(PropertyValue other);
}

package com.lanrobex.office.powerpoint.source;

/**
 * A holder for the <code>boolean</code> primitive type.
 */
public final class BooleanHolder {

  /**
   * Mutable, so a method can return a boolean through its argument.
   */
  public boolean value;

  @Override public String toString() {
    return String.valueOf(value);
  }

}

package com.lanrobex.office.powerpoint.source;

/**
 * A holder for the <code>int</code> primitive type.
 */
public final class IntHolder {

  /**
   * Mutable, so a method can return an int through its argument.
   */
  public int value;

  @Override public String toString() {
    return String.valueOf(value);
  }

}

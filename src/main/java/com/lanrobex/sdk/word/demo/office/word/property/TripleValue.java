/*
 * Holds three ints that subclasses can read directly and any caller can copy through clone. The
 * class also declares named int constants, several sharing one value, for example four names for
 * 6.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

public class TripleValue
  implements Copyable
{
  public static final int VALUE_2_A = 2;
  public static final int VALUE_5_B = 5;
  public static final int VALUE_3_C = 3;
  public static final int VALUE_5_D = 5;
  public static final int VALUE_2_E = 2;
  public static final int VALUE_0_F = 0;
  public static final int VALUE_4_G = 4;
  public static final int VALUE_1_H = 1;
  public static final int VALUE_6_I = 6;
  public static final int VALUE_6_J = 6;
  public static final int VALUE_3_K = 3;
  public static final int VALUE_6_L = 6;
  public static final int VALUE_6_M = 6;
  public static final int VALUE_1_N = 1;
  public static final int VALUE_0_O = 0;
  public static final int VALUE_4_P = 4;
  private static final long serialVersionUID = -1328270912557758360L;
  protected int first;
  protected int second;
  protected int third;

  public TripleValue(int first, int second, int third)
  {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public Object clone()
  {
    // Builds a plain TripleValue, so a subclass that does not override this gets back an object of
    // the base type.
    return new TripleValue(this.first, this.second, this.third);
  }

  public int getFirst() {
    return this.first;
  }

  public int getThird() {
    return this.third;
  }

  public int getSecond() {
    return this.second;
  }

  @Override
  public String toString() {
    // Prints the fields in order, for example "(1, 2, 3)".
    return "(" + this.first + ", " + this.second + ", " + this.third + ")";
  }
}

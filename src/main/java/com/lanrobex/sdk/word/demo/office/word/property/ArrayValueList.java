/*
 * Adapts a raw ArrayList into a PropertyList by handing it unchanged to the superclass
 * constructor.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

import java.util.ArrayList;

public class ArrayValueList extends PropertyList
{
  private static final long serialVersionUID = -4232740734093108299L;

  public ArrayValueList(ArrayList list)
  {
    super(list);
  }
}

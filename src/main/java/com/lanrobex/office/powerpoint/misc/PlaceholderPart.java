/*
 * Class with no fields or methods, so its instances carry no state.
 */
package com.lanrobex.office.powerpoint.misc;

public class PlaceholderPart {

}

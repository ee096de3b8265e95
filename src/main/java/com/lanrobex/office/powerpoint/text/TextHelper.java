/*
 * An empty class with no fields or methods.
 */
package com.lanrobex.office.powerpoint.text;

public class TextHelper {

}

/*
 * Declares an empty class with no fields or methods.
 */
package com.lanrobex.office.powerpoint.slideshow.records;

public class RecordUtils
{
}

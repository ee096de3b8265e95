/*
 * Declares an empty class, with no members of any kind.
 */
package com.lanrobex.office.powerpoint.view.shape3d;

public class ChartSize {
}

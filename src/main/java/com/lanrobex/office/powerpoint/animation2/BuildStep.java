/*
 * An empty class with no fields or methods of its own.
 */
package com.lanrobex.office.powerpoint.animation2;

public class BuildStep {
}

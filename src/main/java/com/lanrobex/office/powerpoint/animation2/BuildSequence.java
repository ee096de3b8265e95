/*
 * An empty subclass of Timing that inherits all of its fields unchanged.
 */
package com.lanrobex.office.powerpoint.animation2;

public class BuildSequence extends Timing {
}

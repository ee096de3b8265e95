package com.lanrobex.office.powerpoint.geometry;

/**
 * Base class of path commands
 */
public class PathCommand {

}

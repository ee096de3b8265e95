package com.lanrobex.metafile.core;

/**
 * Marks a record that is kept and attached to the graphics sink while the drawing plays.
 */
public interface Attachable {
}

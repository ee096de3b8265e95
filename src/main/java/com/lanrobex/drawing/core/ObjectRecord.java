package com.lanrobex.drawing.core;

/**
 * Marks a record that creates a graphics object (pen, brush, font, palette, region).
 */
public interface ObjectRecord {
}

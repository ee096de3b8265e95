package com.lanrobex.metafile.render;

/**
 * Marks the record that ends a metafile; no record after it is read.
 */
public interface EndMarker {
}

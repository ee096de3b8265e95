package com.lanrobex.sdk.word.demo.office.drawing.shape2;

import com.lanrobex.sdk.word.demo.office.dml.tokens.ShapeContext;

/**
 * Adds nothing to ShapeContext but gives this package its own type.
 */
public class ShapeBase extends ShapeContext {
}

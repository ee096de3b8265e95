/*
 * Names eleven modes, from Color through gray and black-and-white variants to Hidden.
 */
package com.lanrobex.office.powerpoint.alignment;

public enum BlackWhiteMode {
    Color,
    Automatic,
    Gray,
    LightGray,
    InverseGray,
    GrayAndWhite,
    BlackAndGray,
    BlackAndWhite,
    Black,
    White,
    Hidden
}

/*
 * Reports horizontal and vertical scale factors; ShapeGroup passes itself to child views as one.
 */
package com.lanrobex.office.powerpoint.view;

public interface ScaleSource {
    double getScaleX();
    double getScaleY();
}

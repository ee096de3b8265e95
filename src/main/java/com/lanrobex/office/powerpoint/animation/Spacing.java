/*
 * Four float insets, each defaulting to zero; the setters change one side at a time.
 */
package com.lanrobex.office.powerpoint.animation;

public class Spacing {

    private float top = 0f;
    private float left = 0f;
    private float bottom = 0f;
    private float right = 0f;

    public Spacing() {
    }

    /**
     * Arguments go in top, left, bottom, right order, not clockwise, so new Spacing(1, 2, 3, 4)
     * has left 2 and right 4.
     */
    public Spacing( float top, float left, float bottom, float right ) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    /**
     * Copies the four primitive values from another Spacing, so later changes to either one stay
     * separate; a null argument throws NullPointerException.
     */
    public Spacing( Spacing spacing ) {
        this(spacing.top, spacing.left, spacing.bottom, spacing.right);
    }

    public float getTop() {
        return top;
    }

    public void setTop( float top ) {
        this.top = top;
    }

    public float getLeft() {
        return left;
    }

    public void setLeft( float left ) {
        this.left = left;
    }

    public float getBottom() {
        return bottom;
    }

    public void setBottom( float bottom ) {
        this.bottom = bottom;
    }

    public float getRight() {
        return right;
    }

    public void setRight( float right ) {
        this.right = right;
    }

}

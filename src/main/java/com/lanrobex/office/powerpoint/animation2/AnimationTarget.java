package com.lanrobex.office.powerpoint.animation2;

/**
 * Provides extra information about the target element
 * 
 */
public interface AnimationTarget {

}

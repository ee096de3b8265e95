package com.lanrobex.office.powerpoint.animation2;

/**
 * A subtree of the animation timing tree
 * 
 */
public interface TimingNode {

}

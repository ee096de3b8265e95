package com.lanrobex.office.powerpoint.animation2;

/**
 * Timing tree node with timing info
 * 
 */
public interface TimedNode extends TimingNode {
}

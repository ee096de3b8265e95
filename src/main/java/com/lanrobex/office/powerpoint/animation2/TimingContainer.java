package com.lanrobex.office.powerpoint.animation2;

/**
 * Timing container
 * 
 */
public class TimingContainer extends Timing {
}

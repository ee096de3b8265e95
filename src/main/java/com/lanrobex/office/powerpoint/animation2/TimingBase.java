package com.lanrobex.office.powerpoint.animation2;

/**
 * Base for all timing nodes
 * 
 */
public class TimingBase {

}

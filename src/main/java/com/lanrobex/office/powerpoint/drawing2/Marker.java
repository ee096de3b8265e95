package com.lanrobex.office.powerpoint.drawing2;

/**
 * Empty marker interface.
 * */
public interface Marker {

}

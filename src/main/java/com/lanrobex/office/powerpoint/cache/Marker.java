package com.lanrobex.office.powerpoint.cache;

/**
 * Marker interface
 * 
 * 仅仅用作标识的接口
 */
public interface Marker {
}

/*
 * Declares no members; AbstractCharElement accepts one in its constructor.
 */
package com.lanrobex.office.powerpoint.animation;

public interface Marker {
}

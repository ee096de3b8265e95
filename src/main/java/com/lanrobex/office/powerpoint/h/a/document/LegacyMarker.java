/*
 * Empty deprecated marker class with no fields or methods.
 */
package com.lanrobex.office.powerpoint.h.a.document;

@Deprecated
public class LegacyMarker {
}
